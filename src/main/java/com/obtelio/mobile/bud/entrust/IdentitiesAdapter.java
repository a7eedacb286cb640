/*
 * Lists two-factor identities as a flat list in which each TokenSetEntry's type picks the row.
 * Type 1 is a section header showing its value, and type 2 is an identity row showing its token
 * and a more-menu button. getItemViewType returns that type, onCreateViewHolder inflates the
 * matching layout and onBindViewHolder fills it, so all three read the same entry list by
 * position. Two static helpers check a proposed device name for validity and for a
 * case-insensitive clash with the current name, writing errors into a given TextView.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;

import app.entrust.TokenSetEntry;
import app.root.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class IdentitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ManageTwoFactorIdentitiesFragment fragmentRef;
    /**
     * Read by position in getItemCount, getItemViewType and onBindViewHolder. It is held as the
     * caller's own list, not a copy.
     */
    public final List<TokenSetEntry> identities;
    public final ManageTwoFactorIdentitiesFragment fragment;
    public final boolean showHeader;

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title);
        }
    }

    public IdentitiesAdapter(ManageTwoFactorIdentitiesFragment manageTwoFactorIdentitiesFragment, List<TokenSetEntry> identities, boolean showHeader) {
        this.fragment = manageTwoFactorIdentitiesFragment;
        this.fragmentRef = manageTwoFactorIdentitiesFragment;
        this.identities = identities;
        this.showHeader = showHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // View type 2 is an identity row, 1 is a section header
        if (viewType == 2) {
            return new IdentityViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.entrust_identity_row, recyclerView, false));
        }
        if (viewType == 1) {
            return new HeaderViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.entrust_identity_header_row, recyclerView, false));
        }
        // Any other view type falls back to an identity row, and onBindViewHolder then binds
        // nothing into it, since it only handles types 1 and 2.
        return new IdentityViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.entrust_identity_row, recyclerView, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (this.identities.get(position).type == 2) {
            IdentityViewHolder identityViewHolder = (IdentityViewHolder) viewHolder;
            TokenSetEntry tokenSetEntry = this.identities.get(position);
            identityViewHolder.titleView.setText(tokenSetEntry.token);
            // A new listener is set on each bind, so a recycled holder's menu acts on the entry
            // and position from its latest bind.
            identityViewHolder.moreMenuButton.setOnClickListener(new TokenMenuClickListener(identityViewHolder, tokenSetEntry, position));
            return;
        }
        if (this.identities.get(position).type == 1) {
            ((HeaderViewHolder) viewHolder).titleView.setText(this.identities.get(position).value);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return this.identities.get(position).type;
    }

    @Override
    public int getItemCount() {
        return this.identities.size();
    }

    /**
     * Returns true only when name is non-empty and isInvalidDeviceName returns false.
     */
    public static boolean validateName(IdentitiesAdapter adapter, String name, TextView textView, Context context) {
        // Emptiness is computed first and combined afterwards, so isInvalidDeviceName is called
        // for every name, including empty ones.
        boolean notEmpty = !StringUtils.isEmpty(name);
        return StringUtils.isInvalidDeviceName(name, textView, context.getString(R.string.device_name_error), StringUtils.NAME_PATTERN) ? false : notEmpty;
    }

    public static boolean checkDuplicateName(IdentitiesAdapter adapter, String currentName, String newName, TextView textView) {
        boolean distinct;
        // Clears any earlier message before comparing. Names that are equal ignoring case, such as
        // "My Phone" and "my phone", return false and show the duplicate error in red. Otherwise
        // the method returns true and leaves the emptied view's visibility unchanged.
        textView.setText((CharSequence) null);
        if (currentName.equalsIgnoreCase(newName)) {
            distinct = false;
            textView.setVisibility(View.VISIBLE);
            textView.setText("You already have a Two-Factor with this name");
            textView.setTextColor(adapter.fragment.getContext().getResources().getColor(R.color.error));
        } else {
            distinct = true;
        }
        return distinct;
    }

    public final class IdentityViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, for listeners created outside this class.
        public final IdentitiesAdapter adapter = IdentitiesAdapter.this;
        public final ImageView moreMenuButton;
        public final TextView titleView;

        public IdentityViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title);
            this.moreMenuButton = view.findViewById(R.id.entrust_more_menu);
            LinearLayout linearLayout = view.findViewById(R.id.linearLayoutRoot);
        }
    }
}
