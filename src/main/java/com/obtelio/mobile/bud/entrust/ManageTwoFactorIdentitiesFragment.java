/*
 * Lists the two-factor identities saved on the device and offers a change-PIN menu action. When
 * the view is created, it reads each token-set entry from the private "Identity" preferences and
 * pairs it with its soft token. It passes that list, headed by a title row, to IdentitiesAdapter
 * together with whether the user is signed in. The change-PIN item hides itself and opens
 * ChangePinFragment.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.annotation.LayoutRes;
import app.entrust.IdentityStore;
import app.entrust.TokenSetEntry;
import app.network.callbacks.EntrustTokenService;
import app.token.SoftToken;

@LayoutRes(R.layout.fragment_token_identity_list)
public class ManageTwoFactorIdentitiesFragment extends BaseFragment {
    public EntrustTokenService tokenSetupService;

    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_bar_layout)
    LinearLayout mProgressBarLinearLayout;

    /**
     * Read from the "is_user_authenticated" argument and passed to the adapter; it stays false
     * when there are no arguments.
     */
    public boolean isUserAuthenticated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            isUserAuthenticated = getArguments().getBoolean("is_user_authenticated");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        baseActivity.getMenuInflater().inflate(R.menu.menu_token_change_pin, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.change_pin){
            // The item is hidden before navigating, and false is returned for every item, this one
            // included.
            item.setVisible(false);
            navigateTo(ChangePinFragment.newInstance(getString(R.string.change_token_pin), getString(R.string.change_token_pin_header), 2, "", 0, null), true);
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = getContext();
        tokenSetupService = new EntrustTokenService(context);
        setToolbarTitleText(getString(R.string.manage_two_factor_identities));
        List<TokenSetEntry> tokens;
        mProgressBarLinearLayout.setVisibility(View.VISIBLE);
        // load the tokens from storage
        tokens = loadTokensSets(getContext());
        mProgressBarLinearLayout.setVisibility(View.GONE);
        // Loading runs on the calling thread, so the list is complete before the adapter is built.
        IdentitiesAdapter adapter = new IdentitiesAdapter(this, tokens, isUserAuthenticated);

        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        tokenSetupService = new EntrustTokenService(getContext());
    }

    private List<TokenSetEntry> loadTokensSets(Context context) {
        // The header row is added first, so the list is never empty, even when no tokens are
        // stored.
        List<TokenSetEntry> tokens = new ArrayList<>();
        TokenSetEntry header = new TokenSetEntry(context.getString(R.string.identities));
        tokens.add(header);
        try {
            SharedPreferences prefs = context.getSharedPreferences("Identity", Context.MODE_PRIVATE);
            //Checks if the preference has any token set entries whose key contains TOKENSET_KEY_.
            //If they exist, fetches the entries.
            Map<String, ?> allEntries = prefs.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                // Any key that contains the marker matches, not only keys that start with it;
                // entries come in the map's iteration order and are not sorted.
                if (entry.getKey().contains("TOKENSET_KEY_")) {
                    TokenSetEntry token = IdentityStore.loadTokenSet(context, entry.getKey());
                    // The token set's id serves as the user id for loading the soft token, and its
                    // token field serves as the nickname.
                    String userId = token.id;
                    String nickName = token.token;
                    SoftToken softToken = IdentityStore.loadIdentity(context, userId);
                    TokenSetEntry tokenEntry = new TokenSetEntry(userId, nickName, softToken);
                    tokens.add(tokenEntry);
                }
            }
        } catch (Exception exp) {
            // Any failure stops the scan and returns the header plus the entries added before it.
            exp.printStackTrace();
        }
        return tokens;

    }


}
