package com.obtelio.mobile.bud;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * Views are injected by AboutFragment_ViewBinding before they are used.
 */
@LayoutRes(R.layout.fragment_about)
public class AboutFragment extends BaseFragment {

    @BindView(R.id.version_number)
    TextView versionNumber;

    @BindView(R.id.release_date)
    TextView releaseDate;

    @BindView(R.id.about_text)
    TextView content;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PackageInfo manager = null;

        // If the package lookup fails, the version text stays unset, and the date and body text
        // are still applied.
        try {
            manager = baseActivity.getPackageManager().getPackageInfo(
                    baseActivity.getPackageName(), 0
            );
            versionNumber.setText(manager.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            // empty block
        }

        releaseDate.setText("May 2025");
        content.setText(Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY).toString());
    }
}
