/*
 * Hosts the secure messaging screen, with Inbox, Sent and Archived tabs in a pager over one map of
 * messages grouped by folder. On view creation it blocks the UI. If the map is null or empty, it
 * queues a summaries request whose success and error listeners both call one ReadMarker. Success
 * stores the map and builds the tabs if the view still exists; an error ends loading and shows the
 * error. With a filled map the tabs are built at once. The tab fragments and the compose fragment
 * all receive this same map reference.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.annotation.LayoutRes;
import app.endpoint.EndpointFactory;
import app.network.callbacks.MessageSummariesErrorListener;
import app.network.callbacks.SecureMessageService;
import app.network.callbacks.SecureMessagesSuccessListener;
import app.secure.messages.SecureMessage;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.framework.Application;
import com.obtelio.mobile.bud.pendingtransfers.ui.NoScrollViewPager;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageSummariesRequest;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageSummariesResponseDTO;

import java.util.ArrayList;
import app.errors2.ServiceError;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutRes(R.layout.securemsg_main)
public class SecureMessagingFragment extends BaseFragment
{

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.securemsg_tabs)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.advisory_warning_layout)
    RelativeLayout advisoryLayout;
    @BindView(R.id.advisory_warning_textview)
    TextView advisoryTxtview;

    /**
     * Created in onCreate from the fragment's context. Its context is used for the summaries
     * request, and its cancel runs in onStop.
     */
    public SecureMessageService repository;

    /**
     * The messages, grouped by folder
     */
    public Map<String, List<SecureMessage>> messagesByFolder;
    /**
     * The subfragments for each tab
     */
    public ArrayList tabFragments = new ArrayList();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        repository = new SecureMessageService(getContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        baseActivity.getMenuInflater().inflate(R.menu.menu_securemsg_main, menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView()
    {
        // Runs before super.onDestroyView, while the bound progress bar is still set.
        progressBar.setVisibility(View.GONE);
        super.onDestroyView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_compose)
        {
            // The compose item is hidden once tapped.
            item.setVisible(false);

            // Create the compose fragment
            SecureMessageComposeFragment fragment = new SecureMessageComposeFragment();
            // Gets the same map, so a sent message can be added to its Sent list.
            fragment.messageGroups = messagesByFolder;
            fragment.replyMessage = null;
            navigateTo(fragment, true);

        }
        // Returns false in every case, including after compose is handled.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause()
    {
        // Let the keyboard resize the screen
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Pairs with onResume: pan mode applies only while this screen is resumed, and resize is
        // set back when it pauses.
        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Let the keyboard pan the screen instead of resizing it
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * messagesByFolder must be set before this runs. It makes three new tab fragments that share
     * the map. Their order, Inbox, Sent, Archived, must match tabTitles in the pager adapter,
     * because positions index both.
     */
    public void setupTabs()
    {
        // Set warning in advisory custom view
        advisoryTxtview.setText(Html.fromHtml(getString(R.string.secure_msg_warning)));
        advisoryLayout.setVisibility(View.VISIBLE);

        // Create the tabs
        tabFragments = new ArrayList();
        SecureMessagingTabFragment inboxFragment = new SecureMessagingTabFragment();
        inboxFragment.messagesByFolder = messagesByFolder;
        inboxFragment.folder = "Inbox";
        tabFragments.add(inboxFragment);
        SecureMessagingTabFragment sentFragment = new SecureMessagingTabFragment();
        sentFragment.messagesByFolder = messagesByFolder;
        sentFragment.folder = "Sent";
        tabFragments.add(sentFragment);
        SecureMessagingTabFragment archivedFragment = new SecureMessagingTabFragment();
        archivedFragment.messagesByFolder = messagesByFolder;
        archivedFragment.folder = "Archived";
        tabFragments.add(archivedFragment);

        tabLayout.setBackgroundColor(Application.instance.getResources().getColor(R.color.theme_primary));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        SecureMessagingPagerAdapter adapter;
        adapter = new SecureMessagingPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 with three tabs keeps every tab's fragment alive while switching.
        viewPager.setOffscreenPageLimit(3);
        // The adapter is set first, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Ends the loading state begun in onViewCreated.
        hideLoading();
    }

    /**
     * Used both after the tabs are built and after a load error.
     */
    public void hideLoading()
    {
        setUiBlocked(Boolean.FALSE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop()
    {
        super.onStop();
        repository.cancel();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        setToolbarTitle(R.string.secure_messaging);
        setUiBlocked(Boolean.TRUE);
        // Stays blocked until setupTabs or the error callback calls hideLoading.
        progressBar.setVisibility(View.VISIBLE);

        // An empty map counts as not loaded, so it is requested again the next time the view is
        // created.
        if (messagesByFolder == null || messagesByFolder.isEmpty())
        {
            // Messages are not loaded yet, retrieve them from the service
            SecureMessageService service = repository;
            SecureMessageService.ReadMarker callback;
            // Both the success and the error listener receive this callback. Loaded folders build
            // the tabs; an error ends the loading state and is shown.
            callback = new SecureMessageService.ReadMarker()
            {
                @Override
                public void onMessagesLoaded(HashMap loadedMessages)
                {
                    // Stored even when the view is gone, so a later onViewCreated with a non-empty
                    // map builds tabs without a new request.
                    messagesByFolder = loadedMessages;
                    // If the view was destroyed before the response arrived, the tabs are not
                    // built on its unbound views.
                    if (getView() != null) {
                        setupTabs();
                    }
                }

                @Override
                public void onError(ServiceError error)
                {
                    hideLoading();
                    progressHelper.showError(error);
                }
            };

            SecureMessageSummariesRequest request = new SecureMessageSummariesRequest();
            LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
                    EndpointFactory.ServiceOperation.SECURE_MESSAGE_SUMMARIES, SecureMessageSummariesResponseDTO.class);
            volleyRequest.setTag("c");
            Context context = service.context;
            volleyRequest.prepareRequest(request, context);
            // Success and error both report to the same callback object.
            volleyRequest.successListener = new SecureMessagesSuccessListener(service, callback);
            volleyRequest.errorListener = new MessageSummariesErrorListener(service, callback);
            VolleyManager.getInstance(context).addToQueue(volleyRequest);
        } else
        {
            // Reuses the loaded map, as when the view is recreated after returning from another
            // screen.
            setupTabs();
        }

    }

    /**
     * An inner class, so it can read the outer fragment's tabFragments and call getString.
     */
    public final class SecureMessagingPagerAdapter extends FragmentStatePagerAdapter
    {

        /**
         * Built once when the adapter is created; index 0, 1, 2 match the Inbox, Sent and Archived
         * fragments.
         */
        public final String[] tabTitles = new String[]{getString(R.string.securemsg_inbox),
                getString(R.string.securemsg_sent), getString(R.string.securemsg_archived)};

        public SecureMessagingPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Three after setupTabs, which keeps getPageTitle within the three titles.
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position)
        {
            // The cast is needed because tabFragments is a raw list.
            return (Fragment) tabFragments.get(position);
        }
    }

}
