/*
 * Backs the token list RecyclerView, whose flat list of entries mixes header, PIN-entry and code
 * rows chosen by each entry's type. The listeners treat the entry right after a header as that
 * header's identity. A code row shows a formatted one-time code; once revealed, it runs a
 * 30-second countdown that regenerates the code and restarts when it ends, and recycling the row
 * cancels it. The static checks isNameUnique and validateDeviceName drive the rename dialog held
 * in the dialog field, which must be set before they run.
 */
package com.obtelio.mobile.bud.entrust;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import account.details.Utils2;
import app.crypto.CryptoException;
import app.entrust.TokenSetEntry;
import app.root.StringUtils;
import app.token.SoftToken;
import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.CommonHelper;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import java.util.List;

public final class TokenIdentityAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * listFragment and fragment hold the same fragment, under two names that different listeners
     * read.
     */
    public final TokenIdentityListFragment listFragment;
    public final TokenIdentityListFragment fragment;
    public final List<TokenSetEntry> items;
    /**
     * Controls both the more-menu icon's visibility and whether the popup gets any items.
     */
    public final boolean showMenu;
    public static final int DEFAULT_TYPE= 0;
    /**
     * The open rename dialog, set in handleRename. Both static checks call getButton on it, so
     * they throw NullPointerException while it is null.
     */
    public AlertDialog dialog;

    public TokenIdentityAdapter(TokenIdentityListFragment fragment, List<TokenSetEntry> items, boolean showMenu) {
        this.fragment = fragment;
        this.listFragment = fragment;
        this.items = items;
        this.showMenu = showMenu;
    }

    /**
     * Compares only with the header's current name, ignoring case; current "Work" with typed
     * "work" counts as a duplicate. Save is re-enabled first and disabled only on a match, so each
     * call resets the state left by the previous one.
     */
    public static boolean isNameUnique(TokenIdentityAdapter tokenIdentityAdapter, String name, String newName, TextView newTwoFactorNameErrorMessage) {
        newTwoFactorNameErrorMessage.setText(null);
        boolean isValid = true;
        tokenIdentityAdapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        if (name.equalsIgnoreCase(newName)) {
            isValid = false;
            newTwoFactorNameErrorMessage.setVisibility(View.VISIBLE);
            newTwoFactorNameErrorMessage.setText("You already have a Two-Factor with this name");
            newTwoFactorNameErrorMessage.setTextColor(tokenIdentityAdapter.fragment.getContext().getResources().
                    getColor(R.color.error));
            tokenIdentityAdapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
        return isValid;
    }

    /**
     * A blank name returns false but leaves the positive button enabled. Only a true result from
     * isInvalidDeviceName, which this method counts as a failure, disables it.
     */
    public static boolean validateDeviceName(TokenIdentityAdapter tokenIdentityAdapter, String newDeviceName, TextView newDeviceNameErrorMessage, Context ctx) {
        boolean isValid = true;
        tokenIdentityAdapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        if (StringUtils.isBlank(newDeviceName)) {
            isValid = false;
        }

        if (StringUtils.isInvalidDeviceName(newDeviceName, newDeviceNameErrorMessage,
                ctx.getString(R.string.device_name_error), StringUtils.NAME_PATTERN)) {
            isValid = false;
            tokenIdentityAdapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
        return isValid;
    }

    /**
     * Holds a header row's title and more-menu icon. The adapter reference lets menu listeners
     * reach items, dialog and showMenu.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, for listeners created outside this class.
        public final TokenIdentityAdapter adapter = TokenIdentityAdapter.this;
        public final TextView titleView;
        public final ImageView moreMenu;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            moreMenu = view.findViewById(R.id.entrust_more_menu);
            LinearLayout actionButton = view.findViewById(R.id.linearLayoutRoot);
         }
    }

    /**
     * Holds a PIN-entry row. The length watcher is added once per holder in the constructor, so
     * rebinding does not stack watchers.
     */
    public final class PinEntryViewHolder extends RecyclerView.ViewHolder {
        public final SpinnerButton submitButton;
        public final EditText tokenInput;
        public final LinearLayout rootLayout;

        public PinEntryViewHolder(View view) {
            super(view);
            tokenInput = view.findViewById(R.id.enter_token);
            submitButton = (SpinnerButton)view.findViewById(R.id.button_submit);
            rootLayout = view.findViewById(R.id.linearLayoutRoot);
            tokenInput.addTextChangedListener(new PinLengthWatcher(this));
        }
    }


    /**
     * Holds a code row and its countdown. timer, progress and totalSeconds live on the holder, so
     * a recycled holder carries them to whatever position it is bound to next.
     */
    public final class TokenCodeViewHolder extends RecyclerView.ViewHolder {

        // Outer adapter, for listeners created outside this class.
        public final TokenIdentityAdapter adapter = TokenIdentityAdapter.this;
        public final TextView codeText;
        public final TextView timerText;
        public final ProgressBar progressBar;
        public final LinearLayout rootLayout;
        public final LinearLayout hideCodeLayout;
        public final LinearLayout displayCodeLayout;
        /**
         * Null until the row is first revealed.
         */
        public CountDownTimer timer;
        public int progress;
        /**
         * Matches the 30 000 ms countdown, so each one-second tick moves the bar one step out of
         * 30.
         */
        public int totalSeconds=30;

        public TokenCodeViewHolder(View view) {
            super(view);

            progressBar = view.findViewById(R.id.view_progress_bar);
            codeText = view.findViewById(R.id.token_code);
            timerText = view.findViewById(R.id.tv_timer);
            rootLayout = view.findViewById(R.id.linearLayoutRoot);
            hideCodeLayout = view.findViewById(R.id.hideCodeView);
            displayCodeLayout = view.findViewById(R.id.displayCodeView);
        }
        /**
         * Starts from a string of otpLength zeros so a failed generation still gives text of the
         * right length; with otpLength 6 that is "000000", without separators. On success it uses
         * the generated code with ' ' separators and otpLength / 2 passed as the last argument,
         * e.g. 3 for length 6 or 7 by integer division.
         */
        public static String formatCode(SoftToken softToken) {
            String otp = "";
            for (int i = 0; i < softToken.otpLength; i++){
                otp = Utils2.concat(otp, "0");
            }
            try {
                otp = CommonHelper.insertSeparators(' ', softToken.generateOtp(), softToken.otpLength / 2);
            } catch (CryptoException e) {
                // keep the zero-filled placeholder
            }

            return otp;
        }

        /**
         * Marking the entry selected makes later binds keep it revealed. The bar is turned a
         * quarter-turn counterclockwise about its centre, and fillAfter holds it there. Then the
         * countdown starts from zero for that entry's token.
         */
        public void expandCode(int position){
            items.get(position).selected = true;
            hideCodeLayout.setVisibility(View.GONE);
            displayCodeLayout.setVisibility(View.VISIBLE);
            Animation animation = new RotateAnimation(0.0f, -90.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setFillAfter(true);
            progressBar.startAnimation(animation);
            progressBar.setProgress(0);
            startTimer(items.get(position).identity);
        }

        /**
         * Cancels any earlier countdown; the catch covers the first call, when timer is still
         * null. It resets progress to 1 and starts a new 30-second timer that ticks every second.
         */
        public void startTimer(final SoftToken softToken) {
            try {
                timer.cancel();
            }catch(Exception e){

            }
            String tempTotalSeconds = String.valueOf(totalSeconds);
            progress =1;
            // Converting totalSeconds to text and back leaves its value unchanged.
            totalSeconds = Integer.parseInt(tempTotalSeconds);
            timer = new CountDownTimer(30*1000, 1000){

                // Each tick draws progress and then increments it, so the bar reads 1, 2, 3 and so
                // on. The label shows the whole seconds left; 29 500 ms shows 29.
                public void onTick(long millisUntilFinished) {
                    progressBar.setMax(totalSeconds);
                    progressBar.setSecondaryProgress(totalSeconds);
                    progressBar.setProgress(progress);
                    progress = progress + 1;
                    int seconds = (int) (millisUntilFinished / 1000) % 60 ;
                    long minutes = ((millisUntilFinished / (1000*60)) % 60);
                    long hours   = ((millisUntilFinished / (1000*60*60)) % 24);
                    timerText.setText(String.valueOf(seconds));
                }
                // Draws the final progress, regenerates the code and restarts, so a revealed code
                // refreshes every 30 seconds until the timer is cancelled by onViewRecycled or the
                // next startTimer.
                public void onFinish() {
                    progressBar.setMax(totalSeconds);
                    progressBar.setSecondaryProgress(totalSeconds);
                    progressBar.setProgress(progress);
                    String code = formatCode(softToken);
                    codeText.setText(code);
                    startTimer(softToken);

                }
            }.start();

        }
    }

    /**
     * The view type is the entry's own type field, which onCreateViewHolder maps to a layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;

        // 2: token code row, 3: PIN entry row, 4: header row
        if (viewType == 2) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.entrust_token_code_row, parent, false);
            holder = new TokenCodeViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.entrust_enter_token_pin_row, parent, false);
            holder = new PinEntryViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.entrust_token_header_row, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            // Any other type also gets a header layout, which onBindViewHolder leaves unbound
            // because it checks only for type 4.
            View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.entrust_token_header_row, parent, false);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch casts the holder to the class onCreateViewHolder created for that same type.
        if (items.get(position).type == 4) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder)holder;

            final TokenSetEntry item = items.get(position);

            headerHolder.titleView.setText(item.token);
             if(!showMenu){
                headerHolder.moreMenu.setVisibility(View.GONE);
            } else {
                headerHolder.moreMenu.setVisibility(View.VISIBLE);
            }

            // A new listener on every bind replaces the one left from the holder's previous
            // position.
            headerHolder.moreMenu.setOnClickListener(new IdentityMenuClickListener(headerHolder, item, position));
        }

        if (items.get(position).type == 3) {
            final PinEntryViewHolder pinHolder = (PinEntryViewHolder)holder;
            final TokenSetEntry item = items.get(position);
            // Submit starts disabled on every bind, whatever state a recycled holder had.
            pinHolder.submitButton.setEnabled(false);

            // Backgrounds alternate by position: even rows dark, odd rows light.
            if (position%2 == 0) {
                pinHolder.rootLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_dark));
            }else {
                pinHolder.rootLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_light));
            }
            pinHolder.submitButton.setOnClickListener(new PinRowSubmitClickListener(fragment, pinHolder));
        }

        if (items.get(position).type == 2) {
            final TokenCodeViewHolder idHolder = (TokenCodeViewHolder) holder;
            final TokenSetEntry item = items.get(position);
            // Code rows with no identity are left untouched and keep whatever a recycled holder
            // showed.
            if (item.identity != null) {
                 if (position%2 == 0) {
                    idHolder.rootLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_dark));
                }else {
                    idHolder.rootLayout.setBackgroundColor(fragment.getContext().getColor(R.color.list_item_bg_light));

                }

                idHolder.codeText.setOnClickListener(new CopyCodeClickListener(idHolder, position));
                // The code is generated again on every bind.
                idHolder.codeText.setText(TokenIdentityAdapter.TokenCodeViewHolder.formatCode(item.identity));

                if (item.selected){
                    // Rebinding a revealed row calls expandCode, which restarts its countdown from
                    // 1.
                    idHolder.expandCode(position);
                }

                idHolder.hideCodeLayout.setOnClickListener(new RefreshCodeClickListener(idHolder, position));
                // Setting both layouts in each case makes an unselected row reused from a revealed
                // holder hidden again.
                if (item.selected){
                    idHolder.displayCodeLayout.setVisibility(View.VISIBLE);
                    idHolder.hideCodeLayout.setVisibility(View.GONE);
                }else {
                    idHolder.hideCodeLayout.setVisibility(View.VISIBLE);
                    idHolder.displayCodeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
            return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling matters because onFinish restarts the timer, which would otherwise keep
        // writing codes into a holder reused for another row.
        if (holder instanceof TokenCodeViewHolder && ((TokenCodeViewHolder) holder).timer != null) {
            ((TokenCodeViewHolder) holder).timer.cancel();
        }
    }

}
