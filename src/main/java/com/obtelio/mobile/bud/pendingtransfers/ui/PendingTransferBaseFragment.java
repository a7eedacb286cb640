package com.obtelio.mobile.bud.pendingtransfers.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import app.annotation.LayoutRes;
import app.errors2.ServiceError;
import app.errors2.ErrorHandler;
import app.transfers.PendingTransfersLoader;
import butterknife.BindView;

/**
 * The pending transfers screen: loads the user's pending transfers and shows them in two tabs,
 * those waiting for the user's approval and those in processing.
 */
@LayoutRes(R.layout.fragment_scheduledhistory)
public class PendingTransferBaseFragment extends BaseFragment {

    @BindView(R.id.tabPendingTransfer)
    public TabLayout tabLayout;
    @BindView(R.id.pager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public PendingTransfersLoader loader;
    public PendingTransferQueueFragment approvalsFragment;
    public PendingTransferQueueFragment processingFragment;

    public PendingTransferBaseFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loader = new PendingTransfersLoader();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setToolbarTitleText(getString(R.string.pending_approvals));
        progressBar.setVisibility(View.VISIBLE);
        loader.loadPendingTransfers(new PendingTransfersLoader.PendingTransfersCallback() {
            @Override
            public void onFallback(ServiceError flaggedError) {
                onLoadFailed(flaggedError);
            }

            @Override
            public void onComplete() {
                showQueues();
            }

            @Override
            public void onPartial(ServiceError pendingError) {
                showQueues();
                new ErrorHandler(PendingTransferBaseFragment.this, null).handle(pendingError);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (loader != null && loader.service != null) {
            loader.service.cancel();
        }
        super.onDestroyView();
    }

    /** Shows the load error; without pending transfers the screen goes back. */
    public void onLoadFailed(ServiceError error) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        new ErrorHandler(this, null).handle(error);
        goBack();
    }

    /** Builds the approvals and processing tabs from the loaded groupings. */
    public void showQueues() {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        approvalsFragment = new PendingTransferQueueFragment();
        approvalsFragment.transferGrouping = loader.approvalGroup;
        approvalsFragment.isTabbed = true;
        processingFragment = new PendingTransferQueueFragment();
        processingFragment.transferGrouping = loader.processingGroup;
        processingFragment.isTabbed = true;

        viewPager.setAdapter(new QueuePagerAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new PendingTransferTabListener(this));
    }

    /** Pages: 0 approvals, 1 processing, in the order of the tabs. */
    public final class QueuePagerAdapter extends FragmentStatePagerAdapter {

        public QueuePagerAdapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? approvalsFragment : processingFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.pending_approvals : R.string.processing_enum);
        }
    }
}
