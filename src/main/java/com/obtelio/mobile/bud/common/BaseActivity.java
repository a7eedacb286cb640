/*
 * Base activity for screens that host a fragment content area and a navigation drawer. onCreate
 * opens the preferences, reads the container id from the FragmentContainer annotation, builds the
 * FragmentStack and applies the stored night mode. onPostCreate then builds the drawer menu,
 * larger for authenticated sessions and filtered by the session's entitlements, binds it into the
 * NavigationFragment, sets up the household picker and binds the spinner views. Drawer requests
 * pass through navigateTo, which marks the selection and title and then calls onNavItemSelected to
 * open the matching screen. Fragment field errors wait in pendingError until a fragment attaches,
 * and the connectivity receiver is registered in onResume and removed in onPause, so those two
 * calls must pair.
 */
package com.obtelio.mobile.bud.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.AboutFragment;
import com.obtelio.mobile.bud.activities.PreAuthMainActivity;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.signup.PreAuthLandingFragment;

import app.dialogs.ActionCallback;
import app.endpoint.ServerConfig;
import app.errors2.FieldErrorException;
import app.network.callbacks.AuthSessionService;
import app.rules.CardPaddingHelper;
import app.rules.EntitlementChecker;
import app.auth.entitlement.Entitlement;
import app.config.PropertyTree;
import app.root.StringUtils;
import app.annotation.FragmentContainer;
import app.ui.flow.ValidationErrorHandler;
import account.details.Utils2;
import prefs.store.PreferenceStore;
import app.session.SessionManager;
import androidx.appcompat.app.AppCompatDelegate;
import base.ThemedActivity;
import navigation.BackHandler;
import connectivity.NetworkMonitor;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the sticky drawer entry, the authentication state that picks the menu, and the
 * nav item that back presses and reloads return to; the Listener callbacks carry field errors
 * between fragments.
 */
