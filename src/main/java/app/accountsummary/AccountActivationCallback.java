/*
 * When biometric registration succeeds, records the account as active in the saved biometric map
 * and writes the map back; errors change nothing. Each entry is keyed by the value
 * DeviceHashUtils.hashWithDeviceId returns for the account id. It holds the label, the save time
 * and the type.
 */
package app.accountsummary;

import java.util.HashMap;

public final class AccountActivationCallback implements app.network.callbacks.BiometricRegistrationRequest.BiometricRegistrationCallback {
  public final String accountId;
  public final com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment;
  public final String label;
  public final String type;

  public AccountActivationCallback(com.obtelio.mobile.bud.account.summary.AccountSummaryFragment fragment, String accountId, String label, String type) {
    this.fragment = fragment;
    this.accountId = accountId;
    this.label = label;
    this.type = type;
  }

  @Override
  public final void onError(app.errors2.ServiceError error) {
    // An error returns at once, so no entry is added for this account.
    return;
  }

  @Override
  public final void onSuccess() {
    var f = this.fragment;
    var map = app.biometrics.signin.BiometricPrefs.loadSavedMap(f.getContext());
    // With no saved map yet, a new empty map is used, so the first registration is still stored.
    if (map == null) {
      map = new HashMap<String, app.biometrics.BiometricsEntry>();
    }
    var hashedId = com.obtelio.mobile.bud.common.DeviceHashUtils.hashWithDeviceId(f.getContext(), this.accountId);
    // The time is stored as a decimal string of epoch milliseconds, for example "1700000000000".
    var currentTimeMillis = String.valueOf(System.currentTimeMillis());
    var accountStatus = app.biometrics.AccountStatus.ACTIVE.toString();
    var entry = new app.biometrics.BiometricsEntry(this.label, currentTimeMillis, accountStatus, this.type);
    // put replaces any earlier entry under the same hashed key, so registering the same account
    // again refreshes its entry.
    map.put(hashedId, entry);
    app.biometrics.signin.BiometricPrefs.saveMap(f.getContext(), map);
  }
}
