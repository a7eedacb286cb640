/*
 * Shows a help or tooltip message, with its title set as the toolbar title on each resume.
 * newInstance stores the title and message; onViewCreated then chooses how to render the message.
 * With spinnerVisible set, the message is shown as plain text in the tooltip style. Otherwise it
 * is parsed as HTML if it contains "<", or, if it equals one of three known string resources, gets
 * one phrase turned into a link by setLinkSpan. The OK button goes back.
 */
package com.obtelio.mobile.bud.common;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import app.annotation.LayoutRes;
import butterknife.BindView;
import app.session.SessionManager;
import app.root.StringUtils;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

@LayoutRes(R.layout.help_fragment)
public class HelpFragment extends BaseFragment
{

    @BindView(R.id.help_text_view)
    TextView helpTextView;

    @BindView(R.id.button_ok)
    SpinnerButton spinnerButtonOk;

    public String message;
    public String title;
    public boolean spinnerVisible;

    /**
     * Fields are assigned directly on the new instance; spinnerVisible stays false unless the
     * caller sets it before the view is created.
     */
    public static HelpFragment newInstance(String title, String message)
    {
        HelpFragment fragment = new HelpFragment();
        fragment.title = title;
        fragment.message = message;
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitleText(title);
    }

    public final void setLinkSpan(String message, String messageLink, boolean isClientBased, String stringToLink){

        if(isClientBased){
            // Only client-based links read the configured jurisdiction id; an empty id leaves the
            // link unchanged.
            String clientId = SessionManager.getInstance().config.getString("common.jurisdiction_id");

            if(!StringUtils.isEmpty(clientId)){
                // Keeps the text after the last underscore, e.g. "ab_7" gives "7", which is
                // appended to the link; with no underscore lastIndexOf is -1, so the whole id is
                // appended.
                String code = clientId.substring(clientId.lastIndexOf("_") + 1, clientId.length());
                messageLink = messageLink.concat(code);
            }
        }

        SpannableString link = new SpannableString(message);
        try{
            // If stringToLink is not in the message, indexOf gives -1 and setSpan throws; the
            // catch lets the text still be shown, just without a link.
            link.setSpan(new URLSpan(messageLink), message.indexOf(stringToLink) , message.indexOf(stringToLink) + stringToLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch(IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        helpTextView.setText(link);
        // Without LinkMovementMethod the URLSpan would be drawn but taps on it would not open the
        // link.
        helpTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @Override
    public void onViewCreated(View v, Bundle b)
    {

        if(spinnerVisible) {
            spinnerButtonOk.setVisibility(View.VISIBLE);
            helpTextView.setText(message);
            helpTextView.setTextAppearance(getContext(), R.style.font_regular_14_tooltip);
        }else {
            // A "<" anywhere is taken to mean the message holds HTML markup.
            if (message.contains("<")) {
                helpTextView.setTypeface(Typeface.DEFAULT);
                helpTextView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                // Messages are matched by exact equality with the resolved resource strings, so
                // any other text falls through to plain display.
                if(message.equals(getResources().getString(R.string.ach_transfer_list_help))){
                    String resourceString = getResources().getString(R.string.digital_banking_hub);
                    String messageString = "Digital Banking Hub";
                    setLinkSpan(message, resourceString, true, messageString);
                }else if(message.equals(getResources().getString(R.string.entrust_learn_more_label))){
                    String resourceString = getResources().getString(R.string.entrust_learn_more_page);
                    String messageString = getString(R.string.entrust_learn_more_label);
                    setLinkSpan(message, resourceString, false, messageString);
                }else if(message.equals(getResources().getString(R.string.dominion_tooltip))){
                    String resourceString = getResources().getString(R.string.dominion_securities_url);
                    String messageString = "Digital Banking Hub";
                    setLinkSpan(message, resourceString, false, messageString);
                }else {
                    helpTextView.setText(message);
                }
            }
        }

        spinnerButtonOk.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    goBack();
                }
            });

    }
}
