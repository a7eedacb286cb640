/*
 * Shows a fixed set of reminder texts in a vertical scrolling list under a reminders toolbar
 * title. onCreate reads two string arguments when arguments are present. onViewCreated builds the
 * text list, hands it to a ReminderAdapter and configures the RecyclerView bound from the layout
 * named in the class annotation.
 */
package com.obtelio.mobile.bud.reminders;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.reminders.ReminderAdapter;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@LayoutRes(R.layout.fragment_reminders)
public class RemindersFragment extends BaseFragment {

    @BindView(R.id.reminder_recycler_view)
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve arguments
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitle(R.string.reminders_title);

        // The list is rebuilt in code with the same two messages on every view creation, so the
        // adapter always receives exactly these two entries.
        List<String> reminders = new ArrayList<>();
        reminders.add("It looks like you haven’t finished verifying your contact information for RBC Alerts. In order to receive messages from us, please verify your email address and/or phone number.");
        reminders.add("We've noticed that one or more of your accounts are dormant. To avoid paying dormant account fees, please contact your branch to reactivate your account.");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is created here and not kept in a field, so the adapter holds the only
        // reference to it.
        ReminderAdapter adapter = new ReminderAdapter(getContext(), reminders);
        recyclerView.setAdapter(adapter);



        // This vertical, non-reversed manager is set last, so it replaces the one set above and is
        // the one the RecyclerView uses.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);

// improved performance if RecyclerView knows its size won't change
        recyclerView.setHasFixedSize(true);

// use the layout manager
        recyclerView.setLayoutManager(layoutManager);
    }


}
