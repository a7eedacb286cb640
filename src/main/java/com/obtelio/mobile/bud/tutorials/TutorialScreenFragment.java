package com.obtelio.mobile.bud.tutorials;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.annotation.LayoutRes;
import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

/**
 * Shows one tutorial image. imageResId must be set before onViewCreated runs, since it defaults to 0.
 */
@LayoutRes(R.layout.tutorial_screen)
public class TutorialScreenFragment extends BaseFragment {
    @BindView(R.id.imageView)
    ImageView imageView;

    public int imageResId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imageView.setImageResource(imageResId);
    }
}
