/*
 * Shows a money transfer for confirmation and then shows its outcome on the same screen. A Status
 * field tracks the stage and a ButtonMode selects which buttons act: in Default mode the footer's
 * middle and bottom buttons act, in Inline mode the two error-area buttons do. Subclasses supply
 * refreshButtons and the two click handlers. The show methods set the status, mode and header
 * fields, call refreshButtons and then animate the header. handleResult sorts a failed service
 * call into a challenge, a warning, a return to the previous screen, a failure screen or the
 * generic error handler.
 */
package com.obtelio.mobile.bud.movemoney.common;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.LayoutRes;
import app.confirmation.ConfirmationRow;
import app.errors2.ChallengeResult;
import app.errors2.ErrorKind;
import app.errors2.FieldErrorException;
import app.errors2.ServiceError;
import app.errors2.TitledServiceError;
import app.ui.flow.Callback;
import app.root.StringUtils;
import app.session.SessionManager;
import app.util.NullableStrings;
import values.LabeledValue;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.common.AccessibilityEventHelper;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.controls.AnimatedHeader;
import com.obtelio.mobile.bud.common.controls.SpinnerButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@LayoutRes(R.layout.fragment_move_money_confirmation)
public abstract class BaseConfirmationFragment extends BaseFragment implements ConfirmationListControl.EventListener, ConfirmationListControl.TextClickListener {

    /**
     * Default uses the footer buttons. Inline uses error_button1 and error_button2, which are
     * faded in by showInlineMessage.
     */
    public enum ButtonMode {
        Default, Inline
    }

    /**
     * Any status other than CONFIRMATION removes the toolbar navigation icon in
     * onCreateOptionsMenu.
     */
    public enum Status {
        CONFIRMATION, SUCCESS, WARNING, FAIL
    }

    @BindView(R.id.txt_company_name)
    protected TextView txtCompanyName;

    @BindView(R.id.confirmationList)
    protected ConfirmationListControl confirmationList;

    @BindView(R.id.animated_header_container)
    protected AnimatedHeader animatedHeader;

    /**
     * Inflated in onCreateView and attached to the confirmation list in onViewCreated, so
     * onCreateView must run first.
     */
    public View footerView;

    @BindView(R.id.error_button1)
    protected SpinnerButton button1_inline;

    @BindView(R.id.error_button2)
    protected Button button2_inline;

    public Button bottomButton;
    public SpinnerButton middleButton;
    public SpinnerButton topButton;
    public MenuItem editMenuItem;
    public TextView specialRateText;

    @BindView(R.id.txtError)
    TextView txtInlineMessage;

    @BindView(R.id.idscroll)
    protected ScrollView scrollView;

    @BindView(R.id.bottom)
    protected LinearLayout bottomLayout;

    /**
     * The show methods read headerTitle and headerMessage, so callers set them before showing an
     * outcome.
     */
    public Status status = Status.CONFIRMATION;
    public ButtonMode buttonMode = ButtonMode.Default;
    public String headerTitle;
    public String headerMessage;
    public boolean exchangeRateVisible;
    public boolean exchangeRateEnabled;
    /**
     * Stays "" unless onCreateView finds a mailto address in crossCurrencyHtml; it is the
     * recipient in onTextClicked.
     */
    public String supportEmail = "";
    public String transferId;
    public String crossCurrencyHtml;
    /**
     * Although typed as ConfirmationRow, onViewCreated iterates the entries as Object and also
     * accepts Pair and LabeledValue entries.
     */
    public List<ConfirmationRow> extraRows;

    /**
     * Called after status and buttonMode change, so an implementation can choose buttons from both
     * fields.
     */
    public abstract void refreshButtons();

    @OnClick(R.id.error_button1)
    public abstract void button_middleClicked();

