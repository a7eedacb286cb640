/*
 * Builds the signed-in account summary list from five parallel network calls and keeps its
 * notification badges current. loadAccountData resets two shared counters and fires requests for
 * alert, approval-badge and secure-message counts, the account list and credit card offers. Each
 * completion callback stores its value, bumps the completion counter and calls rebuildAdapter,
 * which assembles the RecyclerView sections once enough calls have finished. onPrimaryAction,
 * onSecondaryAction and onPageChanged later patch the header section through the rowItems array
 * and header row built there. Separately, onResume shows a one-time congratulations dialog or a
 * biometrics offer, and may finish a pending biometric re-registration.
 */
package com.obtelio.mobile.bud.account.summary;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.activities.PostAuthMainActivity;
import com.obtelio.mobile.bud.biometrics.BiometricsOfferFragment;
import com.obtelio.mobile.bud.common.BaseFragment;
import com.obtelio.mobile.bud.common.DefaultWebViewFragment;
import com.obtelio.mobile.bud.common.DeviceHashUtils;
import com.obtelio.mobile.bud.common.SectionedAdapter;
import com.obtelio.mobile.bud.common.controls.FloatingMenu;
import com.obtelio.mobile.bud.manage_payees.AlneNoFragment;
import com.obtelio.mobile.bud.movemoney.transferfunds.PersonalTransferFragment;
import com.obtelio.mobile.bud.transfers.ui.DominionTransferFragment;
import com.obtelio.mobile.bud.caltaro.ACHTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.C2CTransferTemplateListFragment;
import com.obtelio.mobile.bud.caltaro.WireTransferTemplateListFragment;
import com.obtelio.mobile.volleyws.messages.accounts.RBCAccountListRequest;
import com.obtelio.mobile.volleyws.messages.accounts.RBCAccountListResponse;
import com.obtelio.mobile.volleyws.messages.alert.RBCCreditCardOfferResponse;
import com.obtelio.mobile.volleyws.messages.common.LorveriaRequest;

import app.accountsummary.AccountActivationCallback;
import app.accountsummary.AccountListAdapter;
import app.accountsummary.HouseholdSummaryAdapter;
import app.accountsummary.NotificationSummaryAdapter;
import app.accountsummary.RefreshSummaryRunnable;
import app.accountsummary.StoreOrWebLinkSpan;
import app.accountsummary.SummaryActionListener;
import app.annotation.LayoutRes;
import app.biometrics.signin.BiometricKeyManager;
import app.biometrics.signin.BiometricPrefs;
import app.biometrics.AccountStatus;
import app.biometrics.BiometricsEntry;
import app.dialogs.ActionCallback;
import app.dialogs.ConfirmDialogColorListener;
import app.dialogs.DialogFactory;
import app.dialogs.NullActionClickListener;
import app.dialogs.SummaryActionClickListener;
import app.endpoint.EndpointFactory;
import app.lorveria.volley.LorveriaVolleyRequest;
import app.lorveria.volley.VolleyManager;
import app.network.callbacks.AccountDetailsErrorListener2;
import app.network.callbacks.AccountSummaryListener;
import app.network.callbacks.AccountsListErrorListener;
import app.network.callbacks.AlertService;
import app.network.callbacks.ApprovalBadgesService;
import app.network.callbacks.BiometricRegistrationRequest;
import app.network.callbacks.CreditCardOfferResponseListener;
import app.network.callbacks.PayeeRequestHandler;
import app.network.callbacks.SecureMessageService;
import app.network.callbacks.TransferRequestHandler;
import app.rules.CardStateCheck;
import app.root.StringUtils;
import app.verification.Account;
import app.verification.QuestionStore;
import account.AccountGroup;
import account.AccountGroups;
import account.details.Utils2;
import app.root.RootChecker;
import app.session.SessionManager;
import notifications.NotificationCounts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the signed-in user's account groups together with notification badges and quick actions.
 */
