/*
 * Inflates the navigation drawer as an ObservableScrollView and registers itself for scroll
 * callbacks. On each scroll, the middle layer shifts down by however far the scroll has passed the
 * header height: scrollY 300 with a 200-pixel header gives 100, and scrollY 150 gives max(0, -50)
 * = 0. setItemSelected restyles one entry for its selected or unselected state. Household changes
 * arrive through HouseholdConfirmListener, which calls selectHousehold to update the spinner and
 * the session and then open the accounts screen. When the drawer opens, drawerListener schedules
 * an accessibility follow-up one second later.
 */
package com.obtelio.mobile.bud.common;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.session.SessionManager;
import account.details.Utils2;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.CompoundSpinnerSelector;
import com.obtelio.mobile.bud.common.controls.ObservableScrollView;
import com.obtelio.mobile.volleyws.messages.models.accounts.HouseHold;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ScheduledExecutorService;

public class NavigationFragment extends BaseFragment implements ObservableScrollView.OnScrollChangedListener {
  /**
   * Only onDrawerOpened does anything; the other three callbacks are empty.
   */
  public final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
      // run the follow-up task one second later
      SendAccessibilityEventRunnable task = new SendAccessibilityEventRunnable(NavigationFragment.this);
      // Each call creates a new single-thread executor, shut down once the task has run. The task
      // runs on that executor's thread, not the main thread, one second later.
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      executor.schedule(task, 1L, TimeUnit.SECONDS);
      executor.shutdown();
    }
  };

  public final Handler handler = new Handler();
  public DrawerLayout drawerLayout;
  public View contentView;
  public CompoundSpinnerSelector householdSpinner;
  public ObservableScrollView scrollView;
  public PickerDialogFragment<HouseHold> householdDialog;
  public FrameLayout drawerHeader;
  public View middleLayer;
  public List<HouseHold> households;
  public List<NavigationEntry> items;
  public NavigationEntry selectedEntry;
  public NavigationEntry stickyEntry;
  public NavigationListener listener;

  public NavigationFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The cast requires the layout root to be an ObservableScrollView. The header and middle layer
    // are cached before returning so that onScrollChanged can use them.
    this.scrollView = (ObservableScrollView) inflater.inflate(R.layout.fragment_navigation, container, false);
    this.scrollView.scrollListeners.add(this);
    this.drawerHeader = this.scrollView.findViewById(R.id.nav_drawer_header);
    this.middleLayer = this.scrollView.findViewById(R.id.nav_middle_layer);

    return this.scrollView;
  }

  /**
   * Does nothing when the entry has no view. Otherwise every call sets the text style, selected
   * state, background, content description and tint together, so calling it with false fully
   * undoes a true.
   */
  public void setItemSelected(NavigationFragment.NavigationEntry item, boolean selected) {

    if (item.view != null) {

      ((TextView) item.view.findViewById(R.id.nav_drawer_title)).setTextAppearance(this.getContext(), selected ? R.style.nav_item_selected : R.style.nav_item);

      item.view.setSelected(selected);
      // The background comes from the entry's colorRes whatever the selection; the selected state
      // shows only through the text style, description and tint.
      item.view.setBackgroundColor(this.getResources().getColor(item.colorRes, (Resources.Theme) null));
      // The label is the title followed by the prefix string. When the entry is selected, the
      // suffix is joined on after that, so a selected entry reads title + prefix + suffix.
      String label = this.getString(item.title) + this.getString(R.string.access_selected_nav_item_prefix);
      String suffix = this.getString(R.string.access_selected_nav_item_suffix);

      item.view.setContentDescription(selected ? Utils2.concat(label, suffix) : label);

      View tint = item.view.findViewById(R.id.nav_item_tint);
      tint.setBackgroundColor(this.getResources().getColor(selected ? R.color.nav_drawer_tint_color_selected : android.R.color.transparent, (Resources.Theme) null));
    }
  }

  /**
   * A null household changes nothing, not even the spinner.
   */
  public void selectHousehold(HouseHold household, CompoundSpinnerSelector householdSpinner, boolean navigateToAccountsScreen) {

    if (household != null) {

      householdSpinner.setAccountInfo(household.getHouseHoldName(), null, null, null);
      householdSpinner.setBodyColor(this.requireContext().getColor(R.color.navigation_spinner_text_color));
      // The session is updated before the optional navigation, so the accounts screen opens with
      // the new household already current.
      SessionManager.getInstance().setCurrentHousehold(household);

      if (navigateToAccountsScreen)
        this.baseActivity.navigateTo(NavigationItem.ACCOUNTS);
    }
  }

  /**
   * Called when the scroll view scrolls
   * Here we will handle the case of the header going off the top of the screen
   */
  @Override
  public void onScrollChanged() {

    // set the Y position of the menu item right under the header, so that it scrolls up with the header
    this.middleLayer.setTranslationY((float) Math.max(0, this.scrollView.getScrollY() - this.drawerHeader.getHeight()));
  }

  /**
   * Receives the picker's confirm click and the spinner to update.
   */
  public final class HouseholdConfirmListener implements DialogInterface.OnClickListener {
    public final PickerDialogFragment<HouseHold> dialog;
    public final CompoundSpinnerSelector spinner;

    public HouseholdConfirmListener(PickerDialogFragment<HouseHold> dialog, CompoundSpinnerSelector spinner) {
      this.dialog = dialog;
      this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface ignored, int which) {

      HouseHold selected = this.dialog.getSelected();
      // Without a selection, the spinner and session stay as they were.
      if (selected != null) {
        NavigationFragment.this.selectHousehold(selected, this.spinner, true);
      }

      // Runs whether or not a household was selected.
      AccessibilityEventHelper.sendAccessibilityEventAfterLongDelay(this.spinner);
    }
  }

  public interface NavigationListener {
  }

  /**
   * view stays null until it is assigned elsewhere, and setItemSelected reads it.
   * notificationCount starts at 0.
   */
  public static final class NavigationEntry {
    public final int itemId;
    /**
     * title and colorRes are resource ids, passed to getString and getColor in setItemSelected.
     */
    public final int title;
    public final int icon;
    public final int colorRes;
    public int notificationCount = 0;
    public View view;

    public NavigationEntry(int id, int titleRes, int iconRes, int colorRes) {
      this.itemId = id;
      this.title = titleRes;
      this.icon = iconRes;
      this.colorRes = colorRes;
    }
  }
}