    @OnClick(R.id.error_button2)
    public abstract void button_bottomClicked();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once per fragment creation; onCreateView takes the support email address from it.
        crossCurrencyHtml = SessionManager.getInstance().config.getString("common.documents.cross_currency.html");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!status.equals(Status.CONFIRMATION)) {
            toolbar.setNavigationIcon(null);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root gets no layout params from a container.
        footerView = inflater.inflate(R.layout.baseconfirmation_footer, null);
        exchangeRateEnabled = SessionManager.getEntitlementChecker().canViewTransferHistory();
        exchangeRateVisible = SessionManager.getEntitlementChecker().canAccessTransfers();
        middleButton = footerView.findViewById(R.id.button_middle);
        middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_middleClicked();
            }
        });

        bottomButton = footerView.findViewById(R.id.button_bottom);
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_bottomClicked();
            }
        });

        // The top button is always hidden here, and its listener does nothing.
        topButton = footerView.findViewById(R.id.button_top);
        topButton.setVisibility(View.GONE);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        specialRateText = footerView.findViewById(R.id.txtSpecialRate);

        // the support address is the text between "mailto:" and the query string of the link
        if(!StringUtils.isEmpty(crossCurrencyHtml) && crossCurrencyHtml.contains("mailto:") && crossCurrencyHtml.contains("?")) {
            // The "?" is searched from the first "mailto:" onwards; if none follows it,
            // supportEmail stays "". 7 is the length of "mailto:". Example:
            // "mailto:" at 10 and "?" at 30 gives substring(17, 30).
            int mailtoIndex = crossCurrencyHtml.indexOf("mailto:");
            int questionMarkindex = crossCurrencyHtml.indexOf("?", mailtoIndex);
            if (questionMarkindex != -1) {
                supportEmail = crossCurrencyHtml.substring(mailtoIndex + 7, questionMarkindex);
            }
        }

        // The footer and its buttons exist before the base view is returned, so onViewCreated can
        // attach the footer.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets SUCCESS and refreshes the buttons, then fills the header with the current time, the
     * title and the message in a 28 size. A message containing "<" is parsed as legacy HTML and
     * any other message is set as plain text. A null or empty message leaves the inline text as it
     * was.
     */
    public final void showSuccess() {
        status = Status.SUCCESS;
        showDrawerNavigation();

        refreshButtons();
        Date today = Calendar.getInstance().getTime();
        animatedHeader.setDateTime(today);
        animatedHeader.setHeaderText(headerTitle);
        animatedHeader.getHeaderMessage().setTextSize(28);
        if (!NullableStrings.isNullOrEmpty(headerMessage)) {
            if (headerMessage.contains("<")) {
                txtInlineMessage.setText(Html.fromHtml(headerMessage, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtInlineMessage.setText(headerMessage);
            }
        }
        animatedHeader.showSuccess();
        animatedHeader.setContentDescription(headerTitle + ". " + today);
        AccessibilityEventHelper.sendAccessibilityEventAfterShortDelay(animatedHeader);
    }

    /**
     * Same as showSuccess, and the status is also SUCCESS, but it plays the document-required
     * animation through showHeaderAnimation and then fades the inline message in over 500 ms.
     */
    public final void showDocRequired() {
        status = Status.SUCCESS;
        showDrawerNavigation();

        refreshButtons();
        Date today = Calendar.getInstance().getTime();
        animatedHeader.setDateTime(today);
        animatedHeader.setHeaderText(headerTitle);
        animatedHeader.getHeaderMessage().setTextSize(28);
        if (!StringUtils.isEmpty(headerMessage)) {
            if (headerMessage.contains("<")) {
                txtInlineMessage.setText(Html.fromHtml(headerMessage, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtInlineMessage.setText(headerMessage);
            }
        }
        showHeaderAnimation(R.drawable.animation_doc_required);
        animatedHeader.setContentDescription(headerTitle + ". " + today);
        AccessibilityEventHelper.sendAccessibilityEventAfterShortDelay(animatedHeader);
        ObjectAnimator.ofFloat(txtInlineMessage, TextView.ALPHA, 0.0f, 1.0f).setDuration(500).start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The buttons are refreshed before the footer is attached to the list.
        refreshButtons();

        confirmationList.setFooter(footerView);
        confirmationList.setEventListener(this);
        confirmationList.setTextClickableListener(this);

        // This listener is never removed, so it runs on every layout pass. It pulls the header up
        // under the toolbar, overlapping by 1px. Example: a 56px toolbar gives topMargin -55.
        // The params are set (which requests another layout) only when the margin changes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final RelativeLayout.LayoutParams animatedHeaderParams = (RelativeLayout.LayoutParams) animatedHeader
                                .getLayoutParams();
                        int topMargin = -getToolbar(BaseConfirmationFragment.this).getMeasuredHeight() + 1;
                        if (animatedHeaderParams.topMargin == topMargin) return;
                        animatedHeaderParams.topMargin = topMargin;
                        animatedHeader.setLayoutParams(animatedHeaderParams);
                    }

                });

        if (extraRows != null) {
            // Entries are dispatched by runtime type. Pair values are cast to String, and entries
            // of any other type are skipped.
            for (Object row : extraRows) {
                if (row instanceof Pair) {
                    confirmationList.addKeyValue((String) ((Pair) row).first, (String) ((Pair) row).second);
                } else if (row instanceof LabeledValue) {
                    confirmationList.addText((LabeledValue) row);
                } else if (row instanceof ConfirmationRow) {
                    confirmationList.addRow((ConfirmationRow) row);
                }
            }
        }
        // txtCompanyName is bound as optional and may be null. The household name is shown only
        // when there are several households.
        if (txtCompanyName != null) {
            if (hasMultipleHouseholds()) {
                txtCompanyName.setText(SessionManager.getInstance().currentHousehold.getHouseHoldName());
                txtCompanyName.setVisibility(View.VISIBLE);
            } else {
                txtCompanyName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the confirm-or-cancel prompt in the header while the transfer awaits confirmation.
     * Subclasses call this once their view is created.
     */
    public final void initViews() {
        if (status == Status.CONFIRMATION) {
            animatedHeader.setHeaderInfoText(getString(R.string.transfer_header_confirm_cancel));
        }
    }

    /**
     * buttonMode becomes Inline before refreshButtons, so the refresh sees the inline buttons. The
     * warning animation plays, then showInlineMessage swaps the list for the message.
     */
    public final void showWarning() {
        txtCompanyName.setVisibility(View.GONE);
        status = Status.WARNING;
        showDrawerNavigation();
        buttonMode = ButtonMode.Inline;

        refreshButtons();
        Date today = Calendar.getInstance().getTime();
        animatedHeader.setDateTime(today);
        animatedHeader.setHeaderText(headerTitle);

        if (!StringUtils.isEmpty(headerMessage)) {
            if (headerMessage.contains("<")) {
                txtInlineMessage.setText(Html.fromHtml(headerMessage, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtInlineMessage.setText(headerMessage);
            }
        }

        showHeaderAnimation(R.drawable.animation_warning);
        showInlineMessage();
    }

    /**
     * Header title, current time and the given failure drawable; the content description is the
     * title, ". " and that time, read out after a short delay.
     */
    public final void showHeaderAnimation(final int resId) {
        Date today = Calendar.getInstance().getTime();

        animatedHeader.setDateTime(today);
        animatedHeader.setHeaderText(headerTitle);
        animatedHeader.showFailure(resId);
        animatedHeader.setContentDescription(headerTitle + ". " + today);
        AccessibilityEventHelper.sendAccessibilityEventAfterShortDelay(animatedHeader);
    }

    /**
     * Both this method and getMiddleButton return null only when buttonMode is null, since both
     * enum values are handled.
     */
    public final Button getBottomButton() {
        if (buttonMode == ButtonMode.Default) {
            return bottomButton;
        } else if (buttonMode == ButtonMode.Inline) {
            return button2_inline;
        } else {
            return null;
        }
    }

    public final SpinnerButton getMiddleButton() {
        if (buttonMode == ButtonMode.Default) {
            return middleButton;
        } else if (buttonMode == ButtonMode.Inline) {
            return button1_inline;
        } else {
            return null;
        }
    }

    /**
     * error must be non-null unless it is a ChallengeResult, because the checks after that read
     * error.category. The checks run in order, so an INCOMPLETE_ERROR that is also a
     * FieldErrorException is shown as a warning.
     */
    public final void handleResult(ServiceError error, Callback<ChallengeResult> challengeCallback) {
        if (error instanceof ChallengeResult) {
            challengeCallback.accept((ChallengeResult) error);
        } else if (ErrorKind.INCOMPLETE_ERROR.equals(error.category)) {
            // The body is the service message, a blank line, then the auto-release text.
            setErrorMessage(getString(R.string.send_money_incomplete),  error.getMessage() + "\n\n" + getString(R.string.send_money_autorelease_error));
            showWarning();
            setLoading(false, getMiddleButton());
        } else if (error instanceof FieldErrorException) {
            if (baseActivity != null) {
                // The field error is left on the activity before the fragment goes back.
                baseActivity.pendingError = (FieldErrorException) error;
            }
            goBack();
        } else if (ErrorKind.UNKNOWN_ERROR.equals(error.category)) {
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
            status = Status.WARNING;
            headerTitle = getResources().getString(R.string.send_money_unknown_error_header);

            String headerMessage = getResources().getString(R.string.send_money_unknown_error_details);
            String formattedCode = error.getFormattedCode();
            // With a code, the details text gets "\n\n" and the code appended. Without one, the
            // details text stands alone.
            if (formattedCode != null) {
                headerMessage = headerMessage + "\n\n" + formattedCode;
            }
            this.headerMessage = headerMessage;

            showWarning();
            setLoading(false, getMiddleButton());
        } else if (error instanceof TitledServiceError) {
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
            headerTitle = getResources().getString(R.string.send_money_failed);
            headerMessage = error.getMessage();

            txtCompanyName.setVisibility(View.GONE);
            status = Status.FAIL;
            showDrawerNavigation();
            buttonMode = ButtonMode.Inline;

            refreshButtons();
            Date today = Calendar.getInstance().getTime();
            animatedHeader.setDateTime(today);
            animatedHeader.setHeaderText(headerTitle);

            if (headerMessage.contains("<")) {
                txtInlineMessage.setText(Html.fromHtml(headerMessage, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtInlineMessage.setText(headerMessage);
            }

            Date now = Calendar.getInstance().getTime();
            animatedHeader.setDateTime(now);
            animatedHeader.setDateTime(Calendar.getInstance().getTime());
            animatedHeader.setHeaderText(headerTitle);
            animatedHeader.showFailure();
            animatedHeader.setContentDescription(headerTitle + ". " + now);
            AccessibilityEventHelper.sendAccessibilityEventAfterShortDelay(animatedHeader);

            showInlineMessage();
            setLoading(false, getMiddleButton());
        } else {
            // The spinner is stopped before the error is passed to the generic handler.
            setLoading(false, getMiddleButton());
            progressHelper.handleError(error);
        }
    }

    /**
     * Only stores the values and sets WARNING. A show method must be called to display them.
     */
    public final void setErrorMessage(String title, String message) {
        status = Status.WARNING;
        headerTitle = title;
        headerMessage = message;
    }

    public final void addConfirmationNumber(String priLabel, String priNumber, String secNumber) {
        // Equal non-zero numbers give one row labelled with the approval id. Otherwise only a
        // non-zero primary number is shown, and a secondary number alone is never shown. Example:
        // "123" and "123" gives one approval-id row with "123"; "123" and "456" gives a priLabel
        // row with "123".
        if (isNonZeroValue(priNumber) && isNonZeroValue(secNumber) && secNumber.equals(priNumber)) {
            confirmationList.addRow(ConfirmationRow.create(getString(R.string.approval_id), secNumber, getResources().getString(R.string.confirmation_number) + ". " + secNumber));
        } else if (isNonZeroValue(priNumber)) {
            confirmationList.addRow(ConfirmationRow.create(priLabel, priNumber, getResources().getString(R.string.confirmation_number) + ". " + priNumber));
        }
    }

    @Override
    public final void onTextClicked() {
        String recipient = supportEmail;
        String subject = "Transfer ID " + transferId;

        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("application/octet-stream");

        email.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A static accessor so the layout listener in onViewCreated can read the toolbar.
     */
    public static Toolbar getToolbar(BaseConfirmationFragment f) {
        return f.toolbar;
    }

    /**
     * Fades the confirmation list out and the scroll area and message in over 500 ms, and the two
     * inline buttons in over 1000 ms. It sets Inline mode but does not call refreshButtons.
     */
    public final void showInlineMessage() {
        buttonMode = ButtonMode.Inline;
        scrollView.setVisibility(View.VISIBLE);
        // Makes links in an HTML message respond to taps.
        txtInlineMessage.setMovementMethod(LinkMovementMethod.getInstance());

        ObjectAnimator.ofFloat(confirmationList, TextView.ALPHA, 1.0f, 0.0f).setDuration(500).start();
        ObjectAnimator.ofFloat(scrollView, ScrollView.ALPHA, 0.0f, 1.0f).setDuration(500).start();
        ObjectAnimator.ofFloat(txtInlineMessage, TextView.ALPHA, 0.0f, 1.0f).setDuration(500).start();
        ObjectAnimator.ofFloat(button1_inline, Button.ALPHA, 0.0f, 1.0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(button2_inline, Button.ALPHA, 0.0f, 1.0f).setDuration(1000).start();
    }

    @Override
    public final void onEventConfirmed() {
        // The exchange-rate event opens the FX rates link in a web view titled with the exchange
        // page title.
        navigateTo(DefaultWebViewFragment.newInstance(getFxRatesLink(), getResources().getString(R.string.move_money_exchange_web_title)), true);
    }

}
