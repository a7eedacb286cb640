/*
 * Lets the user write a secure message, either new or as a reply to replyMessage, and sends it to
 * the server through a queued network request. onStart attaches watchers that check subject and
 * body on every change and show inline error labels. The send action reads those labels'
 * visibility instead of re-checking length and characters itself. Sending blocks the UI, shows the
 * progress bar and routes the outcome to SecureMessageSendCallback through the success and error
 * listeners. Leaving with text entered goes through a discard dialog, and onStop cancels the
 * shared SecureMessageService.
 */
package com.obtelio.mobile.bud.secure_msg;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import app.annotation.LayoutRes;
import app.network.callbacks.MessageDetailsErrorListener2;
import app.network.callbacks.SecureMessageService;
import app.network.callbacks.SendMessageResponseListener;
import app.dialogs.ActionCallback;
import app.dialogs.DialogFactory;
import app.endpoint.DateUtils;
import app.endpoint.EndpointFactory;
import app.ui.flow.ValidationErrorHandler;
import app.secure.messages.SecureMessage;
import app.root.StringUtils;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageSendRequest;
import com.obtelio.mobile.volleyws.messages.secure_msg.SecureMessageSendResponseDTO;

import java.util.List;
import java.util.Map;

@LayoutRes(R.layout.securemsg_compose)
public class SecureMessageComposeFragment extends BaseFragment {

    public static final int DEFAULT_INT = 0;

    //Views
    @BindView(R.id.invalidFormError) TextView invalidFormError;
    @BindView(R.id.generalFieldValidationError) TextView generalFieldValidationError;
    @BindView(R.id.securemsg_subject) EditText messageSubject;
    @BindView(R.id.subjectError) TextView subjectError;
    @BindView(R.id.subjectFieldValidationError) TextView subjectFieldValidationError;
    @BindView(R.id.msg_body) EditText messageBody;
    @BindView(R.id.messageError) TextView messageError;
    @BindView(R.id.messageFieldValidationError) TextView messageFieldValidationError;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    //Etc
    public SecureMessageService messageRepository;
    /**
     * Set by the caller before the fragment is shown; when non-null, onStart prefills a quoted
     * reply and send copies its messageId into inReplyTo.
     */
    public SecureMessage replyMessage;
    public Map<String, List<SecureMessage>> messageGroups;
    public ValidationErrorHandler helper;
    /**
     * Kept in fields so onStart can remove the previous watcher before adding a new one, since
     * onStart can run several times in one fragment lifetime.
     */
    private TextWatcher subjectWatcher;
    private TextWatcher bodyWatcher;
    /**
     * Set once the reply text has been written, so later onStart calls do not overwrite what the
     * user typed since.
     */
    private boolean replyPrefilled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // One service per fragment: its context prepares and queues the send request, and it is
        // cancelled in onStop.
        messageRepository = new SecureMessageService(getContext());

        helper = new ValidationErrorHandler();
        helper.fragment = this;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        baseActivity.getMenuInflater().inflate(R.menu.menu_securemsg_compose, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setToolbarTitleText(getString(R.string.compose));
    }

    @Override
    public void onPause() {
        // Hides the progress bar when the fragment pauses so it is not still showing when the user
        // returns.
        progressBar.setVisibility(View.GONE);

        super.onPause();
    }