@LayoutRes(R.layout.image_header_recycler_view)
public class AccountSummaryFragment extends BaseFragment implements OffersAdapter.OfferSelectionListener, SummaryActionListener {
	/**
	 * Shown by loadAccountData and hidden when the list is built, when the retry view appears, or
	 * when the view is destroyed.
	 */
	@BindView(R.id.progress_bar)ProgressBar progressBar;
	/**
	 * Created in onViewCreated and shown by rebuildAdapter only after every request succeeded and
	 * at least one menu item is enabled.
	 */
	public FloatingMenu floatingMenu;
	/**
	 * Static, together with thankYouName: onCreate shows the thank-you dialog only when the name
	 * is non-empty and this count is above zero, and onViewCreated resets both to -1 and "".
	 */
	public static int thankYouCount;
	public static String thankYouName;
	@BindView(R.id.image_header_recycler_view) RecyclerView recyclerView;
	@BindView(R.id.image_header_recycler_view_wrapper) FrameLayout wrapperView;
	public TransferRequestHandler accountListService;
	public AlertService alertsService;
	public ApprovalBadgesService accountService;
	public SecureMessageService messageService;
	public PayeeRequestHandler creditCardOfferService;
	public AccountSummaryHeaderAdapter.HeaderItem headerItem;
	public int alertsCount = 0;
	public int pendingNotificationCount = 0;
	public int unreadMessagesCount = 0;
	public int creditCardOfferCount = 0;
	public AccountGroups accountSummary;
	/**
	 * Counts completed requests, not outstanding ones; loadAccountData replaces it, and
	 * rebuildAdapter reads it, so rebuildAdapter must not run before the first load.
	 */
	public AtomicInteger pendingRequestCount;
	/**
	 * Incremented only by the account-list and credit-card-offer failure callbacks; badge-count
	 * failures fall back to zero and are not counted here.
	 */
	public AtomicInteger failedRequestCount;
	/**
	 * Shared between rebuildAdapter, which fills it, and the three badge callbacks, which replace
	 * the header entry in place.
	 */
	public SectionedAdapter.Section[] rowItems;
	public AccountSummaryHeaderAdapter summaryAdapter;
	public NotificationSummaryAdapter headerRow;
	/**
	 * Static flag; when true, onViewCreated forces a fresh load even if a cached summary exists,
	 * then clears it.
	 */
	public static boolean skipAccountReload;
	/**
	 * Static, so the congratulations dialog appears at most once while the process lives, however
	 * often onResume runs.
	 */
	public static boolean congratsShown;
	public LinearLayoutManager layoutManager;
	public androidx.appcompat.app.AlertDialog summaryDialog;
	@BindView(R.id.try_again_container)LinearLayout tryAgainContainer;
	@BindView(R.id.try_again_message)TextView tryAgainMessage;
	@BindView(R.id.last_login_txt) protected TextView lastLoginTxt;
	/**
	 * Obtained in initViewModels and passed to the biometric identity check in onResume.
	 */
	public QuestionStore sessionState;

	@Override
	public final void initViewModels() {
		super.initViewModels();
		sessionState = getViewModel(QuestionStore.class);
	}

