/*
 * Shows one secure message and offers archive, delete and reply from the options menu. The caller
 * sets the message before display; it is saved to and restored from the instance state bundle,
 * written into the views in onStart and marked read there. Which menu items are visible depends on
 * the message's folder and its canReply flag. Archive and delete each ask for confirmation, then
 * block the UI and ask SecureMessageService to perform the action with a callback that holds this
 * fragment. Reply opens the compose fragment with this message as replyMessage.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.network.callbacks.SecureMessageService;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.DateUtils;
import app.secure.messages.SecureMessage;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;

import java.util.List;
import java.util.Map;

@LayoutRes(R.layout.securemsg_detail)
public class SecureMessageDetailsFragment extends BaseFragment {

    public static final int DEFAULT_INT = 0;

    //Views
    @BindView(R.id.securemsg_subject) TextView messageSubject;
    @BindView(R.id.securemsg_date) TextView messageTimestamp;
    @BindView(R.id.msg_body) TextView messageBody;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    //Etc
    public SecureMessageService messageRepository;
    public SecureMessage message;
    public Map<String, List<SecureMessage>> messageGroups;
    public SecureMessageDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        messageRepository = new SecureMessageService(getContext());

        // A recreated fragment no longer has the field its caller set, so the message is read back
        // from the bundle under the same "message" key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            message = (SecureMessage) savedInstanceState.getSerializable("message");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("message", message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The toolbar title is left empty; the subject appears in the messageSubject view instead.
        setToolbarTitleText("");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        baseActivity.getMenuInflater().inflate(R.menu.menu_securemsg_detail, menu);

        if (menu != null) {
            // For folder "Archived", reply and archive are hidden and delete stays. Any other
            // folder that is not "Inbox" hides reply only. "Inbox" with canReply false hides
            // reply, and "Inbox" with canReply true leaves every item shown.
            if (!"Inbox".equals(message.folder)) { //not in inbox
                MenuItem item = menu.findItem(R.id.action_reply); //only allow reply in inbox
                if (item != null) {
                    item.setVisible(false);
                }

                if ("Archived".equals(message.folder)) { //in archive
                    item = menu.findItem(R.id.action_archive);
                    if (item != null) {
                        item.setVisible(false);
                    }
                }
            } else if (!message.canReply) {//message should not be replied to
                MenuItem item = menu.findItem(R.id.action_reply);
                if (item != null) {
                    item.setVisible(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Hides the progress bar on pause so it is not still showing after the fragment returns.
        progressBar.setVisibility(View.GONE);

        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_archive) {

            Context context = getContext();

            // Nothing happens until the user confirms; then the UI is blocked, the progress bar is
            // shown and the action name "Archive" goes to the service.
            DialogFactory.showTouchAwareDialog(context, context.getString(R.string.secure_msg_archive), null, null
                    , new ActionCallback() {
                        @Override
                        public void run() {

                            setUiBlocked(true);
                            progressBar.setVisibility(View.VISIBLE);

                            messageRepository.performAction(message
                                    , "Archive"
                                    , new SecureMessageArchiveCallback(SecureMessageDetailsFragment.this));

                        }
                    }, context.getString(R.string.cancel_dialog), context.getString(R.string.archive), context.getString(R.string.secure_msg_archive)).show();

        } else if (item.getItemId() == R.id.action_delete) {

            Context context = getContext();

            DialogFactory.showTouchAwareDialog(context, context.getString(R.string.secure_msg_delete), null, null
                    , new ActionCallback() {
                        @Override
                        public void run() {

                            setUiBlocked(true);

                            progressBar.setVisibility(View.VISIBLE);

                            // Same flow as archive, with the action name "Delete" and a delete
                            // callback that holds this fragment.
                            messageRepository.performAction(message
                                    , "Delete"
                                    , new SecureMessageDeleteCallback(SecureMessageDetailsFragment.this));
                        }
                    }, context.getString(R.string.cancel_dialog), context.getString(R.string.delete_plain), context.getString(R.string.secure_msg_delete)).show();

        } else if (item.getItemId() == R.id.action_reply) {
            // The compose fragment receives the same message object and groups, and its onStart
            // uses replyMessage to prefill a quoted reply.
            SecureMessageComposeFragment fragment = new SecureMessageComposeFragment();
            fragment.messageGroups = messageGroups;
            fragment.replyMessage = message;

            navigateTo(fragment, true);
        }

        // Returns false for every item, whether or not an action was started.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        // When message is null, the views keep the contents the layout gives them.
        if (message != null) {
            messageSubject.setText(message.subject);
            messageTimestamp.setText(DateUtils.formatLocalDate(message.date));
            messageBody.setText(message.body);

            // read is set on the in-memory object each time the fragment starts; no request is
            // made here for it.
            message.read = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The service is cancelled on every stop, after the superclass call.
        messageRepository.cancel();
    }
}
