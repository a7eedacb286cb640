/*
 * Feeds the landing screen's list: each AppInfo's kind picks one of three row layouts, 0 for the
 * sign-in header, 1 for a menu row and any other value for the footer, and binding fills that
 * row's views from the item. Buttons and menu rows get listener objects built around their view
 * holder. Those listeners reach back through the holder's adapter field to the
 * LandingActionListener and hand it an int action code. The fragment passes itself in twice, as
 * the host whose Context inflates rows and as that listener.
 */
package com.obtelio.mobile.bud.signup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.info.AppInfo;

import com.obtelio.mobile.android.R;

import java.util.List;

public final class LandingPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only its Context is used, to get a LayoutInflater in onCreateViewHolder.
     */
    public final PreAuthLandingFragment fragment;
    public final List<AppInfo> items;
    /**
     * Target of every action code sent by the sign-in, sign-up and menu click listeners.
     */
    public final LandingActionListener listener;


    public LandingPageAdapter(PreAuthLandingFragment fragment, List<AppInfo> items, LandingActionListener listener) {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The row's kind doubles as its view type, so onCreateViewHolder and onBindViewHolder see
        // the same value for a given position.
        int kind = items.get(position).kind;
        return kind;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LandingPageAdapter adapter = this;
        // Each branch casts holder by the kind that getItemViewType returned, so the cast matches
        // the holder that onCreateViewHolder built for that kind. A kind outside 0 to 2 gets a
        // footer holder, but nothing is bound into it.
        int kind = items.get(position).kind;
        if (kind == 0) {
            SignInViewHolder signInHolder = (SignInViewHolder) holder;
            AppInfo appInfo = adapter.items.get(position);
            String title = appInfo.firstName;
            signInHolder.themeMessage.setText(title);
            String version = appInfo.secondName;
            signInHolder.subHeader.setText(version);
            signInHolder.subHeaderDescription.setText(appInfo.thirdName);
            String enrollment = appInfo.fourthName;
            signInHolder.enrollNow.setText(enrollment);

            // Click listeners for the the buttons below
            SignInButtonClickListener signInButtonClickListener = new SignInButtonClickListener(signInHolder);
            // Fixed codes: a tap on enrollNow sends 200 and a tap on signInButton sends 250,
            // whatever the item holds.
            signInHolder.enrollNow.setOnClickListener(signInButtonClickListener);

            SignUpButtonClickListener signUpButtonClickListener = new SignUpButtonClickListener(signInHolder);
            signInHolder.signInButton.setOnClickListener(signUpButtonClickListener);



        } else if (kind == 1) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            AppInfo appInfo = adapter.items.get(position);
            String title = appInfo.label;
            menuViewHolder.menuTitle.setText(title);
            int state = adapter.items.get(position).count;
            // count is passed as a drawable resource id, not shown as a number.
            menuViewHolder.menuIcon.setImageResource(state);

            // The position is captured at bind time, so after items change the row must be rebound
            // before its taps map to the right item. setOnClickListener replaces the listener left
            // from the row's earlier use, so a recycled row never fires its old item's action.
            MenuItemClickListener menuItemClickListener = new MenuItemClickListener(menuViewHolder, position);
            menuViewHolder.rowRoot.setOnClickListener(menuItemClickListener);

        } else if (kind == 2) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            AppInfo appInfo = adapter.items.get(position);
            // Two lines joined by a newline: the version first, then the release date.
            footerViewHolder.versionText.setText("Version " + appInfo.title + "\nReleased " + appInfo.releaseDate);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only viewType 0 and 1 have their own layouts; every other value falls through to the
        // footer. A new kind needs a branch both here and in onBindViewHolder. Inflating with
        // attachToRoot false lets RecyclerView attach the row itself.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(this.fragment.getContext());
            View layoutView = inflater.inflate(R.layout.landing_page_sign_in_row, viewGroup, false);
            return new SignInViewHolder(layoutView);
        } else if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(this.fragment.getContext());
            View layoutView = inflater.inflate(R.layout.landing_page_menu, viewGroup, false);
            return new MenuViewHolder(layoutView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(this.fragment.getContext());
            View layoutView = inflater.inflate(R.layout.landing_page_footer, viewGroup, false);
            return new FooterViewHolder(layoutView);
        }
    }

    /**
     * Inner class, so each holder can hand its owning adapter to the click listeners; the views
     * are looked up once per inflated row and reused on every bind.
     */
    public final class SignInViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final LandingPageAdapter adapter = LandingPageAdapter.this;
        public final TextView themeMessage;
        public final TextView subHeader;
        public final TextView subHeaderDescription;
        public final TextView enrollNow;
        public final Button signInButton;

        public SignInViewHolder(View row) {
            super(row);
            themeMessage = row.findViewById(R.id.theme_message);
            subHeader = row.findViewById(R.id.sub_header);
            subHeaderDescription = row.findViewById(R.id.sub_header_description);
            enrollNow = row.findViewById(R.id.enroll_now);
            signInButton = row.findViewById(R.id.signin_button);

        }
    }


    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final LandingPageAdapter adapter = LandingPageAdapter.this;
        public final TextView menuTitle;
        public final ImageView menuIcon;
        /**
         * Root of the menu row, so a tap anywhere on the row triggers its action.
         */
        public final LinearLayout rowRoot;

        public MenuViewHolder(View row) {
            super(row);
            menuTitle = row.findViewById(R.id.menu_title);
            menuIcon = row.findViewById(R.id.menu_icon);
            rowRoot = row.findViewById(R.id.row_root);

        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView versionText;

        public FooterViewHolder(View row) {
            super(row);
            versionText = row.findViewById(R.id.version_number_release_date);

        }
    }


    /**
     * Implemented by PreAuthLandingFragment. The action is either 200, 250 or a menu item's
     * sortKey.
     */
    public interface LandingActionListener {
        void handleMenuAction(int action);
    }
}
