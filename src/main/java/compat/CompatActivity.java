package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the activities that use the AppCompat theme and support action bar, such as the splash
 * screen.
 */
public class CompatActivity extends AppCompatActivity {

    public CompatActivity() {
        super();
    }
}