    @Override
    public boolean allowsBackPress() {

        // When both fields are blank as StringUtils.isBlank judges them, the method returns false
        // without showing a dialog.
        if (!StringUtils.isBlank(messageSubject.getText().toString())
                || !StringUtils.isBlank(messageBody.getText().toString())) {

            Context context = getContext();

            DialogFactory.showTouchAwareDialog(context, context.getString(R.string.secure_msg_discard)
                    , null
                    , null
                    , new ActionCallback() {
                        @Override
                        public void run() {
                            // Clearing both fields first means a later call to this method finds
                            // them blank and returns false.
                            messageSubject.setText("");
                            messageBody.setText("");
                            goBack();
                        }
                    }
                    , context.getString(R.string.cancel_dialog)
                    , context.getString(R.string.discard)
                    , context.getString(R.string.secure_msg_discard)).show();

            // True is returned as soon as the dialog is shown, before the user picks either
            // option.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {

            String subject = messageSubject.getText().toString();
            String body = messageBody.getText().toString();

            // The keyboard is hidden before any dialog or the progress bar appears.
            hideSoftInput(getActivity());

            // Three outcomes are checked in order: a blank field shows a must-complete dialog, a
            // visible inline error shows a correct-errors dialog, otherwise the message is sent;
            // for example, a 70-character subject has already made subjectError visible, so the
            // second branch stops the send.
            Context context = getContext();

            //Client side validation
            if (StringUtils.isBlank(subject) || StringUtils.isBlank(body)) {
                DialogFactory.showActionDialog(context, context.getString(R.string.please_complete_message)
                        , context.getString(R.string.secure_msg_must_complete)
                        , null
                        , context.getString(R.string.ok)).show();

            } else if (subjectError.getVisibility() == View.VISIBLE
                    || messageError.getVisibility() == View.VISIBLE) {
                DialogFactory.showActionDialog(context, context.getString(R.string.please_correct_errors)
                        , context.getString(R.string.secure_msg_correct_errors)
                        , null
                        , context.getString(R.string.ok)).show();

            } else { //continue to send

                // The UI is blocked and all four server-side error labels are hidden before the
                // request, so errors from an earlier attempt are not left showing.
                setUiBlocked(true);
                progressBar.setVisibility(View.VISIBLE);
                generalFieldValidationError.setVisibility(View.GONE);
                subjectFieldValidationError.setVisibility(View.GONE);
                messageFieldValidationError.setVisibility(View.GONE);
                invalidFormError.setVisibility(View.GONE);

                final SecureMessage toBeSent = new SecureMessage();
                toBeSent.subject = subject;
                toBeSent.body = body;

                // For a new message inReplyTo stays unset; for a reply it carries the original
                // message's id.
                if (replyMessage != null) {
                    toBeSent.inReplyTo = replyMessage.messageId;
                }

                // The callback holds this fragment and the outgoing message; both listeners below
                // report to it.
                SecureMessageSendCallback callback = new SecureMessageSendCallback(this, toBeSent);

                // The request body is copied field by field from toBeSent, so both carry the same
                // subject, body and inReplyTo.
                SecureMessageSendRequest request = new SecureMessageSendRequest();
                request.subject = toBeSent.subject;
                request.body = toBeSent.body;
                request.inReplyTo = toBeSent.inReplyTo;

                LorveriaVolleyRequest volleyRequest = EndpointFactory.createRequest(
                        EndpointFactory.ServiceOperation.SECURE_MESSAGE_CREATE, SecureMessageSendResponseDTO.class);
                volleyRequest.setTag("c");
                // The service's context, not the fragment's, is used both to prepare the request
                // and to reach the queue.
                Context serviceContext = messageRepository.context;
                volleyRequest.prepareRequest(request, serviceContext);
                volleyRequest.successListener = new SendMessageResponseListener(callback);
                // The error listener also receives the service, while the success listener
                // receives only the callback.
                volleyRequest.errorListener = new MessageDetailsErrorListener2(messageRepository, callback);
                VolleyManager.getInstance(serviceContext).addToQueue(volleyRequest);

            }

        }

        // Returns false for every item, including after a send has been queued.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();


        // Removing the old watcher first keeps one watcher per field when onStart runs again after
        // a stop.
        messageSubject.removeTextChangedListener(subjectWatcher);
        subjectWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String subject = editable.toString();
                String message = "";

                // The subject limit is 65 characters: a 66-character subject yields the size text,
                // 65 and the chars text joined by spaces, with a trailing space.
                if (subject.length() > 65) {
                    message += String.format("%s %s %s "
                            , getContext().getString(R.string.secure_msg_subj_size), 65, getContext().getString(R.string.secure_msg_chars));
                }
                // Matches the whole text when any one of % " * $ ( ) _ + # @ ! ^ ~ { } < > or a
                // backslash appears anywhere; [\s\S] also spans line breaks. For example, "Fees
                // 5%" is flagged, and a 66-character subject containing # gets both messages.
                if (subject.matches("[\\s\\S]*[%\"*$()_+#@!^~{}<>\\\\][\\s\\S]*")) {
                    message += getContext().getString(R.string.secure_msg_forbidden_subject_chars);
                }

                // Either or both problems show in one label; when none apply the label is hidden,
                // which also lifts the block on sending.
                if (message.length() > 0) {

                    subjectError.setText(message);
                    subjectError.setVisibility(View.VISIBLE);

                } else {
                    subjectError.setVisibility(View.GONE);
                }
            }
        };
        messageSubject.addTextChangedListener(subjectWatcher);

        messageBody.removeTextChangedListener(bodyWatcher);
        bodyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String body = editable.toString();
                String message = "";

                // The body limit is 4000 characters, and its size message is built the same way as
                // the subject's.
                if (body.length() > 4000) {
                    message += String.format("%s %s %s "
                            , getContext().getString(R.string.secure_msg_body_size), 4000, getContext().getString(R.string.secure_msg_chars));
                }
                // The body forbids a smaller set than the subject, namely " * _ + ^ ~ { } < > and
                // a backslash, so "Cost $5 (approx)!" passes here but would be flagged in the
                // subject.
                if (body.matches("[\\s\\S]*[\"\\*_+^~{}<>\\\\][\\s\\S]*")) {
                    message += getContext().getString(R.string.secure_msg_forbidden_body_chars);
                }

                if (message.length() > 0) {

                    messageError.setText(message);
                    messageError.setVisibility(View.VISIBLE);

                } else {
                    messageError.setVisibility(View.GONE);
                }

            }
        };
        messageBody.addTextChangedListener(bodyWatcher);

        // The watchers are attached before this prefill, so setText runs them and any problem in
        // the quoted text is shown at once.
        if (replyMessage != null && !replyPrefilled) {
            replyPrefilled = true;

            Context context = getContext();
            String format = "%s %s";
            String prefix = context.getString(R.string.secure_msg_re); //localized

            // If the localized prefix were "Re:", a subject "Re: Loan" would stay as it is and
            // "Loan" would become "Re: Loan".
            String subjectReply = replyMessage.subject.startsWith(prefix) ?
                    replyMessage.subject : String.format(format, prefix, replyMessage.subject);
            messageSubject.setText(subjectReply);

            // Two leading line breaks leave empty lines at the top for the reply, followed by the
            // separator, the original date with a colon, and the original body, each on its own
            // line.
            String autoReplyText = String.format("%n%n%s%n%s:%n%s"
                    , context.getString(R.string.secure_msg_reply_separator)
                    , DateUtils.formatLocalDate(replyMessage.date)
                    , replyMessage.body);
            messageBody.setText(autoReplyText);
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        // The service is cancelled on every stop, after the superclass call.
        messageRepository.cancel();
    }

}