	/**
	 * The five service objects are built here so that loadAccountData and onStop can use them;
	 * each is bound to this fragment's context.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountListService = new TransferRequestHandler(getContext());
		alertsService = new AlertService(getContext());
		accountService = new ApprovalBadgesService(getContext());
		messageService = new SecureMessageService(getContext());
		creditCardOfferService = new PayeeRequestHandler(getContext());

		// Both static values must be set before this fragment is created; onViewCreated clears
		// them right after, so one pair of values yields at most one dialog.
		if (!StringUtils.isEmpty(thankYouName)){
			if (thankYouCount > 0){

				String messageString = getString(R.string.thank_you_message, thankYouName, thankYouCount);
				Context context = getContext();
				String positiveMessage = getString(R.string.ok);
				String neutralMessage = getString(R.string.nav_contact_us);
				String titleText = getString(R.string.thank_you_dialog);

				// The message string resource may hold HTML markup, so it is parsed into styled
				// text before it goes into the dialog.
				Spanned spannedMessage = Html.fromHtml(messageString);

				ActionCallback neutralAction = new ActionCallback() {
					@Override
					public void run() {
						navigateTo(DefaultWebViewFragment.newInstance(getResources().getString(R.string.link_contact_us),
								getResources().getString(R.string.nav_contact_us)), true);
					}
				};

				AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
				am.isEnabled();
				am.isTouchExplorationEnabled();

				// The dialog cannot be cancelled by back press or outside touch, so the user has
				// to press OK or Contact Us; the latter opens the contact page in a web view.
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomDialogStyle);
				builder.setTitle(titleText);
				builder.setMessage(spannedMessage);
				builder.setPositiveButton(positiveMessage, new NullActionClickListener());
				builder.setNegativeButton(neutralMessage, new SummaryActionClickListener(neutralAction));

				builder.setCancelable(false);
				// The dialog is stored in DialogFactory.currentDialog rather than in a field of
				// this fragment.
				DialogFactory.currentDialog = builder.create();
				DialogFactory.currentDialog.setCanceledOnTouchOutside(false);
				DialogFactory.currentDialog.setOnShowListener(new ConfirmDialogColorListener(context));
				DialogFactory.currentDialog.show();
			}

		}

	}
	/**
	 * The progress bar is hidden before super.onDestroyView while the bound view is still
	 * reachable.
	 */
	@Override
	public final void onDestroyView() {
		progressBar.setVisibility(View.GONE);
		super.onDestroyView();
	}
	@Override
	public final void onResume() {
		super.onResume();
		getContext().getSharedPreferences(getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE)
				.getBoolean(getString(R.string.entrust_entered_by_user), false);
		final SessionManager session = SessionManager.getInstance();
		final BiometricKeyManager biometricsManager = BiometricKeyManager.getInstance(getContext());
		final String userId = ((PostAuthMainActivity)requireActivity()).userId;
		AccountStatus accountStatus = null;
		// Any positive entrustStatus takes the congratulations path and skips the biometrics
		// offer; 1, 2 and 3 pick their own message, and any other positive value gives an empty
		// message.
		if (session.entrustStatus > 0){
			String congratsMessage;
			if (session.entrustStatus == 1){
				congratsMessage = getResources().getString(R.string.congratulations_entrust_net_new_client);
			}
			else if (session.entrustStatus == 2){
				congratsMessage = getResources().getString(R.string.congratulations_entrust_existing_client);
			}
			else if (session.entrustStatus == 3) {
				congratsMessage = getResources().getString(R.string.congratulations_existing_soft_token_client_activation);
			}
			else{
				congratsMessage = "";
			}

			final String congratulationsTitle = getResources().getString(R.string.congratulations_entrust_title);

			// Rewrites the store name, then pulls each anchor out of the HTML so its text can be
			// made clickable in the plain-text result; for example, <a href="target">visit us</a>
			// stores "visit us" mapped to target.
			if (!congratsShown) {
				String messageText = congratsMessage.replace("App Store", "Play Store");
				Pattern pHTML = Pattern.compile("(?i)<a([^>]+)>(.+?)</a>");
				// Group 1 takes the whole href value; for a double-quoted value the quotes are
				// removed before storing.
				Pattern pLink = Pattern.compile("\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))");
				HashMap<String, String> hLinksHTML = new HashMap<>();
				Matcher mHTML = pHTML.matcher(messageText);
				while (mHTML.find()) {
					String href = mHTML.group(1); // anchor attributes
					String linkText = mHTML.group(2);    // link text
					// extract the link of href
					Matcher mLink = pLink.matcher(href);
					while (mLink.find()) {
						String link = mLink.group(1);
						// The map is keyed by link text, so two anchors with the same text keep
						// only the last href.
						hLinksHTML.put(linkText, link.replace("\"", ""));// putting it in a HashMap for further use
					}
				}
				String htmlToText = String.valueOf(Html.fromHtml(messageText));

				final SpannableString linksStringClickable = new SpannableString(htmlToText);
				boolean playStore = false;
				String url = "";
				String text = "";

				// An entry whose text is "Play Store" (any case) is marked as a store link; any
				// other entry takes its href as the URL, and its text is capitalised, e.g. "visit
				// us" becomes "Visit us".
				for (Map.Entry<String, String> link : hLinksHTML.entrySet()) {
					if (link.getKey().equalsIgnoreCase("Play Store")) {
						playStore = true;

					} else {
						url = link.getValue();
						text = link.getKey();
						if (text.length() > 1) {
							text = text.substring(0, 1).toUpperCase() + text.substring(1);
						}
						playStore = false;
					}

					// The span covers the first place the link text occurs in the plain text; if
					// the text is absent, indexOf gives -1 and the resulting
					// IndexOutOfBoundsException is caught, so that link stays unclickable.
					try {
						linksStringClickable.setSpan(new StoreOrWebLinkSpan(this, playStore, url, text), htmlToText.indexOf(link.getKey()), htmlToText.indexOf(link.getKey()) + link.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
				// The dialog is built with the plain string, and after show() its message view is
				// swapped for the span-bearing text; LinkMovementMethod is what lets the spans
				// receive taps, and OK runs RefreshSummaryRunnable.
				summaryDialog = DialogFactory.showInfoDialog(getContext(), congratulationsTitle, linksStringClickable.toString(), new RefreshSummaryRunnable(this), getResources().getString(R.string.ok));
				summaryDialog.show();

				congratsShown = true;

				TextView messageTextView = summaryDialog.findViewById(android.R.id.message);
				messageTextView.setText(linksStringClickable);
				messageTextView.setLinkTextColor(getResources().getColor(R.color.theme_primary, null));
				messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		else{
			showBiometricsOfferIfNeeded();
		}

		// Saved biometric entries are keyed by the user id hashed with the device id, so the
		// lookup must hash the same way.
		HashMap<String, BiometricsEntry> map = BiometricPrefs.loadSavedMap(biometricsManager.context);

		BiometricsEntry entry = null;
		if (map != null) {
			entry = map.get(DeviceHashUtils.hashWithDeviceId(biometricsManager.context, userId));
		}
		if (entry != null) {
			String reason = entry.eventReason;
			// A null eventReason is parsed as an empty string instead of being passed on.
			accountStatus = AccountStatus.parseEventReason(reason == null ? "" : reason);
		}
		boolean identityCheck = biometricsManager.hasMatchingIdentity(userId, sessionState, Account.fromInteger(sessionViewModel.getLastEntity()));
		boolean deviceCheck = biometricsManager.canAuthenticate() == 0;
		RootChecker checker = new RootChecker(biometricsManager.context);

		boolean rootedCheck = !checker.isRooted();
		boolean signedInCheck = SessionManager.getInstance().signedIn;
		boolean toCCheck = rootedCheck && signedInCheck;
		// The re-registration below runs only when the device is not rooted, the session is signed
		// in, the saved identity matches, canAuthenticate returns 0, and a status was found.
		if (toCCheck) {
			if (identityCheck) {
				if (deviceCheck) {
					if (accountStatus != null) {
						switch (accountStatus) {
							// Both password-related soft-off statuses are simply set back to
							// ACTIVE for this user, with no network call.
							case SOFT_OFF_NO_SILENT_REGISTER_RESET_PASSWORD:
							case SOFT_OFF_NO_SILENT_REGISTER_INCORRECT_PASSWORD:
							{
								biometricsManager.setStatus(userId, AccountStatus.ACTIVE);
							}
							break;
							// A new key pair is made, and its public key is sent with a fresh
							// request id and a device-bound hash of that key;
							// AccountActivationCallback receives the request id and key alias to
							// finish activation.
							case SOFT_OFF_ADD_ALTERNATE_IDENTITY:
							{
								String requestId = UUID.randomUUID().toString();
								String deviceIdKey = BiometricKeyManager.getInstance(getContext()).generateKey();
								String publicKey = BiometricKeyManager.getInstance(getContext()).getPublicKeyBase64(deviceIdKey);
								String deviceHash = DeviceHashUtils.hashWithDeviceId(getContext(), publicKey);

								BiometricRegistrationRequest biometricRegistrationRequest = new BiometricRegistrationRequest(getContext());
								biometricRegistrationRequest.registerBiometrics(requestId, publicKey, deviceHash, new AccountActivationCallback(this, userId, requestId, deviceIdKey));
							}
							break;
							default:
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Synchronized because completion callbacks and badge updates all call into it; it builds the
	 * list only when at least four completions have been counted, so with five requests in flight
	 * it can run on the fourth and again on the fifth.
	 */
	public final synchronized void rebuildAdapter() {
		// Callbacks may arrive after the fragment is detached, when views and resources are no
		// longer usable.
		if (!isAdded()) {
			return;
		}
		// Determine whether all async calls have been completed.
		if (pendingRequestCount.get() >= 4) {
			// Determine whether there were any failed requests.
			if (failedRequestCount.get() == 0) {
				// Show menu button.
				if (floatingMenu.hasEnabledItem())
					floatingMenu.setVisibility(View.VISIBLE);

				// Ensure latest account summary is available.
				if (accountSummary != null) {
					// If the account list has not yet arrived, nothing is built here; its own
					// callback triggers another rebuild later.
					List<SectionedAdapter.Section> rowItemsList = new ArrayList<>();

					// Build Credit Card Offer Item
					if (creditCardOfferCount > 0) {
						// Section order is offers (if any), header, household (if more than one),
						// then banking, credit, investment and loan groups, each only when it has
						// accounts; the badge callbacks depend on the header being at index 1 with
						// offers and 0 without.
						String cardOfferCount = String.valueOf(creditCardOfferCount);
						OffersAdapter cardAdapter = new OffersAdapter(cardOfferCount, this);
						AccountSummaryHeaderAdapter.HeaderItem cardOfferItem = new AccountSummaryHeaderAdapter.HeaderItem(null, cardAdapter);
						rowItemsList.add(cardOfferItem);
					}

					// Build header item.
					buildHeaderItem();
					// The header is rebuilt from the current badge counts each time so that it
					// matches them.
					rowItemsList.add(headerItem);

					// The household name row appears only when the session holds more than one
					// household.
					if (SessionManager.getInstance().households.size() > 1) {
						String houseHoldName = SessionManager.getInstance().currentHousehold.getHouseHoldName();
						HouseholdSummaryAdapter householdSummaryAdapter = new HouseholdSummaryAdapter(houseHoldName);
						AccountSummaryHeaderAdapter.HeaderItem householdItem = new AccountSummaryHeaderAdapter.HeaderItem(null, householdSummaryAdapter);
						rowItemsList.add(householdItem);
					}

					// Build DDA account group.
					AccountGroup ddaGroup = accountSummary.ddaGroup;
					if (ddaGroup != null && ddaGroup.accounts.size() > 0) {
						androidx.fragment.app.FragmentActivity activity = getActivity();
						ArrayList accountGroupRowList = accountSummary.ddaGroup.groupAccountsByProduct();
						AccountListAdapter ddaAdapter = new AccountListAdapter(activity, accountGroupRowList, this);
						String ddaHeaderText = getText(R.string.account_summary_banking).toString();
						AccountSummaryHeaderAdapter.HeaderItem ddaItem = new AccountSummaryHeaderAdapter.HeaderItem(ddaHeaderText, ddaAdapter);
						rowItemsList.add(ddaItem);
					}

					// Build VSA account group.
					AccountGroup vsaGroup = accountSummary.vsaGroup;
					// Starts empty so that a missing or empty credit group still leaves a non-null
					// list.
					ArrayList groupedVsaRowsList = new ArrayList<>();
					if (vsaGroup != null && vsaGroup.accounts.size() > 0)
						groupedVsaRowsList = vsaGroup.groupAccountsByProduct();

					if (accountSummary.vsaGroup != null && accountSummary.vsaGroup.accounts.size() > 0) {
						androidx.fragment.app.FragmentActivity activity = getActivity();
						AccountListAdapter vsaAdapter = new AccountListAdapter(activity, groupedVsaRowsList, this);
						String vsaHeaderText = getText(R.string.account_summary_credit).toString();
						AccountSummaryHeaderAdapter.HeaderItem vsaItem = new AccountSummaryHeaderAdapter.HeaderItem(vsaHeaderText, vsaAdapter);
						rowItemsList.add(vsaItem);
					}

					// Build INV account group.
					AccountGroup invGroup = accountSummary.invGroup;
					if (invGroup != null && invGroup.accounts.size() > 0) {
						androidx.fragment.app.FragmentActivity activity = getActivity();
						ArrayList accountGroupRowList = accountSummary.invGroup.groupAccountsByProduct();
						AccountListAdapter invAdapter = new AccountListAdapter(activity, accountGroupRowList, this);
						String invHeaderText = getText(R.string.account_summary_investments).toString();
						AccountSummaryHeaderAdapter.HeaderItem invItem = new AccountSummaryHeaderAdapter.HeaderItem(invHeaderText, invAdapter);
						rowItemsList.add(invItem);
					}

					// Build LOAN account group.
					AccountGroup loanGroup = accountSummary.loanGroup;
					if (loanGroup != null && loanGroup.accounts.size() > 0) {
						ArrayList accountGroupRowList = accountSummary.loanGroup.groupAccountsByProduct();
						androidx.fragment.app.FragmentActivity activity = getActivity();
						AccountListAdapter loanAdapter = new AccountListAdapter(activity, accountGroupRowList, this);
						String loanHeaderText = getText(R.string.account_summary_loan).toString();
						AccountSummaryHeaderAdapter.HeaderItem loanItem = new AccountSummaryHeaderAdapter.HeaderItem(loanHeaderText, loanAdapter);
						rowItemsList.add(loanItem);
					}

					// A new adapter and layout manager are made on every rebuild rather than
					// reused, so prior adapter state is discarded.
					summaryAdapter = new AccountSummaryHeaderAdapter(this);

					// Copies the list into the array that the badge callbacks later modify by
					// index.
					rowItems = new SectionedAdapter.Section[rowItemsList.size()];
					for (int i = 0; i < rowItems.length; i++) {
						rowItems[i] = rowItemsList.get(i);
					}
					summaryAdapter.setSections(rowItems);

					// Set adapter
					recyclerView.setAdapter(summaryAdapter);
					progressBar.setVisibility(View.GONE);

					// Create LinearLayout manager and assign to RecyclerView.
					layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
					recyclerView.setHasFixedSize(false);
					recyclerView.setLayoutManager(layoutManager);

					// Hide retry view.
					tryAgainContainer.setVisibility(View.GONE);

					// Check if base activity main activity and update notification badges.
					if (baseActivity instanceof SummaryActionListener) {
						// Pushes the freshly loaded counts to the hosting activity through its own
						// listener methods, not this fragment's.
						SummaryActionListener actionListener = (SummaryActionListener) baseActivity;
						actionListener.onPrimaryAction(alertsCount);
						actionListener.onPageChanged(pendingNotificationCount);
						actionListener.onSecondaryAction(unreadMessagesCount);
					}

					// Update the navigation drawer when the activity has a pending result.
					if (baseActivity.active) {
						// When the activity's active flag is set, the navigation drawer opens once
						// and the flag is cleared, so later rebuilds do not reopen it.
						if (baseActivity.navigationFragment.drawerLayout != null) {
							baseActivity.navigationFragment.drawerLayout.openDrawer(baseActivity.navigationFragment.contentView);
						}
						baseActivity.active = false;
					}
				}
			} else {
				// Reached only after at least four completions with at least one failed account or
				// offer request; tapping the retry view calls loadAccountData again.
				tryAgainContainer.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Creates a new header row and section from the current alert, pending and unread counts;
	 * callers must place headerItem into rowItems themselves.
	 */
	public final void buildHeaderItem() {
		// Build header item.
		this.headerRow = new NotificationSummaryAdapter(this, alertsCount, pendingNotificationCount, unreadMessagesCount, showHeaderFlag);
		this.headerItem = new AccountSummaryHeaderAdapter.HeaderItem(null, headerRow);
	}

	/**
	 * Cancels the five service objects when the fragment stops.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		this.accountListService.cancel();
		this.alertsService.cancel();
		this.accountService.cancel();
		this.messageService.cancel();
		this.creditCardOfferService.cancel();
	}
	/**
	 * Defaults to false and is passed to every NotificationSummaryAdapter built in
	 * buildHeaderItem.
	 */
	public boolean showHeaderFlag = false;
	/**
	 * Starts five requests in parallel; new counters replace the old ones, so completions from an
	 * earlier load count toward the new ones.
	 */
	public final void loadAccountData() {
		progressBar.setVisibility(View.VISIBLE);
		// Reset request counter and response flag.
		pendingRequestCount = new AtomicInteger(0);
		failedRequestCount = new AtomicInteger(0);
		// For the three badge requests, failure sets the count to zero and still counts as a
		// completion, so a badge failure alone never shows the retry view.
		alertsService.fetchUnreadAlertsCount(new AlertService.UnreadCountCallback() {
			@Override
			public void onUnreadCount(int count) {
				alertsCount = count;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}

			@Override
			public void onFailure() {
				alertsCount = 0;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}
		});
		accountService.fetchApprovalBadges(false, new ApprovalBadgesService.ApprovalBadgesCallback() {
			@Override
			public void onBadges(NotificationCounts counts) {
				pendingNotificationCount = counts.pendingCount;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}

			@Override
			public void onFailure() {
				pendingNotificationCount = 0;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}
		});
		messageService.fetchUnreadCount(new SecureMessageService.UnreadCountCallback() {
			@Override
			public void onCount(int count) {
				unreadMessagesCount = count;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}

			@Override
			public void onUnavailable() {
				unreadMessagesCount = 0;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}
		});

		// Request the account list.
		TransferRequestHandler accountListService = this.accountListService;
		String householdId = SessionManager.getInstance().getHouseholdId();
		// An authentication error sends the user back to pre-auth without counting a completion,
		// so the list is not built for that load.
		TransferRequestHandler.AccountsListCallback accountsCallback = new TransferRequestHandler.AccountsListCallback() {
			@Override
			public void onAccounts(AccountGroups accounts) {
				accountSummary = accounts;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}

			@Override
			public void onAuthenticationError() {
				baseActivity.restartPreAuth();
			}

			@Override
			public void onRequestFailed() {
				failedRequestCount.incrementAndGet();
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}
		};
		// The account-list request is assembled directly from the endpoint factory with this
		// household id, and its listeners route results into the callback above.
		LorveriaVolleyRequest accountsRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.ACCOUNT_BALANCE, RBCAccountListResponse.class);
		accountsRequest.setTag("t");
		RBCAccountListRequest accountListRequest = new RBCAccountListRequest(householdId);
		Context accountsContext = accountListService.context;
		accountsRequest.prepareRequest(accountListRequest, accountsContext);
		accountsRequest.successListener = new AccountSummaryListener(accountListService, accountsCallback);
		accountsRequest.errorListener = new AccountsListErrorListener(accountListService, accountsCallback);
		VolleyManager.getInstance(accountsContext).addToQueue(accountsRequest);

		// Request the credit card offers.
		PayeeRequestHandler creditCardOfferService = this.creditCardOfferService;
		PayeeRequestHandler.AccountDetailsCallback offersCallback = new PayeeRequestHandler.AccountDetailsCallback() {
			@Override
			public void onCreditCardOffers(RBCCreditCardOfferResponse data) {
				// The total offer count from the response decides whether rebuildAdapter adds an
				// offers section.
				creditCardOfferCount = data.Body.OFFS.TTL;
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}

			// As with accounts, an authentication error restarts pre-auth and leaves the
			// completion counter unchanged.
			@Override
			public void onAuthenticationError() {
				baseActivity.restartPreAuth();
			}

			@Override
			public void onRequestFailed() {
				failedRequestCount.incrementAndGet();
				pendingRequestCount.incrementAndGet();
				rebuildAdapter();
			}
		};
		// The offer request carries an empty body and PayeeRequestHandler's tag, and is queued on
		// the same VolleyManager as the account request.
		LorveriaVolleyRequest offersRequest = EndpointFactory.createRequest(EndpointFactory.ServiceOperation.CREDIT_CARD_OFFER, RBCCreditCardOfferResponse.class);
		offersRequest.setTag(PayeeRequestHandler.TAG);
		LorveriaRequest offersRequestBody = new LorveriaRequest();
		Context offersContext = creditCardOfferService.context;
		offersRequest.prepareRequest(offersRequestBody, offersContext);
		offersRequest.successListener = new CreditCardOfferResponseListener(offersCallback);
		offersRequest.errorListener = new AccountDetailsErrorListener2(creditCardOfferService, offersCallback);
		VolleyManager.getInstance(offersContext).addToQueue(offersRequest);
	}

	@Override
	public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
		setToolbarTitleText(getString(R.string.empty));

		tryAgainContainer.setVisibility(View.GONE);
		// Clearing the static thank-you values here keeps the dialog in onCreate from repeating on
		// the next creation.
		thankYouCount = -1;
		thankYouName = "";

		// Build floating menu.
		CardStateCheck cardCheck = new CardStateCheck(Utils2.getSession(), 0);
		floatingMenu = new FloatingMenu(getActivity(), cardCheck);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.END;
		// The menu is anchored bottom-end in the wrapper, and its items come from the label and
		// icon arrays; clicks go to floatingMenuListener.
		floatingMenu.configure(R.array.fam_account_summary_labels, R.array.fam_account_summary_icons, params);
		wrapperView.addView(floatingMenu);
		floatingMenu.setOnItemClickListener(floatingMenuListener);

		// A summary kept from an earlier view is reused without a network call unless
		// skipAccountReload is set; rebuildAdapter then reuses the counters from that earlier
		// load.
		if (accountSummary == null || skipAccountReload) {
			loadAccountData();
			skipAccountReload = false;
		}
		else{
			rebuildAdapter();
		}

		// For example, day "Monday" and text "10:30" yield "Last Sign in: " followed by the day
		// part from Utils2.appendAll and then "10:30"; with no day, only the text follows the
		// prefix.
		if (!StringUtils.isEmpty(SessionManager.getInstance().lastLoginText)){
			lastLoginTxt.setText(String.format("Last Sign in: %s%s", (!StringUtils.isEmpty(SessionManager.getInstance().lastLoginDay) ? Utils2.appendAll(new StringBuilder(), SessionManager.getInstance().lastLoginDay, ", ") : ""), SessionManager.getInstance().lastLoginText));
		}
	}

	@OnClick(R.id.try_again_container)
	public void retryFetches() {
		loadAccountData();
	}

	/**
	 * Opens the biometrics offer only when the user has no saved entry, the device is not rooted,
	 * the session is signed in, canAuthenticate returns 0 or 11, and the manager is not yet marked
	 * initialized.
	 */
	public final void showBiometricsOfferIfNeeded(){
		BiometricKeyManager biometricsManager = BiometricKeyManager.getInstance(getContext());

		final String userId = ((PostAuthMainActivity)requireActivity()).userId;
		int authResult = biometricsManager.canAuthenticate();
		boolean condition = !biometricsManager.hasEntry(userId)
				&& !new RootChecker(biometricsManager.context).isRooted()
				&& SessionManager.getInstance().signedIn
				&& (authResult == 11 || authResult == 0);

		if (!biometricsManager.initialized && condition) {
			String userNameWithHash = ((PostAuthMainActivity)requireActivity()).userId;
			boolean userLoggedInUsingNickName = ((PostAuthMainActivity)requireActivity()).rememberMe;

			BiometricsOfferFragment newFragment = new BiometricsOfferFragment();
			Bundle args = new Bundle();
			args.putString("mUserName", userNameWithHash);
			args.putBoolean("userLoggedInWithNickName", userLoggedInUsingNickName);
			newFragment.setArguments(args);
			navigateTo(newFragment, true);

			// Marking the shared manager initialized keeps the offer from opening again on later
			// resumes.
			biometricsManager.initialized = true;
		}
	}

	/**
	 * Changing to or from zero rebuilds the header section, e.g. 0 to 2 replaces rowItems[1] when
	 * offers exist; a non-zero change such as 3 to 5 updates the existing alert item's count so
	 * the view stays the same.
	 */
	@Override
	public final synchronized void onPrimaryAction(int count) {
		try{
			// Does nothing until rebuildAdapter has created the adapter and header row, or when
			// the count is unchanged.
			if (count != alertsCount && summaryAdapter != null && headerRow != null) {
				if (alertsCount == 0 || count == 0){
					alertsCount = count;
					// Rebuild header item entirely if count has changed to or from zero.
					buildHeaderItem();
					rowItems[creditCardOfferCount > 0 ? 1 : 0] = headerItem;
					summaryAdapter.setSections(rowItems);
				}
				else{
					// Set existing header item to retain same view.
					alertsCount = count;
					if (count != headerRow.alertItem.count)
						headerRow.alertItem.setCount(count);
				}

				// Exceptions in the update are caught so a badge failure cannot crash the summary
				// screen.
				summaryAdapter.notifyDataSetChanged();
			}
		}
		catch (Exception e) {
			String.format("Failed to update Alerts count on Account summary. Exception: %s - %s", e.getClass().getSimpleName(), e.getMessage());
		}
	}

	/**
	 * Same rule for unread messages: a change to or from zero rebuilds the header at index 1 with
	 * offers or 0 without, and any other change updates the secure message item in place.
	 */
	@Override
	public final synchronized void onSecondaryAction(int count) {
		try{
			if (count != unreadMessagesCount  && summaryAdapter != null && headerRow != null) {
				if (unreadMessagesCount == 0 || count == 0){
					unreadMessagesCount = count;
					// Rebuild header item entirely if count has changed to or from zero.
					buildHeaderItem();
					rowItems[creditCardOfferCount > 0 ? 1 : 0] = headerItem;
					summaryAdapter.setSections(rowItems);
				}
				else{
					// Set existing header item to retain same view.
					unreadMessagesCount = count;
					if (count != headerRow.secureMessageItem.count)
						headerRow.secureMessageItem.setCount(count);
				}
				summaryAdapter.notifyDataSetChanged();
			}

		}
		catch (Exception e) {
			String.format("Failed to update Unread Messages count on Account summary. Exception: %s - %s", e.getClass().getSimpleName(), e.getMessage());
		}

	}

	/**
	 * Same rule for pending notifications, applied to the header's messageItem.
	 */
	@Override
	public final synchronized void onPageChanged(int count) {
		try{
			if (count != pendingNotificationCount  && summaryAdapter != null && headerRow != null) {
				if (pendingNotificationCount == 0 || count == 0){
					pendingNotificationCount = count;
					// Rebuild header item entirely if count has changed to or from zero.
					buildHeaderItem();
					rowItems[creditCardOfferCount > 0 ? 1 : 0] = headerItem;
					summaryAdapter.setSections(rowItems);
				}
				else{
					// Set existing header item to retain same view.
					pendingNotificationCount = count;
					if (count != headerRow.messageItem.count)
						headerRow.messageItem.setCount(count);
				}
				summaryAdapter.notifyDataSetChanged();
			}

		}
		catch (Exception e) {
			String.format("Failed to update Pending Notification Badge on Account summary. Exception: %s - %s", e.getClass().getSimpleName(), e.getMessage());
		}

	}

	/**
	 * Menu item ids 0 to 5 each open a transfer or payee screen on the back stack; any other id is
	 * ignored.
	 */
	public final FloatingMenu.OnItemClickListener floatingMenuListener = new FloatingMenu.OnItemClickListener() {
		@Override
		public void onItemClick(int itemId) {
			switch (itemId) {
				case 0:
					navigateTo(new PersonalTransferFragment(), true);
					break;
				case 1:
					navigateTo(new AlneNoFragment(), true);
					break;
				case 2:
					navigateTo(new C2CTransferTemplateListFragment(), true);
					break;
				case 3:
					navigateTo(new DominionTransferFragment(), true);
					break;
				case 4:
					navigateTo(new ACHTransferTemplateListFragment(), true);
					break;
				case 5:
					navigateTo(new WireTransferTemplateListFragment(), true);
					break;
			}
		}
	};
}
