/*
 * Hosts a multi-screen flow inside one fragment. onViewCreated builds a FragmentStack over the
 * child fragment manager, creates the entry screen by reflection from a class name in the
 * arguments, and pushes it. Titles, navigation icons and back handling are then delegated to
 * whichever screen sits in the flow container. The navigator field stays null until onViewCreated,
 * so the delegating methods rely on the view having been created first.
 */
package com.obtelio.mobile.bud.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obtelio.mobile.android.R;

import app.annotation.LayoutRes;

import java.lang.reflect.Method;

@LayoutRes(R.layout.fragment_flow)
public class FlowFragment extends BaseFragment {
    public static final String ENTRY_CLASS_BUNDLE_KEY = "FlowFragment:ENTRY_CLASS_BUNDLE_KEY";

    public FragmentStack navigator;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment currentFragment = navigator.currentFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final boolean allowsSomething(boolean up) {
        BaseFragment currentFragment = navigator.currentFragment();
        return currentFragment != null && currentFragment.allowsSomething(up);
    }

    @Override
    public final void showBackNavigation() {
        navigator.currentFragment().showBackNavigation();
    }

    @Override
    public final void showDrawerNavigation() {
        BaseFragment currentFragment = navigator.currentFragment();
        if (currentFragment != null) {
            currentFragment.showDrawerNavigation();
        }
    }
    @Override
    public final void updateNavigationIcon() {
        navigator.currentFragment().updateNavigationIcon();
    }

    public final void exitFlow() {
        // popToRoot pops inclusively, so the entry screen leaves the child stack too before the
        // parent manager or the activity goes back.
        navigator.popToRoot();
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            baseActivity.onBackPressed();
        }
    }

    /**
     * Goes back one screen inside the flow; on the flow's first screen the flow itself is left
     * through the activity.
     */
    public final void popFragment() {
        if (navigator.getBackStackCount() > 1) {
            navigator.fragmentManager.popBackStack();
        } else {
            baseActivity.onBackPressed();
        }
    }

    public final void pushFragment(BaseFragment newFragment) {
        navigator.pushFragment(newFragment, true);
        int totalEntryCount = baseActivity.getBackStackSize() + getBackStackEntryCount();
        if (totalEntryCount > 1) {
            newFragment.showBackNavigation();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        navigator = new FragmentStack(getChildFragmentManager(), R.id.flow_fragment_container);

        // The arguments must carry ENTRY_CLASS_BUNDLE_KEY with a fully qualified BaseFragment
        // class name; the whole bundle is then passed on to the entry screen.
        String entryClassName = getArguments().getString(ENTRY_CLASS_BUNDLE_KEY, null);
        if (entryClassName == null) {
            throw new RuntimeException("Invalid entry class");
        }

        BaseFragment fragment;
        try {
            Class<?> aClass = Class.forName(entryClassName);
            Method getEntryScreen = aClass.getMethod("getNewInstance");
            // invoke(null) needs a static getNewInstance; a missing class or method, a non-static
            // method, or a result that is not a BaseFragment all end in the RuntimeException
            // below.
            fragment = (BaseFragment) getEntryScreen.invoke(null);
            fragment.setArguments(getArguments());
        } catch (Exception e) {
            throw new RuntimeException("Your fragment must have 'getNewInstance' static method.");
        }

        pushFragment(fragment);
    }

    @Override
    public final int getDefaultTitleResId() {
        BaseFragment currentFragment = navigator.currentFragment();
        // -1 stands for no resource; FragmentStack.showConfirmDialog checks for it and falls back
        // to a default message.
        return currentFragment != null ? currentFragment.getDefaultTitleResId() : -1;
    }

    @Override
    public final int getDefaultSubtitleResId() {
        BaseFragment currentFragment = navigator.currentFragment();
        return currentFragment != null ? currentFragment.getDefaultSubtitleResId() : -1;
    }

    @Override
    public final boolean allowsBackPress() {
        BaseFragment currentFragment = navigator.currentFragment();
        // The current screen gets first chance to consume back. Otherwise, with two or more
        // screens in the flow, a confirmation runs whose cancel callback pops one screen; with one
        // screen, false leaves back handling to the caller.
        if (currentFragment != null && currentFragment.allowsBackPress()) {
            return true;
        }
        if (navigator.getBackStackCount() > 1) {
            navigator.confirmCancel(false, new FlowPopRunnable(navigator));
            return true;
        }
        return false;
    }
}
