/*
 * Hosts a navigation graph inside a Material bottom-sheet dialog and changes the dialog's
 * behaviour to fit the current destination. onViewCreated() finds the child NavHostFragment and
 * creates the keyboard layout listener. onResume() then registers that listener and a destination
 * listener, which recomputes isSignInDestination and reapplies the outside-touch rules after each
 * navigation. Only on the sign-in destination can the sheet be cancelled by an outside touch or
 * hidden. adjustSheetHeight() animates the sheet either to full screen or to a shorter collapsed
 * height, and dismissAndHideKeyboard() calls it after closing the keyboard.
 */
package com.obtelio.mobile.bud.signin.bottomsheet;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.BaseBottomSheetFragment;

import app.ui.listeners.CancelOnAnimationEndListener;
import app.ui.listeners.HeightAnimatorUpdateListener;
import app.viewmodel.NavHostCallback;

import java.util.ArrayDeque;

public class NavHostBottomSheetFragment extends BaseBottomSheetFragment implements NavHostCallback {

    /**
     * Assigned only in the dialog's OnShowListener, so it stays null until the dialog has been
     * shown once; dismissAndHideKeyboard() passes it to adjustSheetHeight().
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    /**
     * True while the current nav destination's label matches the sign-in string; it decides
     * outside-touch cancelling and whether the sheet is hideable.
     */
    public boolean isSignInDestination;
    public KeyboardVisibilityListener layoutListener;
    public NavHostFragment navHostFragment;
    @BindView(com.obtelio.mobile.android.R.id.parentLinearLayout)
    LinearLayout parrentLinearLayout;

    public boolean keepAlive = false;

    /**
     * Kept in a field so that a later onResume() can unregister the previous instance before
     * adding a new one.
     */
    private NavController.OnDestinationChangedListener destinationListener;

