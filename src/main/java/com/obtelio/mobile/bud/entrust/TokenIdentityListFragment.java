/*
 * Lists the two-factor identities stored on the device in a RecyclerView, in one of two modes
 * chosen by the is_user_authenticated argument. For a signed-in user it scans the "Identity"
 * shared preferences for this user name's token set key. It adds that token set's entry, followed
 * by the entry for the identity with the same id. Otherwise it takes the token sets that
 * IdentityStore.listTokenSets returns. The same flag picks the toolbar title, adds the change PIN
 * menu, and is passed to the adapter. onCreate reads the arguments, so they are in place before
 * onViewCreated runs.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.entrust.IdentityStore;
import app.entrust.TokenSetEntry;
import app.network.callbacks.EntrustTokenService;
import app.token.SoftToken;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@LayoutRes(R.layout.fragment_token_identity_list)
public class TokenIdentityListFragment extends BaseFragment {
    @BindView(R.id.shared_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.progress_bar_layout)
    LinearLayout mProgressBarLinearLayout;

    public TokenIdentityAdapter adapter;
    /**
     * Raw list. In the signed-in mode it alternates token set entries and identity entries, and
     * the adapter receives it as built.
     */
    public ArrayList identities;
    public EntrustTokenService tokenManager;
    /**
     * Taken from arguments in onCreate; it stays false when no arguments were set.
     */
    public boolean isUserAuthenticated;
    /**
     * Used only in the signed-in path to build the preference key. A null name throws inside the
     * try there, which leads to the empty list and the error toast.
     */
    public String userName;

    public TokenIdentityListFragment() {
        // Required empty public constructor
    }

    /**
     * onCreate reads these values back under the same key strings, so both places must use matching keys.
     */
    public static TokenIdentityListFragment newInstance(String userName, boolean isUserAuthenticated) {
        TokenIdentityListFragment fragment = new TokenIdentityListFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_user_authenticated", isUserAuthenticated);
        args.putString("userName", userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedStateArguments) {
        super.onCreate(savedStateArguments);
        setHasOptionsMenu(true);
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            this.isUserAuthenticated = arguments.getBoolean("is_user_authenticated");
            this.userName = this.getArguments().getString("userName");
        }
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only signed-in users get the change PIN item. It is inflated through the activity's
        // inflater, not the one passed in.
        if (isUserAuthenticated) {
            baseActivity.getMenuInflater().inflate(R.menu.menu_token_change_pin, menu);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.change_pin) {
            menuItem.setVisible(false);
            navigateTo(ChangePinFragment
                            .newInstance(getString(R.string.change_token_pin),
                                            getString(R.string.change_token_pin_header), 2, "", 0, null),
                    true);
        }
        // Returns false even after handling change_pin, so Android still treats the event as
        // unconsumed and normal processing continues.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        tokenManager = new EntrustTokenService(getContext());
        if (isUserAuthenticated) {
            setToolbarTitleText(getString(R.string.manage_two_factor_identities));
        } else {
            setToolbarTitleText(getString(R.string.two_factor_identities));
        }
        // Both loading paths below return their results directly within this call, and the layout
        // is hidden again right after.
        mProgressBarLinearLayout.setVisibility(View.VISIBLE);
        if(isUserAuthenticated){
            ArrayList identities = new ArrayList();
            try {
                Context context= getContext();
                String userID=this.userName;
                // Collect the token set and identity stored for this user only.
                SharedPreferences sp = context.getSharedPreferences("Identity", Context.MODE_PRIVATE);
                // getAll returns every stored key, but only keys containing TOKENSET_KEY_ go on to
                // the user match.
                Map<String, ?> map = sp.getAll();
                Set<? extends Map.Entry<String, ?>> entrySet = map.entrySet();
                for (Map.Entry entry : entrySet) {
                    String key = ((String) entry.getKey());
                    if(key.contains("TOKENSET_KEY_")){
                        // The wanted key is the prefix plus the trimmed, lowercased user name,
                        // compared ignoring case. For the user name " Alice " it is
                        // TOKENSET_KEY_alice, which also matches a stored TOKENSET_KEY_ALICE.
                        String filterKey ="TOKENSET_KEY_"+userID.trim().toLowerCase(Locale.ROOT);
                        if (filterKey.equalsIgnoreCase((String) entry.getKey())) {
                            TokenSetEntry item = IdentityStore.loadTokenSet(context, key);
                            TokenSetEntry tokenSetEntry =new TokenSetEntry(item.id,item.token);
                            identities.add(tokenSetEntry);
                            String id = item.id;
                            // The identity is loaded by the token set's id. Its entry is built
                            // with a third argument of true and added directly after the token
                            // set's entry.
                            SoftToken token = IdentityStore.loadIdentity(context, id);
                            TokenSetEntry identityEntry = new TokenSetEntry(id, token,true);
                            identities.add(identityEntry);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failure part way through discards entries already collected, so the list shows
                // empty rather than partial, and a long toast reports it.
                identities.clear();
                Toast.makeText(getContext(), "Unable to load identities.", Toast.LENGTH_LONG).show();
            }
            this.identities=identities;
        }else{
            // In the signed-out mode no user filter is applied here.
            this.identities = IdentityStore.listTokenSets(getContext());
        }

        mProgressBarLinearLayout.setVisibility(View.GONE);
        // The adapter gets the mode as well, since the two modes build differently shaped lists.
        adapter = new TokenIdentityAdapter(this, identities,isUserAuthenticated);
        recyclerView.setAdapter(adapter);

        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        tokenManager = new EntrustTokenService(getContext());
    }
}
