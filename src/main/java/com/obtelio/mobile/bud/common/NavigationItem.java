/*
 * Defines the fixed set of navigation menu entries, each with a numeric tag, a type, a title
 * string, an icon and, for web view entries, a link string resource. Fragment entries use the
 * short constructor, which leaves link at 0, and sticky entries also pass 0. getByTag maps a tag
 * back to its entry by scanning all values.
 */
package com.obtelio.mobile.bud.common;

import com.obtelio.mobile.android.R;

public enum NavigationItem {
    ENROLMENT(101, R.string.nav_enrol_now, R.drawable.menu_enrolment),
    /**
     * Sticky entries carry no link (0) and use the platform info icon.
     */
    SIGN_IN(102, ItemType.STICKY, 0 , R.string.nav_sign_in, android.R.drawable.ic_dialog_info),
    BACKEND(103, R.string.nav_backend_url, R.drawable.menu_settings),
    ACCOUNTS(201, R.string.nav_my_accounts, R.drawable.menu_accounts),
    SECURE_MSG(202, R.string.secure_messaging, R.drawable.secure_messaging),
    MOVE_MONEY(204, R.string.nav_transfer_money_bills, R.drawable.menu_transfer_funds),
    ALERTS(208, R.string.nav_alerts, R.drawable.menu_alerts),
    PENDING(203, R.string.pending_approvals, R.drawable.menu_approvals),
    SIGN_OUT(210, ItemType.STICKY, 0, R.string.nav_sign_out, android.R.drawable.ic_dialog_info),
    SCHEDULED_AND_HISTORY(213, R.string.history_and_scheduled, R.drawable.menu_history),
    MAKE_REQUEST(214, R.string.requests, R.drawable.make_request),
    /**
     * Web view entries pass the link resource before the title, while in the short constructor the
     * title comes straight after the tag.
     */
    ORDER_CHEQUES(216, ItemType.WEBVIEW, R.string.link_order_cheques, R.string.nav_order_cheques, R.drawable.order_cheques),
    ESTATEMENTS(215, R.string.estatements_title, R.drawable.menu_estatement),
    DOWNLOAD_TRANSACTIONS(218, ItemType.WEBVIEW, R.string.link_download_transactions, R.string.download_transactions, R.drawable.download_transactions),
    SETTINGS(219, R.string.settings, R.drawable.menu_settings),
    FIND_US(2, R.string.nav_find_us, R.drawable.menu_findus),
    CONTACT_US(3, R.string.nav_contact_us, R.drawable.menu_contact),
    FORGOT_PW(4, R.string.nav_forgot_pw, R.drawable.menu_question),
    RATES(5, R.string.nav_rates, R.drawable.menu_rates),
    TUTORIAL(6, R.string.tutorials, R.drawable.menu_question),
    ABOUT_RBC_MOBILE(7, R.string.nav_about, R.drawable.menu_about),

    PRE_AUTH_LEGAL(60, ItemType.WEBVIEW, R.string.link_pre_auth_legal, R.string.nav_legal, R.drawable.menu_legal),
    POST_AUTH_LEGAL(61, ItemType.WEBVIEW, R.string.link_post_auth_legal, R.string.nav_legal, R.drawable.menu_legal),
    FAQ(62, ItemType.WEBVIEW, R.string.link_faq_section, R.string.nav_faq, R.drawable.menu_faq),
    PRIVACY_SECURITY(8, ItemType.WEBVIEW, R.string.link_privacy_security, R.string.nav_privacy_security, R.drawable.menu_privacy_security),

    MORE_ABOUT_BANKING(9, ItemType.WEBVIEW, R.string.link_more_about_banking, R.string.nav_about_rbc_royal_bank, R.drawable.menu_about),
    DIRECT_INVESTING(10, ItemType.WEBVIEW, R.string.link_direct_investing, R.string.nav_about_rbc_direct_investing, R.drawable.menu_direct_investing),
    DOMINION_SECURITIES(11, ItemType.WEBVIEW, R.string.link_dominion_security, R.string.nav_about_rbc_dominion_securities, R.drawable.menu_dominion_securities),

    /**
     * These two reuse the link resources of the two entries above but have their own tag and
     * title.
     */
    POST_AUTH_DIRECT_INVESTING(12, ItemType.WEBVIEW, R.string.link_direct_investing, R.string.nav_rbc_direct_investing, R.drawable.menu_direct_investing),
    POST_AUTH_DOMINION_SECURITIES(13, ItemType.WEBVIEW, R.string.link_dominion_security, R.string.nav_rbc_dominion_securities, R.drawable.menu_dominion_securities),

    ;

    /**
     * Tags are unique across all entries, so getByTag finds at most one match. They don't follow
     * declaration order: PENDING (203) is declared after ALERTS (208).
     */
    public final int tag;
    public final int title;
    public final int link;
    public final int icon;
    /**
     * The only field that is not final. The constructor starts it at null, and because it lives on
     * an enum constant, any value set later is shared by every user of that entry.
     */
    public String linkString;
    final ItemType type;

    /**
     * Short form for fragment entries: FIND_US(2, title, icon) becomes tag 2, type FRAGMENT, link
     * 0.
     */
    NavigationItem(int tag, int title, int icon) {
        this(tag, ItemType.FRAGMENT, 0, title, icon);
    }

    NavigationItem(int tag, ItemType type, int link, int title, int icon) {
        this.tag = tag;
        this.title = title;
        this.type = type;
        this.link = link;
        this.linkString = null;
        this.icon = icon;
    }

    /**
     * Linear scan over values(). Returns null for a tag no entry has, such as 0 or 999, so callers
     * must handle null.
     */
    public static NavigationItem getByTag(int tag) {
        for (NavigationItem item : NavigationItem.values()) {
            if (item.tag == tag)
                return item;
        }

        return null;
    }

    public enum ItemType {
        WEBVIEW,
        FRAGMENT,
        STICKY,
    }
}
