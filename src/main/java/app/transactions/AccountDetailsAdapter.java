/*
 * Builds the rows of an account details RecyclerView from a list of item objects. The owning
 * screen adds rows through addSimpleRow and addLinkedRow, which flip one shared band flag so that
 * consecutive rows alternate their background. When the list is drawn, getItemViewType passes each
 * item's type number to onCreateViewHolder, which inflates the matching layout. onBindViewHolder
 * then calls the holder's bind, which reads its item back from the same list by position. Linked
 * rows read holdsEnabled and navigator to decide whether their label is a tappable holds link.
 */
package app.transactions;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.account.details.banking.HoldDetailsFragment;
import com.obtelio.mobile.bud.account.details.common.AccountDetailsFragment;
import com.obtelio.mobile.bud.common.BaseFragment;

import account.Account;
import account.details.AccountDetailsListFragment;
import account.details.Utils2;
import account.format.AccountFormatter;
import app.endpoint.MoneyFormatter;
import app.payments.pending.Money;

import java.util.ArrayList;

/**
 * Rows of the account details list. Each item's getType() selects its holder in onCreateViewHolder(): 0 header, 1
 * simple, 2 account link, 3 subtitled, 4 linked, 5 subtitled data, 6 message. Any other type gets
 * null.
 */
public final class AccountDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Used for screen navigation, for resource strings in the constructors, and as the context for
     * currency localization in LinkedItem.
     */
    public final BaseFragment fragment;
    /**
     * A row's index here is its adapter position. Holders fetch their item by that position and
     * cast it to the item class that matches their view type.
     */
    public final ArrayList<DetailsItem> items = new ArrayList<>();
    /**
     * When null, tapping a holds link does nothing. When set, the click handler casts it to
     * AccountDetailsListFragment, so any other implementation throws ClassCastException on tap.
     */
    public DetailsNavigator navigator;
    /**
     * One of three conditions for showing the holds link. Only the three-argument constructor sets
     * it; the one-argument constructor leaves it false.
     */
    public boolean holdsEnabled;
    /**
     * Flipped before each added row, so the first row gets true. For example, adding simple,
     * linked, simple gives shading true, false, true.
     */
    public boolean alternateBand = false;

    /**
     * Shown as a LinkedItem's data when the row is built with null data.
     */
    public final String notApplicableText;
    /**
     * Spoken description used instead of a localized amount when a LinkedItem has null data.
     */
    public final String accessNotAvailableText;

    /**
     * Declares no methods. The holds click handler uses it only by casting it to
     * AccountDetailsListFragment.
     */
    public interface DetailsNavigator {
    }

    /**
     * The returned number must match a case in onCreateViewHolder, or no holder is created.
     */
    public interface DetailsItem {
        int getType();
    }

    /**
     * bind gets only a position and reads its item from the adapter's list, so the list must not
     * change between layout and binding.
     */
    public abstract class DetailsViewHolder extends RecyclerView.ViewHolder {
        public DetailsViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position);
    }

    /**
     * Tapping the whole row opens a new AccountDetailsFragment through the owning fragment's
     * navigateTo.
     */
    public final class AccountLinkViewHolder extends DetailsViewHolder {
        public final TextView data;
        public final TextView description;
        public final View root;
        public final TextView title;

        public AccountLinkViewHolder(View root) {
            super(root);
            this.root = root;
            this.title = root.findViewById(R.id.title);
            this.description = root.findViewById(R.id.description);
            this.data = root.findViewById(R.id.data);
        }

        @Override
        public final void bind(int position) {
            AccountLinkItem item = (AccountLinkItem) items.get(position);
            title.setText(null);
            description.setText(AccountFormatter.maskAccount(null));
            data.setText(null);
            data.setContentDescription(null);
            AccountDetailsAdapter.applyBand(AccountDetailsAdapter.this, false, root);
            // Holders are reused, so each bind replaces the click listener left by the previous
            // row.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AccountDetailsFragment detailsFragment = new AccountDetailsFragment();
                    detailsFragment.account = null;
                    AccountDetailsAdapter.this.fragment.navigateTo(detailsFragment, true);
                }
            });
        }
    }

    public final class HeaderViewHolder extends DetailsViewHolder {
        public final TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

        @Override
        public final void bind(int position) {
            HeaderItem item = (HeaderItem) items.get(position);
            this.title.setText(null);
        }
    }

    /**
     * Draws a description and amount row whose description can turn into a link that opens the
     * hold details screen.
     */
    public final class LinkedViewHolder extends DetailsViewHolder {
        public final TextView data;
        public final TextView description;
        public final View root;

        public LinkedViewHolder(View root) {
            super(root);
            this.root = root;
            this.description = root.findViewById(R.id.description);
            this.data = root.findViewById(R.id.data);
        }

        @Override
        public final void bind(int position) {
            LinkedItem item = (LinkedItem) items.get(position);
            // The spannable is built on every bind, but it is shown only when the holds condition
            // below passes.
            SpannableString spannable = new SpannableString(item.description);
            final ClickableSpan onNavigate = new ClickableSpan() {
                @Override
                public final void onClick(View view) {
                    // With no navigator, the link shows but a tap has no effect.
                    if (navigator != null) {
                        AccountDetailsListFragment fragment = (AccountDetailsListFragment) navigator;
                        Account account = fragment.message.account;
                        HoldDetailsFragment holds = new HoldDetailsFragment();
                        Bundle args = new Bundle();
                        // The account reaches HoldDetailsFragment through that class's static
                        // field, so the Bundle set as arguments stays empty.
                        HoldDetailsFragment.accountDetail = account;
                        holds.setArguments(args);
                        fragment.navigateTo(holds, true);
                    }
                }
            };
            // The span runs from 0 to the full length, so the whole description is tappable.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
            spannable.setSpan(onNavigate, 0, item.description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The holds row becomes a link only when holds are enabled and an amount is held.
            if (item.description.equalsIgnoreCase("holds") && holdsEnabled && item.holdSummary.cents > 0L) {
                // holdSummary.cents is read only when the row is "holds" (case-insensitive) and
                // holds are enabled, so other linked rows may leave holdSummary null. A holds row
                // with holdsEnabled set needs it to be non-null.
                this.description.setText(spannable);
            } else {
                this.description.setText(item.description);
            }
            // LinkMovementMethod is what sends taps to a ClickableSpan. It is set on every linked
            // row, including plain ones.
            this.description.setMovementMethod(LinkMovementMethod.getInstance());
            this.data.setText(item.data);
            this.data.setContentDescription(item.dataDescription);
            // Uses the shading captured when the row was added, so a reused holder takes the band
            // of its new row.
            AccountDetailsAdapter.applyBand(AccountDetailsAdapter.this, item.shaded, root);
        }
    }

    /**
     * An inner class, because its constructor reads the adapter's notApplicableText,
     * accessNotAvailableText and fragment. Type 4.
     */
    public final class LinkedItem implements DetailsItem {
        public final String data;
        public final String dataDescription;
        public final String description;
        public Money holdSummary;
        public final boolean shaded;

        /**
         * With null data, the row shows the not-applicable text and announces the
         * access-not-available text. Otherwise the data text is shown as given and also passed to
         * MoneyFormatter.localizeCurrency with the fragment's context to form the spoken
         * description.
         */
        public LinkedItem(String description, String data, boolean shaded) {
            this.shaded = shaded;
            this.description = description;
            if (data == null) {
                this.data = notApplicableText;
                this.dataDescription = accessNotAvailableText;
            } else {
                this.data = data;
                this.dataDescription = MoneyFormatter.localizeCurrency(fragment.getContext(), data);
            }
        }

        @Override
        public final int getType() {
            return 4;
        }
    }

    /**
     * Carries one message string. Type 6.
     */
    public final class MessageItem implements DetailsItem {
        public final String message;

        public MessageItem(String message) {
            this.message = message;
        }

        @Override
        public final int getType() {
            return 6;
        }
    }

    public final class MessageViewHolder extends DetailsViewHolder {
        public final TextView message;
        public final View root;

        public MessageViewHolder(View root) {
            super(root);
            this.root = root;
            this.message = root.findViewById(R.id.message);
        }

        @Override
        public final void bind(int position) {
            MessageItem item = (MessageItem) items.get(position);
            this.message.setText(item.message);
            // Always passes true, so message rows always use the odd band color whatever
            // alternateBand holds.
            AccountDetailsAdapter.applyBand(AccountDetailsAdapter.this, true, this.root);
        }
    }

    /**
     * Draws a description and data pair using the band flag stored on its SimpleItem.
     */
    public final class SimpleViewHolder extends DetailsViewHolder {
        public final TextView data;
        public final TextView description;
        public final View root;

        public SimpleViewHolder(View root) {
            super(root);
            this.root = root;
            this.description = root.findViewById(R.id.description);
            this.data = root.findViewById(R.id.data);
        }

        @Override
        public final void bind(int position) {
            SimpleItem item = (SimpleItem) items.get(position);
            this.description.setText(item.description);
            this.data.setText(item.data);
            AccountDetailsAdapter.applyBand(AccountDetailsAdapter.this, item.oddBand, this.root);
        }
    }

    /**
     * Binds with band false, so these rows always use the even band color.
     */
    public final class SubtitledViewHolder extends DetailsViewHolder {
        public final TextView data;
        public final TextView description;
        public final View root;
        public final TextView subtitle;

        public SubtitledViewHolder(View root) {
            super(root);
            this.root = root;
            this.description = root.findViewById(R.id.description);
            this.subtitle = root.findViewById(R.id.subtitle);
            this.data = root.findViewById(R.id.data);
        }

        @Override
        public final void bind(int position) {
            SubtitledItem item = (SubtitledItem) items.get(position);
            this.description.setText(null);
            this.subtitle.setText(null);
            this.data.setText(null);
            AccountDetailsAdapter.applyBand(AccountDetailsAdapter.this, false, this.root);
        }
    }

    /**
     * Also binds with band false, so these rows always use the even band color.
     */
    public final class SubtitledDataViewHolder extends DetailsViewHolder {
        public final TextView data;
        public final TextView description;
        public final View root;
        public final TextView subtitle;

        public SubtitledDataViewHolder(View root) {
            super(root);
            this.root = root;
            this.description = root.findViewById(R.id.description);
            this.subtitle = root.findViewById(R.id.subtitle);
            this.data = root.findViewById(R.id.data);
        }

        @Override
        public final void bind(int position) {
            SubtitledDataItem item = (SubtitledDataItem) items.get(position);
            this.description.setText(null);
            this.subtitle.setText(null);
            this.data.setText(null);
            this.data.setContentDescription(null);
            AccountDetailsAdapter.applyBand(AccountDetailsAdapter.this, false, this.root);
        }
    }

    // Simple item wrappers
    public static final class HeaderItem implements DetailsItem {
        /**
         * HeaderItem is static, unlike the other item classes, so it can be created without an
         * adapter instance.
         */
        @Override
        public final int getType() {
            return 0;
        }
    }

    /**
     * Holds no data of its own. Type 2.
     */
    public final class AccountLinkItem implements DetailsItem {
        @Override
        public final int getType() {
            return 2;
        }
    }

    public final class SubtitledItem implements DetailsItem {
        @Override
        public final int getType() {
            return 3;
        }
    }

    public final class SubtitledDataItem implements DetailsItem {
        @Override
        public final int getType() {
            return 5;
        }
    }

    // Helper method for applying alternate band shading
    public static void applyBand(AccountDetailsAdapter adapter, boolean shaded, View view) {
        // true selects odd_band_background and false selects even_band_background. The null theme
        // argument resolves the color without a theme.
        int color;
        if (shaded) {
            color = view.getResources().getColor(R.color.odd_band_background, null);
        } else {
            color = view.getResources().getColor(R.color.even_band_background, null);
        }
        view.setBackgroundColor(color);
    }

    /**
     * Both resource strings are resolved once here, so every LinkedItem created later reuses them.
     */
    public AccountDetailsAdapter(BaseFragment fragment, DetailsNavigator navigator, boolean holdsEnabled) {
        this.fragment = fragment;
        this.notApplicableText = fragment.getResources().getString(R.string.not_applicable);
        this.accessNotAvailableText = fragment.getResources().getString(R.string.access_not_available);
        this.navigator = navigator;
        this.holdsEnabled = holdsEnabled;
    }

    /**
     * Leaves navigator null and holdsEnabled false, so linked rows built through this adapter
     * never become holds links.
     */
    public AccountDetailsAdapter(BaseFragment fragment) {
        this.fragment = fragment;
        this.notApplicableText = fragment.getResources().getString(R.string.not_applicable);
        this.accessNotAvailableText = fragment.getResources().getString(R.string.access_not_available);
    }

    /**
     * Shares the band toggle with addSimpleRow, so linked and simple rows alternate as one
     * sequence.
     */
    public final void addLinkedRow(String description, String data) {
        this.alternateBand = !this.alternateBand;
        this.items.add(new LinkedItem(description, data, this.alternateBand));
    }

    /**
     * Stores the toggled flag on the new SimpleItem, which SimpleViewHolder passes to applyBand.
     */
    public final void addSimpleRow(String description, String data) {
        this.alternateBand = !this.alternateBand;
        this.items.add(new SimpleItem(description, data, this.alternateBand));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // This value is the viewType onCreateViewHolder() receives, so each item class must return the number of
        // its holder's case.
        return this.items.get(position).getType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created by onCreateViewHolder() extends DetailsViewHolder, so this cast holds.
        DetailsViewHolder dv = (DetailsViewHolder) holder;
        dv.bind(position);
    }

    /**
     * Types 1 and 4 share the simple row layout, and types 3 and 5 share the subtitled row layout.
     * The holders differ only in how they fill the views.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                // Headers use a layout from the transactions list, not one of the overview row
                // layouts used by the other types.
                View view = Utils2.inflateView(parent, R.layout.account_details_transactions_list_header_row, parent, false);
                return new HeaderViewHolder(view);
            }
            case 1: {
                View view = Utils2.inflateView(parent, R.layout.account_details_overview_list_simple_row, parent, false);
                return new SimpleViewHolder(view);
            }
            case 2: {
                View view = Utils2.inflateView(parent, R.layout.account_details_overview_list_titled_row, parent, false);
                return new AccountLinkViewHolder(view);
            }
            case 3: {
                View view = Utils2.inflateView(parent, R.layout.account_details_overview_list_subtitled_row, parent, false);
                return new SubtitledViewHolder(view);
            }
            case 4: {
                // LinkedViewHolder needs the description and data ids, which it finds in the
                // simple row layout.
                View view = Utils2.inflateView(parent, R.layout.account_details_overview_list_simple_row, parent, false);
                return new LinkedViewHolder(view);
            }
            case 5: {
                View view = Utils2.inflateView(parent, R.layout.account_details_overview_list_subtitled_row, parent, false);
                return new SubtitledDataViewHolder(view);
            }
            case 6: {
                View view = Utils2.inflateView(parent, R.layout.account_details_overview_list_message_row, parent, false);
                return new MessageViewHolder(view);
            }
            default:
                return null;
        }
    }

    /**
     * Row of type 1. It holds the two texts and the band flag that addSimpleRow captured when it
     * was created.
     */
    public final class SimpleItem implements DetailsItem {
        public final String data;
        public final String description;
        public final boolean oddBand;

        public SimpleItem(String description, String data, boolean oddBand) {
            this.oddBand = oddBand;
            this.description = description;
            this.data = data;
        }

        @Override
        public final int getType() {
            return 1;
        }
    }
}
