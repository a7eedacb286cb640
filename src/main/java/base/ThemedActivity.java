package base;

import compat.CompatActivity;

/**
 * Base of the themed drawer-hosting activities; it adds to CompatActivity the theme of the
 * application.
 */
public abstract class ThemedActivity extends CompatActivity {

    public ThemedActivity() {
        super();
    }
}
