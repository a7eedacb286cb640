/*
 * Lists country dial codes, one row per entry with a flag image, name and dial code on alternating
 * backgrounds. Rows are inflated from country_code_row and bound by position from the dialCodes
 * list, which the adapter keeps by reference. Tapping a row writes the chosen flag identifier and
 * dial code into the AddMobileFragment held by the country fragment. It also updates that
 * fragment's pending-edit flag, sets the class-wide dialCodesLoaded flag and navigates back.
 */
package com.obtelio.mobile.bud.notifications;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.alertsnotifications.DialCodeDetails;

import java.util.List;

import account.details.Utils2;
import app.root.StringUtils;

public final class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CountryCodeFragment fragment;
    /**
     * Holds the same reference as fragment; the click handler reads from this one.
     */
    public final CountryCodeFragment countryFragment;
    public final List<DialCodeDetails> dialCodes;


    public CountryCodeAdapter(CountryCodeFragment fragment, List<DialCodeDetails> dialCodes) {
        this.fragment = fragment;
        this.countryFragment = fragment;
        this.dialCodes = dialCodes;

    }

    /**
     * ViewHolder class
     */
    public final class CountryCodeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView flagView;
        public final TextView nameView;
        public final LinearLayout rootLayout;

        public CountryCodeViewHolder(View view) {
            super(view);
            flagView = view.findViewById(R.id.flag);
            nameView = view.findViewById(R.id.country_name);
            rootLayout = view.findViewById(R.id.country_linear_layout_root);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public final int getItemCount() {
        return dialCodes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final DialCodeDetails details = dialCodes.get(position);
        CountryCodeViewHolder viewHolder = (CountryCodeViewHolder) holder;
        ImageView flag = viewHolder.flagView;

        // The drawable is found by name, for example identifier "XY" gives "flag_xy";
        // getIdentifier returns 0 when no such drawable exists.
        int imageResource = fragment.getResources().getIdentifier("flag_" + details.getFlagIdentifier().toLowerCase(), "drawable", fragment.getContext().getPackageName());
        try {
            // A zero id is turned into NotFoundException, so both a missing name and a failing
            // setImageResource fall back to the about drawable.
            if (imageResource == 0) {
                throw new Resources.NotFoundException();
            }
            flag.setImageResource(imageResource);
        } catch (Resources.NotFoundException e) {
            flag.setImageResource(R.drawable.about);
            System.out.println("## flag_" + details.getFlagIdentifier());
        }

        String labelText = details.getName() + " " + details.getDialCode();
        viewHolder.nameView.setText(labelText);

        // alternate backgrounds
        if (position % 2 == 0) {
            // Even positions (0, 2, …) get the dark colour and odd ones the light colour.
            viewHolder.rootLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_dark));
        } else {
            viewHolder.rootLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_light));
        }

        // A new listener replaces the old one on each bind; it looks up dialCodes again at the
        // bound position when tapped.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DialCodeDetails details = dialCodes.get(position);
                final String flagID = details.getFlagIdentifier();
                final String countryName = details.getName();
                final String dialCode = details.getDialCode();

                final AddMobileFragment addMobileFragment = countryFragment.addMobileFragment;
                // Without an AddMobileFragment the tap does nothing and the screen stays open.
                if (addMobileFragment != null) {
                    CountryCodeFragment.dialCodesLoaded = true;

                    // A country other than the original marks the edit pending only when a number
                    // is typed, and otherwise leaves the flag unchanged; reselecting the original
                    // country clears it. Example: original "XY", tap "XY" gives false; tap another
                    // country with an empty field leaves the earlier value.
                    if (!addMobileFragment.originalCountryFlagIdentifier.equalsIgnoreCase(flagID)) {
                        if (!StringUtils.isNotEmpty((addMobileFragment.editTextAddMobileNumber.getText().toString()))) {
                        } else {
                            addMobileFragment.isPhoneEditPending = true;
                        }

                    } else {
                        addMobileFragment.isPhoneEditPending = false;
                    }

                    addMobileFragment.countryFlagIdentifier = flagID;
                    addMobileFragment.countryCode = dialCode;

                    // Navigation happens only after the new flag and code are written.
                    countryFragment.goBack();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        final View view = helpers.Utils.inflateView(parent, R.layout.country_code_row, parent, false);
        return new CountryCodeViewHolder(view);
    }
}
