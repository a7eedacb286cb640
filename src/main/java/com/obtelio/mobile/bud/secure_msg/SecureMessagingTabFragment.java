/*
 * Shows one folder of secure messages in a pager tab. On each resume it looks up the folder's list
 * in the shared map. A non-empty list gets a new SecureMessageListAdapter on the RecyclerView;
 * otherwise the no-messages view is shown. The adapter and its click listeners reach back into
 * this fragment for recyclerView, progressBar, repository and UI blocking.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.LayoutRes;
import app.network.callbacks.SecureMessageService;
import app.secure.messages.SecureMessage;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.List;
import java.util.Map;

/**
 * Shows one folder's list inside the secure messaging pager. messagesByFolder and folder must both
 * be set before onResume runs, because onResume reads the map without a null check.
 */
@LayoutRes(R.layout.securemsg_tab)
public class SecureMessagingTabFragment extends BaseFragment
{

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_view)
    View noDataView;
    @BindView(R.id.empty_message)
    TextView messageTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Used by the click listeners through adapter.fragment to send delete and details requests.
     */
    public SecureMessageService repository;

    public SecureMessageListAdapter adapter;

    /**
     * The messages handled by this tab
     */
    public Map<String, List<SecureMessage>> messagesByFolder;

    /**
     * The folder handled by this tab
     */
    public String folder;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        repository = new SecureMessageService(getContext());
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
    public void onResume()
    {
        super.onResume();

        // Rebuilt on every resume, so list changes made while another screen was showing appear on
        // return.
        List<SecureMessage> messages = messagesByFolder.get(folder);
        // A null or empty list shows the empty view; SecureMessageListAdapter is only built when
        // its folder has a list.
        if (messages != null && !messages.isEmpty()) {
            adapter = new SecureMessageListAdapter(this);
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The row count may change between resumes, but a new adapter is set each time.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            messageTxt.setText(R.string.securemsg_no_messages);
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStop()
    {
        super.onStop();
        // Cancels through this tab's own repository, which is separate from the parent fragment's.
        repository.cancel();
    }
}
