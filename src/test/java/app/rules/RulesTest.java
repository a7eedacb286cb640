package app.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.DeviceUnlockedReceiver;
import com.obtelio.mobile.bud.LogoutReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.entitlement.Entitlement;
import app.biometrics.signin.BiometricPrefs;
import app.config.SettingSet;
import app.payments.pending.ChequeTransfer;
import app.payments.pending.PendingTransfer;
import app.payments.pending.PendingTransfer.ApprovalStatus;
import app.payments.pending.PendingTransfer.TransferStatus;
import app.payments.pending.TransferAction;
import app.transfer.model.TransferType;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static EntitlementChecker checker(Entitlement... held) {
        EntitlementChecker checker = new EntitlementChecker();
        checker.theme = new SettingSet();
        checker.theme.addAll(Arrays.asList(held));
        return checker;
    }

    private static PendingTransfer transfer(TransferType type, TransferStatus status, boolean enabled) {
        ChequeTransfer transfer = new ChequeTransfer();
        transfer.limits = type;
        transfer.details = status;
        transfer.enabled = enabled;
        transfer.approvalStatus = ApprovalStatus.PENDING;
        return transfer;
    }

    @Test
    public void approveNeedsEnteredStatusTypeEntitlementAndNoMultiApproveUnlessDisabled() {
        EntitlementChecker approver = checker(Entitlement.WIRE_TRANSFER_APPROVE);
        EntitlementChecker multi = checker(Entitlement.WIRE_TRANSFER_APPROVE, Entitlement.WIRE_MULTI_APPROVE_REQUIRED);
        assertTrue(approver.canApprove(transfer(TransferType.WIRE_TRANSFER, TransferStatus.ENTERED, true)));
        assertFalse(approver.canApprove(transfer(TransferType.WIRE_TRANSFER, TransferStatus.FLAGGED, true)));
        assertFalse(checker(Entitlement.WIRE_TRANSFER_RELEASE).canApprove(transfer(TransferType.WIRE_TRANSFER, TransferStatus.ENTERED, true)));
        assertFalse(multi.canApprove(transfer(TransferType.WIRE_TRANSFER, TransferStatus.ENTERED, true)));
        assertTrue(multi.canApprove(transfer(TransferType.WIRE_TRANSFER, TransferStatus.ENTERED, false)));
        try {
            approver.canApprove(transfer(TransferType.FILE_TRANSFER, TransferStatus.ENTERED, true));
            fail("unmapped type must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void releaseRefusesFlaggedAndAppliesMultiApproveRules() {
        EntitlementChecker releaser = checker(Entitlement.ACH_TRANSFER_RELEASE);
        EntitlementChecker multi = checker(Entitlement.ACH_TRANSFER_RELEASE, Entitlement.ACH_MULTI_APPROVE_REQUIRED);
        assertTrue(releaser.canRelease(transfer(TransferType.ACH_TRANSFER, TransferStatus.APPROVED, true)));
        assertFalse(releaser.canRelease(transfer(TransferType.ACH_TRANSFER, TransferStatus.FLAGGED, true)));
        assertFalse(checker(Entitlement.ACH_TRANSFER_APPROVE).canRelease(transfer(TransferType.ACH_TRANSFER, TransferStatus.ENTERED, true)));
        assertFalse(multi.canRelease(transfer(TransferType.ACH_TRANSFER, TransferStatus.ENTERED, true)));
        assertTrue(multi.canRelease(transfer(TransferType.ACH_TRANSFER, TransferStatus.ENTERED, false)));
        PendingTransfer urgent = transfer(TransferType.ACH_TRANSFER, TransferStatus.APPROVED, true);
        assertTrue(multi.canRelease(urgent));
        urgent.urgent = true;
        assertFalse(multi.canRelease(urgent));
        try {
            releaser.canRelease(transfer(TransferType.MULTI_WIRE_TRANSFER, TransferStatus.ENTERED, true));
            fail("unmapped type must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void deleteNeedsCancelEntitlementEnabledAndNonProcessingQueueAndActionsKeepPriority() {
        EntitlementChecker canceller = checker(Entitlement.BILLPAY_CANCEL);
        PendingTransfer pending = transfer(TransferType.BILLPAY_TRANSFER, TransferStatus.ENTERED, true);
        assertTrue(canceller.canDeleteTransfer(pending));
        assertFalse(checker(Entitlement.BILLPAY_APPROVE).canDeleteTransfer(pending));
        assertFalse(canceller.canDeleteTransfer(transfer(TransferType.BILLPAY_TRANSFER, TransferStatus.ENTERED, false)));
        pending.approvalStatus = ApprovalStatus.PROCESSING;
        assertFalse(canceller.canDeleteTransfer(pending));
        pending.approvalStatus = null;
        assertFalse(canceller.canDeleteTransfer(pending));

        pending.approvalStatus = ApprovalStatus.PENDING;
        assertEquals(TransferAction.RELEASE, checker(Entitlement.BILLPAY_RELEASE, Entitlement.BILLPAY_APPROVE, Entitlement.BILLPAY_CANCEL).getAvailableAction(pending));
        assertEquals(TransferAction.APPROVE, checker(Entitlement.BILLPAY_APPROVE, Entitlement.BILLPAY_CANCEL).getAvailableAction(pending));
        assertEquals(TransferAction.DELETE, canceller.getAvailableAction(pending));
        assertEquals(TransferAction.NONE, checker().getAvailableAction(pending));
    }

    @Test
    public void menuIndexPredicatesFollowModeTablesAndDenyOtherIndices() {
        EntitlementChecker held = checker(Entitlement.PERSONAL_TRANSFER_CREATE_EDIT, Entitlement.C2C_TRANSFER_CREATE_EDIT,
                Entitlement.WIRE_TRANSFER_CREATE_EDIT, Entitlement.WIRE_TRANSFER_MANAGE_TEMPLATES,
                Entitlement.ACH_TRANSFER_MANAGE_TEMPLATES, Entitlement.TRANSFER_HISTORY);
        boolean[] sixEntryTable = {true, false, true, false, false, true, false};
        for (int i = 0; i < sixEntryTable.length; i++) {
            assertEquals("card mode 0 index " + i, sixEntryTable[i], new CardStateCheck(held, 0).test(i));
            assertEquals("payment mode 0 index " + i, sixEntryTable[i], new PaymentStateCheck(held, 0).test(i));
        }
        assertTrue(new CardStateCheck(held, 1).test(0));
        assertFalse(new CardStateCheck(held, 1).test(2));
        assertFalse(new CardStateCheck(new EntitlementChecker(), 0).test(0));
        // wire: edit, templates twice, history; C2C: templates missing; ACH: templates without create/edit
        assertEquals("[true, true, true, true, false]", results(new PaymentStateCheck(held, 1)));
        assertEquals("[true, false, false, true, false]", results(new LoginStateCheck(held, 1)));
        assertEquals("[false, false, false, true, false]", results(new LoginStateCheck(held, 0)));
    }

    private static String results(IndexPredicate predicate) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            out.add(predicate.test(i));
        }
        return out.toString();
    }

    private int[] countLocal(String action) {
        final int[] count = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getBooleanExtra("deviceUnlocked", true)) {
                    count[0]++;
                }
            }
        }, new IntentFilter(action));
        return count;
    }

    @Test
    public void logoutReceiverBroadcastsTimeoutOnlyWhenActivityTimePassedOrLoginStatusSet() {
        jobs.AppDriver.closeAll(); // screens a job test left open would take the broadcast too
        int[] timeouts = countLocal(context.getString(R.string.timeout_intent));
        LogoutReceiver receiver = new LogoutReceiver();
        receiver.onReceive(context, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, timeouts[0]);

        SharedPreferences session = context.getSharedPreferences(context.getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);
        session.edit().putLong(context.getString(R.string.sharedprefs_activitytime_key), System.currentTimeMillis() + 600000L).commit();
        receiver.onReceive(context, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, timeouts[0]);

        session.edit().putInt(context.getString(R.string.sharedprefs_loginstatus_key), 1).commit();
        receiver.onReceive(context, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, timeouts[0]);
    }

    @Test
    public void deviceUnlockClearsBiometricLockOnBootOrUserPresentButAlwaysBroadcasts() {
        int[] unlocks = countLocal("deviceUnlock");
        BiometricPrefs.setLockedOnDevice(context, true);
        new DeviceUnlockedReceiver().onReceive(context, new Intent("com.example.OTHER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BiometricPrefs.isLockedOnDevice(context));
        assertEquals(1, unlocks[0]);

        new DeviceUnlockedReceiver().onReceive(context, new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BiometricPrefs.isLockedOnDevice(context));

        BiometricPrefs.setLockedOnDevice(context, true);
        new DeviceUnlockedReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BiometricPrefs.isLockedOnDevice(context));
        assertEquals(3, unlocks[0]);
    }
}