public abstract class BaseActivity extends ThemedActivity implements NavigationFragment.NavigationListener,
        BaseFragment.Listener {

    public static final int CONNECTION_STATE;

    static {
        CONNECTION_STATE = 0;
    }

    /**
     * Bound by ButterKnife.bind at the very end of onPostCreate, so this and uiblocker are null
     * before then; every method that touches them checks for null first.
     */
    @BindView(R.id.loadingSpinner)
    View loadingSpinner;
    @BindView(R.id.uiblocker)
    View uiblocker;

    /**
     * Filled by initViewModel from ViewModelRegistry during onCreate, before the FragmentStack
     * exists.
     */
    public PreferenceStore viewModel;

    public boolean active;
    /**
     * The latest FieldErrorException from onResultError. It waits here until onAttached hands it
     * to the next fragment that attaches, or onCancel drops it.
     */
    public FieldErrorException pendingError;
    /**
     * Taken from the class's FragmentContainer annotation in onCreate; stays 0 when there is no
     * annotation or the id is negative.
     */
    public int fragmentContainerId;
    /**
     * Created in onCreate; every push, pop and confirm dialog in this class goes through it, so
     * none of them may run before onCreate.
     */
    public FragmentStack fragmentStack;
    /**
     * onBackPressed uses this only when it is non-null and has back stack entries, and then only
     * if its top fragment is a BackHandler.
     */
    public FragmentStack overlayStack;
    /**
     * Looked up in onPostCreate, so navigateTo, onBackPressed and setDrawerLocked depend on
     * onPostCreate having run.
     */
    public NavigationFragment navigationFragment;
    /**
     * This, alertsEntry and secureMessageEntry are set only while onPostCreate builds an
     * authenticated menu. Pending and secure message also need their session checks to pass;
     * otherwise they keep their earlier value, null at first.
     */
    public NavigationFragment.NavigationEntry pendingEntry;
    public NavigationFragment.NavigationEntry alertsEntry;
    public NavigationFragment.NavigationEntry secureMessageEntry;
    /**
     * Preference key under which the backend dialog stores ServerConfig.baseUrl.
     */
    public final String backendPreferenceKey = "com.obtelio.mobile.bud.lorveria";
    /**
     * Private preferences file opened in onCreate; it holds the night mode setting and the chosen
     * backend URL.
     */
    public SharedPreferences preferences;
    /**
     * Each use flag picks whether restartPreAuth puts true or false into the restart intent under
     * the matching key.
     */
    public boolean useFirstExtra = false;
    public String firstExtraKey;
    public boolean useSecondExtra = false;
    public String secondExtraKey;
    public boolean useThirdExtra = false;
    /**
     * One receiver instance, so the register in onResume and the unregister in onPause refer to
     * the same object.
     */
    public final NetworkReceiver networkReceiver = new NetworkReceiver();

    /**
     * Becomes the drawer's sticky entry. navigateTo and onBackPressed read its itemId, so it must
     * not be null.
     */
    public abstract NavigationFragment.NavigationEntry getInitialNavEntry();

    /**
     * Called twice in onPostCreate: once to choose the menu list and once to decide whether the
     * household spinner can appear.
     */
    public abstract boolean isAuthenticated();

    /**
     * Home item for back presses: onBackPressed reloads it until the drawer's selected entry
     * matches it.
     */
    public abstract NavigationItem getCurrentNavItem();

    /**
     * Copies the item's tag, title and icon and adds the given background color resource; the tag
     * becomes the entry's itemId.
     */
    public static NavigationFragment.NavigationEntry createNavEntry(final NavigationItem item, int color) {
        return new NavigationFragment.NavigationEntry(item.tag, item.title, item.icon, color);
    }

    /**
     * Reads the count from the activity's support fragment manager; with no entries nothing is
     * popped.
     */
    public final void popFragmentStack() {
        if (getBackStackSize() > 0) {
            fragmentStack.popToRoot();
        }
    }

    // Pops up to the given number of fragments off the back stack
    public final void popFragments(final int count) {
        // The pop runs only if FragmentStack.confirmCancel calls back the ActionCallback.
        fragmentStack.confirmCancel(true,
                new ActionCallback() {
                    @Override
                    public void run() {
                        FragmentStack navigator = fragmentStack;
                        // Clamps the request to the stack size. With 3 entries, a count of 5 pops
                        // 3; a count of 0 or less pops nothing.
                        int popCount = Math.min(navigator.getBackStackCount(), count);
                        if (popCount > 0) {
                            FragmentManager manager = navigator.fragmentManager;
                            // Counts back popCount entries from the value manager.getBackStackEntryCount() returns.
                            // Example: with popCount 2 and getBackStackEntryCount() returning 5, the entry at index 3
                            // supplies the id. A negative id is rejected before it is used.
                            int index = manager.getBackStackEntryCount() - popCount;
                            int id = manager.getBackStackEntryAt(index).getId();
                            if (id < 0) {
                                throw new IllegalArgumentException("Bad id: " + id);
                            }
                            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry
                            // with this id is popped together with every entry above it.
                            manager.popBackStack(id, 1);
                        }
                    }
                });
    }

    /**
     * Counts the support fragment manager's back stack directly, not FragmentStack's own count.
     */
    public final int getBackStackSize() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Goes through navigateTo, so the drawer selection, title and screen are all rebuilt after the
     * same confirmCancel check.
     */
    public final void reloadCurrentNavItem() {
        navigateTo(getCurrentNavItem());
    }

    /**
     * Maps a drawer item to its screen. Most items open a web page via openFragment, which clears
     * the back stack first; any item without a case falls to default and shows the landing
     * fragment.
     */
    public void onNavItemSelected(NavigationItem item) {
        switch (item) {
            case ENROLMENT:
                openFragment(DefaultWebViewFragment.newInstance(
                        getResources().getString(R.string.link_mobile_enrollment),
                        getResources().getString(R.string.mobile_enrollment_title)));
                break;

            case FIND_US:
                String findUsLink = getResources().getString(R.string.link_find_us);

                // Only in PROD and IST is the "/caribbean/" segment cut from the link, e.g.
                // "/a/caribbean/b" becomes "/a/b"; the result is then appended to
                // ServerConfig.baseUrl.
                if (ServerConfig.environment == ServerConfig.Environment.PROD || ServerConfig.environment == ServerConfig.Environment.IST) {
                    findUsLink = findUsLink.replace("/caribbean/", "/");
                }

                openFragment(DefaultWebViewFragment.newInstance(
                        ServerConfig.baseUrl.concat(findUsLink),
                        getResources().getString(R.string.nav_find_us)));
                break;

            case RATES:
                final PropertyTree config = SessionManager.getInstance().config;
                String jurisdictionId = config.getString("common.jurisdiction_id");
                String ratesExchangeLink = getResources().getString(R.string.link_fx_rates);

                // The region code is the text after the last underscore. "abc_XY" gives "XY", so
                // the link gets "?Region=XY"; with no underscore lastIndexOf is -1 and the whole
                // id is used. An empty id leaves the link without a region.
                if (jurisdictionId.length() > 0) {
                    try {
                        jurisdictionId = jurisdictionId.substring(jurisdictionId.lastIndexOf("_") + 1, jurisdictionId.length()); // to get the actual region code instead of jurisdiction id
                        ratesExchangeLink += "?Region=" + jurisdictionId;
                    } catch (StringIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    }
                }

                openFragment(DefaultWebViewFragment.newInstance(
                        ratesExchangeLink,
                        getResources().getString(R.string.move_money_exchange_web_title)));
                break;
            case BACKEND:
                // The dialog index follows the order of the backends array, so a name added to the
                // array needs a matching case in the switch below.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogStyle);
                builder.setTitle("Select A Backend");
                String backends[] = { "QA1", "QA2", "QA3", "DEV", "DEV1", "DEV3", "IST", "LOCAL", "MOCK"};
                builder.setItems(backends, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                ServerConfig.setEnvironment(ServerConfig.Environment.QA1);
                                break;
                            case 1:
                                ServerConfig.setEnvironment(ServerConfig.Environment.QA2);
                                break;
                            case 2:
                                ServerConfig.setEnvironment(ServerConfig.Environment.QA3);
                                break;
                            case 3:
                                ServerConfig.setEnvironment(ServerConfig.Environment.DEV);
                                break;
                            case 4:
                                ServerConfig.setEnvironment(ServerConfig.Environment.DEV1);
                                break;
                            case 5:
                                ServerConfig.setEnvironment(ServerConfig.Environment.DEV3);
                                break;
                            case 6:
                                preferences.edit().putString(backendPreferenceKey,"https://backend-ist.example").apply();
                                ServerConfig.setEnvironment(ServerConfig.Environment.IST);
                                break;
                            case 7:
                                ServerConfig.setEnvironment(ServerConfig.Environment.LOCAL);
                                break;
                            case 8:
                                preferences.edit().putString(backendPreferenceKey,"http://mock-backend.example").apply();
                                ServerConfig.setEnvironment(ServerConfig.Environment.MOCK);
                                break;
                            default:
                                ServerConfig.setEnvironment(ServerConfig.Environment.DEFAULT);
                        }
                        // Every choice ends here by storing ServerConfig.baseUrl as set by
                        // setEnvironment, so this value replaces the fixed URLs written in the IST
                        // and MOCK cases.
                        preferences.edit().putString(backendPreferenceKey,ServerConfig.baseUrl).apply();
                        CardPaddingHelper.getInstance();
                        if (ServerConfig.baseUrl != null){
                            CardPaddingHelper.getInstance();
                        }
                        // Calls onNavItemSelected directly, so the current screen reopens without
                        // navigateTo's confirm step or drawer update.
                        onNavItemSelected(getCurrentNavItem());
                    }
                });
                builder.show();
                break;
            case FAQ:
                openFragment(DefaultWebViewFragment.newInstance(
                        getResources().getString(R.string.link_faq_section),
                        getResources().getString(R.string.nav_faq)));
                break;
            case CONTACT_US:
                openFragment(DefaultWebViewFragment.newInstance(
                        getResources().getString(R.string.link_contact_us),
                        getResources().getString(R.string.nav_contact_us)));
                break;
            case TUTORIAL:
                openFragment(DefaultWebViewFragment.newInstance(
                        getResources().getString(R.string.video_tutorial),
                        getResources().getString(R.string.tutorials)));
                break;
            case ABOUT_RBC_MOBILE:
                openFragment(new AboutFragment());
                break;
            case FORGOT_PW:
                // The step lives in the sign-in sheet, whose screens go on to the second step.
                onNavItemSelected(NavigationItem.SIGN_IN);
                // SIGN_IN has no case and falls to default, which pushes the landing fragment;
                // running pending transactions makes that fragment current before the cast below.
                getSupportFragmentManager().executePendingTransactions();
                // The cast depends on the default branch having left a PreAuthLandingFragment on
                // top.
                PreAuthLandingFragment landing = (PreAuthLandingFragment) fragmentStack.currentFragment();
                landing.showSignInSheet();
                landing.navHostFragment.navHostFragment.getNavController().navigate(R.id.navigation_forgot_password);
                break;
            case PRE_AUTH_LEGAL:
                openFragment(DefaultWebViewFragment.newInstance(
                        getResources().getString(R.string.link_pre_auth_legal),
                        getResources().getString(R.string.nav_legal)));
                break;
            case PRIVACY_SECURITY:
                DefaultWebViewFragment privacyFragment = DefaultWebViewFragment.newInstance(
                        getResources().getString(R.string.link_privacy_security),
                        getResources().getString(R.string.nav_privacy_security));
                // Set before openFragment so the flag is already in place when the fragment is
                // attached.
                privacyFragment.useWideViewPort = true;
                openFragment(privacyFragment);
                break;
            default:
                // The landing fragment is replaced only when it is not already shown. The back
                // stack is emptied first, then it is pushed without a back stack entry under the
                // tag "PRE_AUTH_LANDING".
                if (!(fragmentStack.currentFragment() instanceof PreAuthLandingFragment)) {
                    PreAuthLandingFragment preAuthFragment = new PreAuthLandingFragment();
                    preAuthFragment.setArguments(new Bundle());
                    popFragmentStack();
                    pushFragment(preAuthFragment, false, "PRE_AUTH_LANDING");
                }
                break;
        }
    }

    /**
     * Navigate to the specified navigation item.
     */
    public final void navigateTo(final NavigationItem item) {
        // All the work runs only if confirmCancel calls back the ActionCallback, so an unconfirmed
        // cancel leaves the drawer and screen unchanged.
        fragmentStack.confirmCancel(true, new ActionCallback() {
            @Override
            public void run() {
                final NavigationFragment navFragment = navigationFragment;
                int tag = item.tag;
                NavigationFragment.NavigationEntry selected = null;
                // The first menu entry whose itemId equals the item's tag wins; the sticky entry
                // is tried only when no menu row matches.
                for (NavigationFragment.NavigationEntry entry : navFragment.items) {
                    if (entry.itemId == tag) {
                        selected = entry;
                        break;
                    }
                }
                if (selected == null && navFragment.stickyEntry.itemId == tag) {
                    selected = navFragment.stickyEntry;
                }
                // Every row is cleared before one is marked, so at most one menu row shows as
                // selected.
                for (NavigationFragment.NavigationEntry entry : navFragment.items) {
                    navFragment.setItemSelected(entry, false);
                }
                // The sticky entry is a separate button, not a row, so it is never marked as a
                // selected row.
                if (selected.itemId != navFragment.stickyEntry.itemId) {
                    navFragment.setItemSelected(selected, true);
                }
                // With a drawer present, a NavigationBindRunnable is posted to the fragment's
                // handler to run 200 ms later.
                if (navFragment.drawerLayout != null) {
                    navFragment.handler.postDelayed(new NavigationBindRunnable(navFragment), 200L);
                }
                // item 210 keeps the current title
                if (tag != 210) {
                    navFragment.getActivity().setTitle(navFragment.getString(selected.title));
                }
                // Recorded so onBackPressed can compare the selected entry with getCurrentNavItem.
                navFragment.selectedEntry = selected;
                onNavItemSelected(item);
            }
        });
    }

    /**
     * The keyboard is hidden through the focused view's window token; with no focused view nothing
     * happens.
     */
    public final void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fade out the Loading spinner with an animation.
     * Note: It is still visible while animating,
     * make sure the views are updated before the fadeout animation.
     */
    public final void fadeOutSpinner() {
        // Runs only when the spinner is visible: alpha goes from 1 to 0 over 500 ms, and the view
        // is set GONE in onAnimationEnd.
        if (loadingSpinner != null && loadingSpinner.getVisibility() == View.VISIBLE) {
            ObjectAnimator loadingFadeAnimator = ObjectAnimator.ofFloat(loadingSpinner,
                    View.ALPHA, 1f, 0f).setDuration(500);
            loadingFadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    loadingSpinner.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            loadingFadeAnimator.start();
        }
    }

    /**
     * Hides the spinner without animation and leaves its alpha as it is; showLoadingSpinner sets
     * the alpha again when it runs.
     */
    public final void hideSpinnerImmediately() {
        if (loadingSpinner != null && loadingSpinner.getVisibility() == View.VISIBLE) {
            loadingSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Public and not final, so a subclass may fetch a different store; onCreate calls it before
     * building the FragmentStack.
     */
    public void initViewModel() {
        viewModel = (PreferenceStore) app.viewmodel.ViewModelRegistry.getInstance().get(PreferenceStore.class);
    }

    /**
     * Delegates the transaction to FragmentStack.pushFragment; the fragment shows back navigation
     * only when it was added to the back stack.
     */
    public final void replaceFragment(BaseFragment fragment, boolean addToBackStack) {
        hideKeyboard();
        hideSpinnerImmediately();
        fragmentStack.pushFragment(fragment, addToBackStack);
        if (addToBackStack) {
            fragment.showBackNavigation();
        }
    }

    /**
     * Builds a transaction with the default animations and replaces the content of
     * flowContainerId, tagging the fragment with key.
     */
    public final void pushFragment(BaseFragment fragment, boolean addToBackStack, String key) {
        hideKeyboard();
        hideSpinnerImmediately();
        FragmentStack navigator = fragmentStack;
        androidx.fragment.app.FragmentTransaction transaction = navigator.createTransaction(FragmentStack.DEFAULT_ANIMATIONS);
        transaction.replace(navigator.flowContainerId, fragment, key);
        navigator.commitTransaction(transaction, addToBackStack);
        if (addToBackStack) {
            fragment.showBackNavigation();
        }
    }


    /**
     * Always adds to the back stack and uses the scale animations.
     */
    public final void pushRootFragment(BaseFragment fragment) {
        hideKeyboard();
        hideSpinnerImmediately();
        FragmentStack navigator = fragmentStack;
        androidx.fragment.app.FragmentTransaction transaction = navigator.createTransaction(FragmentStack.SCALE_ANIMATIONS);
        // The tag is the back stack count before the commit, e.g. "2" with two entries;
        // onActivityResult also finds fragments by the count as a string.
        String tag = Integer.toString(navigator.getBackStackCount());
        transaction.replace(navigator.flowContainerId, fragment, tag);
        navigator.commitTransaction(transaction, true);
        fragment.showBackNavigation();
    }

    /**
     * Starts PreAuthMainActivity and finishes this activity; each use flag decides whether true or
     * false is put under its key.
     */
    public final void restartPreAuth() {
        Intent restartIntent = new Intent(this, PreAuthMainActivity.class);
        if (useFirstExtra) {
            restartIntent.putExtra(firstExtraKey, true);
        } else {
            restartIntent.putExtra(firstExtraKey, false);
        }
        if (useSecondExtra) {
            restartIntent.putExtra(secondExtraKey, true);
        } else {
            restartIntent.putExtra(secondExtraKey, false);
        }
        if (useThirdExtra) {
            restartIntent.putExtra(null, true);
        } else {
            restartIntent.putExtra(null, false);
        }
        // The fade starts before the new activity launches; the spinner is already going away when
        // this activity finishes.
        fadeOutSpinner();
        startActivity(restartIntent);
        finish();
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and stops it being swiped open; before
     * onPostCreate sets navigationFragment this does nothing.
     */
    public final void setDrawerLocked(boolean locked) {
        if (navigationFragment != null) {
            if (locked) {
                navigationFragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                navigationFragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    /** True while a pre-sign-in screen is shown. */
    public boolean preAuthMode;

    /**
     * Set by each screen as it is created. Screens before sign-in offer their menu on the landing
     * page, so the drawer stays closed for them; signed-in screens get the drawer back.
     */
    public final void setPreAuthMode(boolean preAuth) {
        preAuthMode = preAuth;
        setDrawerLocked(preAuth);
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    public final void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Used for top-level screens: the back stack is emptied, the fragment is not added to the back
     * stack, and it shows drawer navigation.
     */
    public final void openFragment(BaseFragment fragment) {
        popFragmentStack();
        replaceFragment(fragment, false);
        fragment.showDrawerNavigation();
    }

    /**
     * Each call restarts the fade from alpha 0 to 1 over 500 ms, even when the spinner is already
     * visible.
     */
    public final void showLoadingSpinner() {
        if (loadingSpinner != null) {
            ObjectAnimator loadingFadeAnimator = ObjectAnimator.ofFloat(loadingSpinner,
                    View.ALPHA, 0f, 1f).setDuration(500);
            loadingFadeAnimator.start();
            loadingSpinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs pending back-stack changes, then lets the fragment now on top update the toolbar's
     * navigation icon.
     */
    public final void refreshNavigation() {
        getSupportFragmentManager().executePendingTransactions();
        BaseFragment current = fragmentStack.currentFragment();
        if (current != null) {
            current.updateNavigationIcon();
        }
    }

    /**
     * Only hides the blocker; no method in this class shows it.
     */
    public final void hideUiBlocker() {
        if (uiblocker != null) {
            uiblocker.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the number put into the Tag of a view and starts phone app
     */
    public void callNumberInViewTag(View v) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. If
        // no app can handle it, the exception is swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The tag is turned into text, e.g. a tag of 5551234 gives "tel:5551234"; a null tag
            // gives "tel:null".
            intent.setData(Uri.parse("tel:" + v.getTag()));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Final, so every title given by resource id goes through setTitle with the resolved text.
     */
    @Override
    public final void setTitle(int resId) {
        setTitle(getText(resId));
    }

    @Override
    public final void onCancel() {
        pendingError = null;
    }

    @Override
    public final void onResultError(FieldErrorException exception) {
        // Replaces any earlier error; only the latest one waits for the next fragment.
        pendingError = exception;
    }

    @Override
    public final void onAttached(BaseFragment fragment) {
        // A new handler is bound to each fragment as it attaches. The waiting error is delivered
        // once and then cleared, so only the first fragment to attach afterwards receives it.
        ValidationErrorHandler errorHandler = new ValidationErrorHandler();
        errorHandler.fragment = fragment;
        if (pendingError != null) {
            errorHandler.accept(pendingError);
            pendingError = null;
        }
    }

    @Override
    public final FieldErrorException getErrorResult() {
        // Returns the waiting error without clearing it; only onCancel and onAttached clear it.
        return pendingError;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the fragment tagged with the current FragmentStack back stack count as a
        // string, and forwards the result only when that fragment is a DefaultWebViewFragment.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(Integer.toString(fragmentStack.getBackStackCount()));
        if (fragment != null && fragment instanceof DefaultWebViewFragment) {
            ((DefaultWebViewFragment) getSupportFragmentManager().findFragmentByTag(Integer.toString(fragmentStack.getBackStackCount()))).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Checks run in this order: an overlay BackHandler, then the open drawer, then the back
        // stack, then the home item. When the top fragment returns true from allowsBackPress, this
        // method does nothing more.
        BaseFragment currentFragment = fragmentStack.currentFragment();
        if (overlayStack != null && overlayStack.getBackStackCount() > 0 && overlayStack.currentFragment() instanceof BackHandler) {
            ((BackHandler) overlayStack.currentFragment()).onBackPressed();
        } else if (currentFragment == null || !currentFragment.allowsBackPress()) {
            // With the drawer open, the press only posts a NavigationBindRunnable 200 ms later;
            // nothing is popped.
            if (navigationFragment.drawerLayout != null && navigationFragment.drawerLayout.isDrawerOpen(navigationFragment.contentView)) {
                final NavigationFragment navFragment = navigationFragment;
                if (navFragment.drawerLayout != null) {
                    navFragment.handler.postDelayed(new NavigationBindRunnable(navFragment), 200L);
                }
            } else {
                hideKeyboard();
                hideSpinnerImmediately();
                // With back stack entries, FragmentStack.showConfirmDialog is shown with a
                // BaseActivityRunnable for this activity.
                boolean handled = getBackStackSize() > 0;
                if (handled) {
                    fragmentStack.showConfirmDialog(false,
                            null,
                            new BaseActivityRunnable(this));
                }

                // Check to see if we can navigate to the initial fragment
                if (!handled) {
                    final NavigationFragment navFragment = navigationFragment;
                    NavigationItem initialItem = getCurrentNavItem();

                    final int initialItemId = initialItem.tag;
                    // With an empty stack, the first press reloads the home item when the selected
                    // entry differs from it; once they match, the next press uses the default back
                    // behaviour. A null selectedEntry counts as no match.
                    boolean selectedItem = navFragment.selectedEntry != null
                            && navFragment.selectedEntry.itemId == initialItemId;
                    if (selectedItem) {
                        super.onBackPressed();
                    } else {
                        reloadCurrentNavItem();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: preferences and fragmentContainerId must be set before the
        // FragmentStack is built, and initViewModel runs before it too.
        super.onCreate(savedInstanceState);
        // The service is created with this activity and no reference is kept here.
        new AuthSessionService(this);
        preferences = getSharedPreferences("com.obtelio.mobile.bud", Context.MODE_PRIVATE);
        final FragmentContainer container = getClass().getAnnotation(FragmentContainer.class);
        // Without the annotation, or with a negative id, fragmentContainerId keeps its default of
        // 0, and the FragmentStack below is built with 0.
        if (container != null && container.fragmentContentId() >= 0) {
            fragmentContainerId = container.fragmentContentId();
        }
        initViewModel();

        fragmentStack = new FragmentStack(getSupportFragmentManager(), fragmentContainerId);
        pendingError = null;
        // Stored mode 0 maps to -1, while 1 and 2 pass through unchanged. Any other stored value
        // leaves the night mode as it was.
        switch(preferences.getInt("applicationMode", 0)) {
            case 0:
                // AppCompatDelegate values: -1 is MODE_NIGHT_FOLLOW_SYSTEM, 1 is MODE_NIGHT_NO and
                // 2 is MODE_NIGHT_YES.
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(2);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Needs the registration made in onResume; Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // True only on first creation, with no saved state; passed to selectHousehold below.
        boolean primaryInstance = savedInstanceState == null;

        boolean authenticated = isAuthenticated();

        ArrayList<NavigationFragment.NavigationEntry> menuItems = new ArrayList<>();

        // The authenticated menu starts with ACCOUNTS. Move money needs at least one of the ten
        // listed bill pay or transfer entitlements in session.theme; a null or empty collection
        // skips every entry that depends on entitlements.
        if (authenticated) {
            final EntitlementChecker session = Utils2.getSession();

            menuItems.add(createNavEntry(NavigationItem.ACCOUNTS, R.color.nav_drawer_item_bg1));
            AbstractCollection entitlements = session.theme;
            if (entitlements != null && entitlements.size() != 0
                    && (entitlements.contains(Entitlement.BILLPAY_CREATE_EDIT)
                    || entitlements.contains(Entitlement.BILLPAY_MANAGE_PAYEE)
                    || entitlements.contains(Entitlement.PERSONAL_TRANSFER_CREATE_EDIT)
                    || entitlements.contains(Entitlement.PERSONAL_TRANSFER_MANAGE_TEMPLATES)
                    || entitlements.contains(Entitlement.C2C_TRANSFER_CREATE_EDIT)
                    || entitlements.contains(Entitlement.C2C_TRANSFER_MANAGE_TEMPLATES)
                    || entitlements.contains(Entitlement.ACH_TRANSFER_CREATE_EDIT)
                    || entitlements.contains(Entitlement.ACH_TRANSFER_MANAGE_TEMPLATES)
                    || entitlements.contains(Entitlement.WIRE_TRANSFER_CREATE_EDIT)
                    || entitlements.contains(Entitlement.WIRE_TRANSFER_MANAGE_TEMPLATES))) {
                menuItems.add(createNavEntry(NavigationItem.MOVE_MONEY, R.color.nav_drawer_item_bg1));
            }
            if (session.canAccessTransfers()) {
                menuItems.add(pendingEntry = createNavEntry(NavigationItem.PENDING, R.color.nav_drawer_item_bg1));
            }
            if (session.canViewTransferHistory()) {
                menuItems.add(createNavEntry(NavigationItem.SCHEDULED_AND_HISTORY, R.color.nav_drawer_item_bg1));
            }
            entitlements = session.theme;
            if (entitlements != null && entitlements.size() != 0 && entitlements.contains(Entitlement.MAKE_REQUEST)) {
                menuItems.add(createNavEntry(NavigationItem.MAKE_REQUEST, R.color.nav_drawer_item_bg1));
            }
            if (session.canViewEStatements() || session.canManageStatements()) {
                menuItems.add(createNavEntry(NavigationItem.ESTATEMENTS, R.color.nav_drawer_item_bg1));
            }
            entitlements = session.theme;
            if (entitlements != null && entitlements.size() != 0 && entitlements.contains(Entitlement.DOWNLOAD_TRANSACTIONS)) {
                menuItems.add(createNavEntry(NavigationItem.DOWNLOAD_TRANSACTIONS, R.color.nav_drawer_item_bg1));
            }
            menuItems.add(alertsEntry = createNavEntry(NavigationItem.ALERTS, R.color.nav_drawer_item_bg1));
            if (session.canSecureMessage()) {
                menuItems.add(secureMessageEntry = createNavEntry(NavigationItem.SECURE_MSG, R.color.nav_drawer_item_bg1));
            }

            // Checking if orders_cheques URL or Text Label value is null or empty
            final PropertyTree propertyTree = SessionManager.getInstance().config;
            String orderCheques = propertyTree.getString("common.order_cheques.url");
            String orderChequesLabel = propertyTree.getString("common.order_cheques.label");
            // Both the URL and the label must be non-empty for the order cheques entry to appear.
            if (!StringUtils.isEmpty(orderCheques) && !StringUtils.isEmpty(orderChequesLabel)) {
                menuItems.add(createNavEntry(NavigationItem.ORDER_CHEQUES, R.color.nav_drawer_item_bg1));
            }

            if (session.canChangePassword() || session.canViewAccountDetails()) {
                menuItems.add(createNavEntry(NavigationItem.SETTINGS, R.color.nav_drawer_item_bg1));
            }

            // Info items
            menuItems.add(createNavEntry(NavigationItem.FIND_US, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.RATES, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.FAQ, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.CONTACT_US, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.TUTORIAL, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.ABOUT_RBC_MOBILE, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.POST_AUTH_LEGAL, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.PRIVACY_SECURITY, R.color.nav_drawer_item_bg3));
        } else {
            // Without authentication the menu is a fixed list with no entitlement checks; the
            // entries before the info items use the bg1 color and the info items bg3.
            menuItems.add(createNavEntry(NavigationItem.ENROLMENT, R.color.nav_drawer_item_bg1));
            menuItems.add(createNavEntry(NavigationItem.FIND_US, R.color.nav_drawer_item_bg1));
            menuItems.add(createNavEntry(NavigationItem.RATES, R.color.nav_drawer_item_bg1));
            menuItems.add(createNavEntry(NavigationItem.FORGOT_PW, R.color.nav_drawer_item_bg1));

            // Info items
            menuItems.add(createNavEntry(NavigationItem.FAQ, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.CONTACT_US, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.TUTORIAL, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.ABOUT_RBC_MOBILE, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.PRE_AUTH_LEGAL, R.color.nav_drawer_item_bg3));
            menuItems.add(createNavEntry(NavigationItem.PRIVACY_SECURITY, R.color.nav_drawer_item_bg3));
        }

        // The initial entry is shown as a separate sticky button, not as one of the rows below.
        NavigationFragment.NavigationEntry initialEntry = getInitialNavEntry();

        navigationFragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        DrawerLayout navDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        final NavigationFragment navFragment = navigationFragment;
        // The menu list replaces the fragment's items, and any existing rows are removed first, so
        // a rebuild does not duplicate rows.
        navFragment.items = menuItems;
        navFragment.stickyEntry = initialEntry;
        ViewGroup itemsList = navFragment.scrollView.findViewById(R.id.nav_drawer_items_list);
        itemsList.removeAllViews();
        // Each row is tagged with its itemId so the shared NavigationTagClickListener can tell
        // which row was tapped; every row starts unselected.
        for (NavigationFragment.NavigationEntry entry : navFragment.items) {
            View row = LayoutInflater.from(navFragment.getActivity()).inflate(R.layout.row_navigation, itemsList, false);
            row.setOnClickListener(new NavigationTagClickListener(navFragment));
            row.setTag(Integer.valueOf(entry.itemId));
            entry.view = row;
            ((TextView) row.findViewById(R.id.nav_drawer_title)).setText(row.getContext().getString(entry.title));
            ((ImageView) row.findViewById(R.id.nav_drawer_icon)).setImageResource(entry.icon);
            // The count text is always filled in, e.g. 3 gives " (3)", but it is visible only when
            // the count is not zero.
            TextView notification = row.findViewById(R.id.nav_drawer_blue_notification);
            notification.setText(String.format(" (%s)", Integer.valueOf(entry.notificationCount)));
            if (entry.notificationCount != 0) {
                notification.setVisibility(View.VISIBLE);
            } else {
                notification.setVisibility(View.GONE);
            }
            row.setTag(Integer.valueOf(entry.itemId));
            navFragment.setItemSelected(entry, false);
            itemsList.addView(row);
        }
        NavigationFragment.NavigationEntry stickyEntry = navFragment.stickyEntry;
        TextView stickyButton = navFragment.scrollView.findViewById(R.id.nav_drawer_sticky_button);
        stickyButton.setText(navFragment.scrollView.getResources().getString(stickyEntry.title));
        // The content description is the sticky title followed by the
        // access_selected_nav_item_prefix string.
        stickyButton.setContentDescription(stickyButton.getText() + navFragment.getResources().getString(R.string.access_selected_nav_item_prefix));
        stickyButton.setOnClickListener(new NavigationItemClickListener(navFragment, stickyEntry));
        // contentView and drawerLayout are stored here; onBackPressed checks the drawer's open
        // state against contentView, and setDrawerLocked needs drawerLayout.
        navFragment.contentView = navFragment.getActivity().findViewById(R.id.navigation_drawer);
        navFragment.drawerLayout = navDrawerLayout;
        Context context = navDrawerLayout.getContext();
        Drawable shadow = context.getDrawable(R.drawable.drawer_shadow);
        navDrawerLayout.setDrawerShadow(shadow, androidx.core.view.GravityCompat.START);
        navFragment.drawerLayout.setDrawerListener(navFragment.drawerListener);

        // Drawer selections are reported back to this activity through the NavigationListener
        // interface.
        navigationFragment.listener = this;

        //Hide household spinner when user is not authenticated
        boolean isAuthenticated = isAuthenticated();
        final CompoundSpinnerSelector uiSpinner = (CompoundSpinnerSelector) findViewById(R.id.household_dropdown);
        if (isAuthenticated) {
            // The household spinner is shown only for an authenticated session with more than one
            // household; otherwise it is hidden.
            if (SessionManager.getInstance().households.size() > 1) {
                uiSpinner.setVisibility(View.VISIBLE);
                NavigationFragment householdFragment = (NavigationFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
                navigationFragment = householdFragment;
                List households = householdFragment.households = SessionManager.getInstance().households;
                // The picker gets the session's household list and a title; its dismiss listener
                // is a HouseholdConfirmListener built with the picker and the spinner.
                PickerDialogFragment picker = new PickerDialogFragment<>();
                picker.titleResId = R.string.household_dialog_title;
                // The picker keeps a single selection: choosing a household replaces the previous
                // choice.
                picker.items = households;
                householdFragment.householdDialog = picker;
                householdFragment.householdSpinner = (CompoundSpinnerSelector) householdFragment.scrollView.findViewById(R.id.household_dropdown);
                householdFragment.householdSpinner.depositToHint.setVisibility(View.INVISIBLE);
                householdFragment.householdSpinner.setBodyColor(householdFragment.getContext().getColor(R.color.navigation_spinner_text_color));
                householdFragment.householdSpinner.getSpinner().getBackground()
                        .setColorFilter(householdFragment.getResources().getColor(R.color.navigation_spinner_text_color, null),
                        PorterDuff.Mode.SRC_ATOP);
                householdFragment.householdSpinner.setOnClickListener(new CompanyPickerClickListener(householdFragment));
                picker.dismissListener = householdFragment.new HouseholdConfirmListener(householdFragment.householdDialog,
                        householdFragment.householdSpinner);
                // Starts from the session's current household and passes whether this is a first
                // creation.
                householdFragment.selectHousehold(SessionManager.getInstance().currentHousehold,
                        householdFragment.householdSpinner, primaryInstance);
            } else {
                uiSpinner.setVisibility(View.GONE);
            }
        } else {
            uiSpinner.setVisibility(View.GONE);
        }

        // Comes last, so loadingSpinner and uiblocker stay null through onCreate and onPostCreate,
        // and spinner calls made earlier do nothing.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // recheck network connectivity
        IntentFilter filter = new IntentFilter();
        // Connectivity and Wi-Fi state broadcasts both reach the receiver while the activity is
        // resumed.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(networkReceiver, filter);
    }

    // Receiver to manage change in the connectivity.
    public final class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast, whatever its action, triggers NetworkMonitor.checkConnectivity with
            // the receiving context.
            NetworkMonitor.checkConnectivity(context);
        }
    }

}