    /**
     * Animates from initialValue to finalVal over 300 ms with ease-in-out timing, handing each
     * value to a HeightAnimatorUpdateListener bound to the sheet; it runs on the caller's thread,
     * which must be the UI thread.
     */
    public static void animateSheetHeight(final FrameLayout bottomSheet, final int initialValue,
            final int finalVal) {

        ValueAnimator animate = ValueAnimator.ofInt(initialValue, finalVal);
        animate.setDuration(300);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.addUpdateListener(new HeightAnimatorUpdateListener(bottomSheet));
        animate.addListener(new CancelOnAnimationEndListener(animate));
        animate.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.obtelio.mobile.android.R.layout.fragment_base_bottom_sheet, container, false);
        parrentLinearLayout =  view.findViewById(com.obtelio.mobile.android.R.id.parentLinearLayout);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the layout listener that onResume() adds.
        parrentLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // layoutListener is created in onViewCreated(), so onViewCreated() must have run before this point or a null
        // listener is registered.
        parrentLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        parrentLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // navHostFragment is assigned in onViewCreated(); if the child fragment was not found
        // there, this call fails.
        NavController navController = navHostFragment.getNavController();
        // Removing the previous listener first stops repeated resumes from stacking several
        // listeners on the same controller.
        if (destinationListener != null) {
            navController.removeOnDestinationChangedListener(destinationListener);
        }
        destinationListener = new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, androidx.navigation.NavDestination destination, Bundle arguments) {
                // The comparison ignores case, so a label of "Sign In" matches a resource value of
                // "sign in".
                isSignInDestination = destination.getLabel().toString().equalsIgnoreCase(getString(com.obtelio.mobile.android.R.string.nav_sign_in));
                setupOutsideTouch();
                // The activity gets this fragment as its session navigator only once the nav host
                // has a primary navigation fragment.
                if (navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() != null) {
                    ((PreAuthMainActivity) activity).setSessionNavigator(NavHostBottomSheetFragment.this);
                }
            }

        };
        // Adding the listener fires it at once with the current destination, when there is one.
        navController.addOnDestinationChangedListener(destinationListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        layoutListener = new KeyboardVisibilityListener (this);

        // The nav host is looked up among this fragment's own children, so the layout inflated in
        // onCreateView() must contain nav_host_fragment.
        navHostFragment = ((NavHostFragment)getChildFragmentManager().findFragmentById(com.obtelio.mobile.android.R.id.nav_host_fragment));
        if (navHostFragment != null && navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() != null) {
            ((PreAuthMainActivity) activity).setSessionNavigator(NavHostBottomSheetFragment.this);
        }

        // Installed on the dialog rather than the view so that the dialog sees the back key before
        // it handles back itself.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                PreAuthMainActivity preAuthMainActivity = (PreAuthMainActivity) navHostFragment.getActivity();

                // With the keyboard flag set, both the down and the up event are consumed and the
                // nav stack is popped only on ACTION_UP, so one press pops one destination. With
                // the flag clear, false lets the dialog handle back as usual.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && preAuthMainActivity.isKeyboardVisible()) {
                        navHostFragment.getNavController().popBackStack();
                    }
                    return preAuthMainActivity.isKeyboardVisible();
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The listener keeps the shown dialog as a BottomSheetDialog, which later calls to
        // adjustSheetHeight() require.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
            }
        });
        return dialog;
    }

    public void setupOutsideTouch() {

        // Outside-touch cancelling follows the flag: on at the sign-in destination, off everywhere
        // else.
        getDialog().setCanceledOnTouchOutside(isSignInDestination);
        // touch_outside and design_bottom_sheet are ids inside the Material bottom-sheet dialog's
        // decor view, so this must run after the dialog's content has been set up.
        View outsideView = getDialog().getWindow().getDecorView().findViewById(com.obtelio.mobile.android.R.id.touch_outside);
        final View bottomSheetView = getDialog().getWindow().getDecorView().findViewById(com.obtelio.mobile.android.R.id.design_bottom_sheet);
        final Dialog sheetDialog = getDialog();

        // setOnClickListener replaces the previous listener, so repeated calls after each
        // navigation leave a single handler.
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Away from sign-in, an outside click makes the dialog non-cancelable; at sign-in
                // it makes it cancelable and cancels it if it is still showing.
                if (!isSignInDestination) {
                    sheetDialog.setCancelable(false);
                }  else {
                    sheetDialog.setCancelable(true);
                    if (sheetDialog.isShowing())
                        sheetDialog.cancel();
                }
                // The hideable flag follows the same rule, so the sheet can be swiped away only at
                // the sign-in destination.
                boolean hideable = isSignInDestination;
                BottomSheetBehavior.from(bottomSheetView).setHideable(hideable);
            }
        });
    }

    public void requestDismiss() {
        // The flag is raised before dismiss() so that outside-touch handling afterwards treats the
        // sheet as dismissable.
        isSignInDestination = true;
        dismiss();
    }

    /**
     * Both branches animate toward a fraction of the screen height, from the sheet's current
     * measured height when expanding and from its layout-params height when collapsing.
     */
    public void adjustSheetHeight(final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, boolean showToolBar) {

        //bottom sheet container
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.obtelio.mobile.android.R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        if (showToolBar) {
            int initialVal = bottomSheet.getHeight();

            //fetching device's screen height
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            // At 100 percent the target is the full screen height, e.g. 1920 * 100 / 100 = 1920
            // px.
            int percentage = 100;

            animateSheetHeight(bottomSheet, initialVal, screenHeight * percentage/100);
        }
        else {
            // The collapsed target starts at 60 percent of the screen; on screens denser than 1.5
            // it is replaced by the percentage that 445 dp takes up.
            int initialVal = layoutParams.height;
            int percentage = 60;
            float devicePixelDensity = requireContext().getResources().getDisplayMetrics().density;
            if(devicePixelDensity > 1.5){

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenHeight = displayMetrics.heightPixels;
                int px = 445;
                // The float division truncates toward a whole percentage: at density 2.0 and a
                // 1600 px screen, 2.0 * 445 = 890, 890 / 1600 * 100 = 55.6, giving 55 and a target
                // of 1600 * 55 / 100 = 880 px.
                percentage = (int)((devicePixelDensity * px) / screenHeight * 100);
            }
            //fetching device's screen height
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;

            // Integer arithmetic multiplies before it divides, so the percentage is not lost to
            // truncation: 1920 * 60 / 100 = 1152.
            animateSheetHeight(bottomSheet, initialVal, screenHeight * percentage/100);
        }
    }
    /**
     * Hides the soft keyboard, shrinks the sheet back to its collapsed height and removes the
     * activity's UI blocker. The sheet must have been shown first, because bottomSheetDialog is
     * set only then.
     */
    public void dismissAndHideKeyboard() {
        PreAuthMainActivity preAuthMainActivity = (PreAuthMainActivity) navHostFragment.getActivity();
        if (parrentLinearLayout != null) {
            InputMethodManager imm = (InputMethodManager) preAuthMainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the window token of the root layout, with no flags.
            imm.hideSoftInputFromWindow(parrentLinearLayout.getWindowToken(), 0);
        }
        adjustSheetHeight(bottomSheetDialog, false);

        // activity comes from the base class and may be null if the fragment is detached.
        if (this.activity != null)
            this.activity.hideUiBlocker();
    }
}
