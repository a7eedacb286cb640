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

/**
 * Bottom sheet base class. It inflates a shared layout and, once the sheet reaches state 3,
 * replaces its background with one shaped by CustomShapeAppearanceBottomSheetDialog.
 */
public abstract class BaseBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_INT_VALUE = 0;
    public BaseActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        androidx.fragment.app.FragmentActivity parentActivity = getActivity();
        // activity stays null when the host is not a BaseActivity, so subclasses must check it
        // before use.
        if (parentActivity instanceof BaseActivity) {
            activity = (BaseActivity) parentActivity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_base_bottom_sheet, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // super.r0 must return a b_2, or this cast throws ClassCastException.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog =
                (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;

        BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
        BottomSheetBehavior.BottomSheetCallback mCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void a(View bottomSheet) {

            }

            @Override
            public void b(View bottomSheet, int newState) {
                // once expanded, swap in a background using the custom shape appearance
                if (newState == 3) {
                    n2.i_2.a_2 shapeParams = n2.i_2.a(BaseBottomSheetFragment.this.getContext(), DEFAULT_INT_VALUE, R.style.CustomShapeAppearanceBottomSheetDialog, new n2.a_2(DEFAULT_INT_VALUE));
                    n2.i_2 cornerShape = new n2.i_2(shapeParams);
                    // The current background must be an n2.f_2. The following lines copy its
                    // fields into the new drawable, so the replacement differs only in its shape.
                    n2.f_2 bgDrawable = (n2.f_2) bottomSheet.getBackground();
                    n2.f_2 materialShapeDrawable = new n2.f_2(cornerShape);
                    materialShapeDrawable.i(BaseBottomSheetFragment.this.getContext());
                    materialShapeDrawable.k(bgDrawable.a.c);
                    materialShapeDrawable.setTintList(bgDrawable.a.f);
                    materialShapeDrawable.j(bgDrawable.a.n);
                    materialShapeDrawable.a.k = bgDrawable.a.k;
                    // a.k is assigned directly rather than through a method, so invalidateSelf is
                    // called to redraw with it.
                    materialShapeDrawable.invalidateSelf();
                    materialShapeDrawable.l(bgDrawable.a.d);
                    WeakHashMap<View, i0.p_2> weakHashMap = i0.m_2.a;
                    bottomSheet.setBackground(materialShapeDrawable);
                }
            }
        };

        // behavior.Q is the live list itself, so adding to it registers the callback with no
        // further call. Each r0 call builds a new callback for its own dialog.
        ArrayList<BottomSheetBehavior.BottomSheetCallback> floatingButtonBehaviors = behavior.Q;
        if (!floatingButtonBehaviors.contains(mCallback)) {
            floatingButtonBehaviors.add(mCallback);
        }

        return dialog;
    }

}
