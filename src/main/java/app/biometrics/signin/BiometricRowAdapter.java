/*
 * Renders the biometrics registration list from a shared list of BiometricRow objects, choosing
 * holder and layout by each row's kind. Binding reads and sometimes writes rows. The toggle is
 * usable only when row 1 reports signed out and row 2 reports the device configured. Binding a
 * prerequisite row with code 52 recomputes its deviceConfigured from the key manager. Prerequisite
 * rows get sign-out and tooltip listeners and the toggle gets ToggleClickListener. The header
 * turns HTML into styled text carrying a EULA link.
 */
package app.biometrics.signin;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.biometrics.BiometricsRegistrationFragment;

import java.util.List;

public final class BiometricRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * fragment and host hold the same object; listeners call setBiometricsEnabled on host and use
     * fragment for context and navigation.
     */
    public final        BiometricsRegistrationFragment fragment;
    public final        BiometricsRegistrationFragment host;
    /**
     * Shared with listeners and changed in place. Binding the toggle indexes positions 1 and 2, so
     * the list needs at least three rows.
     */
    public final        List<BiometricRow> rows;

    public BiometricRowAdapter(final BiometricsRegistrationFragment fragment, final List<BiometricRow> rows) {
        this.host = this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        // Returns the row kind directly; onCreateViewHolder maps 2 to a switch, 1 to a
        // prerequisite row and anything else to a header.
        return this.rows.get(position).kind;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (this.rows.get(position).kind == 2) {
            final SwitchViewHolder vh = (SwitchViewHolder) holder;
            vh.switchView.setText(vh.adapter.rows.get(position).title);
            vh.switchView.setEnabled(vh.adapter.rows.get(position).enabled);
            vh.rootLayout.setBackgroundColor(this.fragment.requireContext().getColor(R.color.odd_band_background));
            // The switch's tappability depends on rows 1 and 2, not on its own row. If either
            // prerequisite is unmet, it is disabled and binding stops before the checked state or
            // click listener is set.
            if (!vh.adapter.rows.get(1).signedOut || !vh.adapter.rows.get(2).deviceConfigured) {
                vh.switchView.setEnabled(false);
                return;
            }
            vh.switchView.setEnabled(true);
            // The row's enabled flag is the on/off state, separate from the tappable state set
            // just above.
            vh.switchView.setChecked(vh.adapter.rows.get(position).enabled);
            vh.switchView.setOnClickListener(new ToggleClickListener(vh, position));
        } else if (this.rows.get(position).kind == 1) {
            final PrerequisiteViewHolder vh = (PrerequisiteViewHolder) holder;
            final BiometricRow item = vh.adapter.rows.get(position);
            vh.titleView.setText(item.title);
            vh.actionLinkView.setText(item.actionLabel);
            // The link and a cross icon appear only while the prerequisite is unmet: the sign-out
            // row while not signed out, or the device row while not configured. Other rows get the
            // check icon, subject to the code 52 override below.
            if ((item.actionLabel.equalsIgnoreCase(this.fragment.requireContext()
                .getString(R.string.biometrics_sign_out_now)) && !item.signedOut) || (item.actionLabel.equalsIgnoreCase(this.fragment.requireContext()
                .getString(R.string.enable_biometrics_on_device)) && !item.deviceConfigured)) {
                vh.actionLinkView.setVisibility(View.VISIBLE);
                vh.statusIcon.setImageResource(R.drawable.circle_x);
            } else {
                vh.actionLinkView.setVisibility(View.GONE);
                vh.statusIcon.setImageResource(R.drawable.circle_check);
            }
            // Bands alternate by position, for example position 1 gets the odd band colour and
            // position 2 the even one.
            int bg = (position % 2 == 0) ? R.color.even_band_background : R.color.odd_band_background;
            vh.rootLayout.setBackgroundColor(this.fragment.requireContext().getColor(bg));
            // Code 52 rows never show the link. If the device lock flag is set, they show a cross.
            // Otherwise they get the device title, and canAuthenticate() == 0 decides the icon and
            // is stored in deviceConfigured.
            if (item.code == 52) {
                vh.actionLinkView.setVisibility(View.GONE);
                if (BiometricPrefs.isLockedOnDevice(this.fragment.getContext())) {
                    vh.statusIcon.setImageResource(R.drawable.circle_x);
                } else {
                    vh.titleView.setText(this.fragment.requireContext()
                        .getString(R.string.enable_biometrics_on_device_title));
                    final boolean isDeviceConfigured = BiometricKeyManager.getInstance(
                            this.fragment.getContext())
                        .canAuthenticate() == 0;
                    if (isDeviceConfigured) {
                        vh.statusIcon.setImageResource(R.drawable.circle_check);
                    } else {
                        vh.statusIcon.setImageResource(R.drawable.circle_x);
                    }
                    // The toggle's next bind reads this row-2 state; the toggle is not rebound
                    // here.
                    this.rows.get(position).deviceConfigured = isDeviceConfigured;
                }
            }
            // New listeners are made on every bind with the current position, and they read the
            // row at that index when tapped.
            vh.actionLinkView.setOnClickListener(new SignOutClickListener(vh, position));
            final TooltipClickListener tooltipListener = new TooltipClickListener(vh, position);
            vh.helpIcon.setOnClickListener(tooltipListener);
        } else if (this.rows.get(position).kind == 0) {
            final HeaderViewHolder vh = (HeaderViewHolder) holder;
            final String title = vh.adapter.rows.get(position).title;
            final BiometricsRegistrationFragment fragment = this.fragment;
            final String eulaText = fragment.getResources()
                .getString(R.string.biometrics_terms_eula);
            // Offsets are searched in the parsed text, because Html.fromHtml removes tags and
            // decodes entities.
            final SpannableString spannable = new SpannableString(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
            final EulaLinkSpan eulaSpan = new EulaLinkSpan(fragment, eulaText);
            // If a header or the EULA text is absent, indexOf gives -1 and setSpan throws. The
            // catch keeps the text and any spans already set: a missing second header, for
            // example, leaves no EULA link.
            try {
                final String headerOne = fragment.getResources()
                    .getString(R.string.biometrics_terms_header_one);
                final int headerOneStart = spannable.toString()
                    .indexOf(headerOne);
                final int headerOneEnd = headerOneStart + headerOne.length();

                final String headerTwo = fragment.getResources()
                    .getString(R.string.biometrics_terms_header_two);
                final int headerTwoStart = spannable.toString()
                    .indexOf(headerTwo);
                final int headerTwoEnd = headerTwoStart + headerTwo.length();

                final ForegroundColorSpan colorSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.secure_card_title, null));
                spannable.setSpan(colorSpan, headerOneStart, headerOneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(colorSpan, headerTwoStart, headerTwoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                final int eulaStart = spannable.toString()
                    .indexOf(eulaText);
                final int eulaEnd = eulaStart + eulaText.length();
                spannable.setSpan(eulaSpan, eulaStart, eulaEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (final IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            vh.titleView.setText(spannable);
            // LinkMovementMethod makes the EulaLinkSpan respond to taps, and highlight colour 0
            // hides the tap highlight.
            vh.titleView.setMovementMethod(LinkMovementMethod.getInstance());
            vh.titleView.setHighlightColor(0);
            vh.titleView.setTextSize(14.0f);
            vh.rootLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_light));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is the row kind from getItemViewType; any kind other than 2 or 1 falls through
        // to the header layout.
        if (viewType == 2) {
            return new SwitchViewHolder(LayoutInflater.from(this.fragment.getContext())
                .inflate(R.layout.alert_preference_row, parent, false));
        }
        if (viewType == 1) {
            return new PrerequisiteViewHolder(LayoutInflater.from(this.fragment.getContext())
                .inflate(R.layout.biometric_device_prerequisite_row, parent, false));
        }
        return new HeaderViewHolder(LayoutInflater.from(this.fragment.getContext())
            .inflate(R.layout.alerrt_accounttype_header, parent, false));
    }

    /**
     * Prerequisite row holder
     */
    public final class PrerequisiteViewHolder extends RecyclerView.ViewHolder {
        /**
         * The back-reference lets listeners reach the rows and the fragment from the holder alone.
         */
        final BiometricRowAdapter adapter = BiometricRowAdapter.this;
        public final        TextView  actionLinkView;
        public final        ImageView statusIcon;
        public final        ImageView helpIcon;
        public final        TextView  titleView;
        public final        LinearLayout rootLayout;

        public PrerequisiteViewHolder(final View v) {
            super(v);
            this.statusIcon = v.findViewById(R.id.status_icon);
            this.helpIcon = v.findViewById(R.id.help_image);
            this.titleView = v.findViewById(R.id.title);
            this.actionLinkView = v.findViewById(R.id.action_link_text);
            this.rootLayout = v.findViewById(R.id.linearLayoutRoot);
        }
    }

    /**
     * Header holder
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final BiometricRowAdapter adapter = BiometricRowAdapter.this;
        public final TextView  titleView;
        public final LinearLayout rootLayout;

        public HeaderViewHolder(final View v) {
            super(v);
            this.titleView = v.findViewById(R.id.title);
            this.rootLayout = v.findViewById(R.id.linearLayoutRoot);
        }
    }

    /**
     * Preference switch holder
     */
    public final class SwitchViewHolder extends RecyclerView.ViewHolder {
        final BiometricRowAdapter adapter = BiometricRowAdapter.this;
        public final        SwitchCompat switchView;
        public final        LinearLayout rootLayout;

        public SwitchViewHolder(final View v) {
            super(v);
            this.switchView = v.findViewById(R.id.preferenceSwitch);
            this.rootLayout = v.findViewById(R.id.linearLayoutRoot);
        }
    }
}
