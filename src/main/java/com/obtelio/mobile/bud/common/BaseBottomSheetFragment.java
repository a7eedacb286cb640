/*
 * Base for bottom sheet dialog fragments. On attach it records the hosting BaseActivity, and when
 * the sheet reaches the expanded state it replaces the sheet's background with a
 * MaterialShapeDrawable built from the CustomShapeAppearanceBottomSheetDialog style. The
 * superclass creates the dialog, and onCreateDialog attaches a state callback to that dialog's
 * behavior. The callback copies fill, tint, elevation and stroke from the current background, so
 * only the corner shape changes. Subclasses may override onCreateView and onViewCreated but not
 * onAttach or onDestroyView, which are final.
 */
package com.obtelio.mobile.bud.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtelio.mobile.android.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class BaseBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_INT_VALUE = 0;
    public BaseActivity activity;

    /**
     * getActivity() is available once super.onAttach returns. If the host is not a BaseActivity,
     * activity is left unchanged, which is null on a new instance, so subclasses must check it
     * before use.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        androidx.fragment.app.FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof BaseActivity) {
            activity = (BaseActivity) parentActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The shared fragment_base_bottom_sheet layout is the default content. It is inflated without
     * attaching to container because the fragment manager adds the view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_bottom_sheet, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Empty default, so subclasses overriding it need not call super.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super.onCreateDialog must return a BottomSheetDialog, or this cast throws ClassCastException.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog =
                (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;

        BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
        // onSlide is left empty; only state changes drive the background swap.
        BottomSheetBehavior.BottomSheetCallback mCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // once expanded, swap in a background using the custom shape appearance
                if (newState == 3) {
                    // DEFAULT_INT_VALUE (0) is the default corner size the builder applies.
                    com.google.android.material.shape.ShapeAppearanceModel.Builder shapeParams = com.google.android.material.shape.ShapeAppearanceModel.builder(BaseBottomSheetFragment.this.getContext(), DEFAULT_INT_VALUE, R.style.CustomShapeAppearanceBottomSheetDialog);
                    com.google.android.material.shape.ShapeAppearanceModel cornerShape = shapeParams.build();
                    // The current background must be a MaterialShapeDrawable. The following lines
                    // copy its state into the new drawable, so the replacement differs only in its shape.
                    com.google.android.material.shape.MaterialShapeDrawable bgDrawable = (com.google.android.material.shape.MaterialShapeDrawable) bottomSheet.getBackground();
                    com.google.android.material.shape.MaterialShapeDrawable materialShapeDrawable = new com.google.android.material.shape.MaterialShapeDrawable(cornerShape);
                    // initializeElevationOverlay runs before the copied elevation is set, so that
                    // elevation can feed the theme's elevation overlay color.
                    materialShapeDrawable.initializeElevationOverlay(BaseBottomSheetFragment.this.getContext());
                    materialShapeDrawable.setFillColor(bgDrawable.getFillColor());
                    materialShapeDrawable.setTintList(bgDrawable.getTintList());
                    materialShapeDrawable.setElevation(bgDrawable.getElevation());
                    materialShapeDrawable.setStrokeWidth(bgDrawable.getStrokeWidth());
                    materialShapeDrawable.invalidateSelf();
                    materialShapeDrawable.setStrokeColor(bgDrawable.getStrokeColor());
                    bottomSheet.setBackground(materialShapeDrawable);
                }
            }
        };

        // Each onCreateDialog call builds a new callback for its own dialog; a callback already
        // registered is not added twice.
        behavior.addBottomSheetCallback(mCallback);

        return dialog;
    }

}
