package app.config;

import app.auth.entitlement.Entitlement;
import java.util.HashSet;

/**
 * typedef for a set of entitlements.
 *
 */
public final class SettingSet extends HashSet<Entitlement> {

	public SettingSet() {
		super();
	}

	/**
	 * Copies the given set's elements into a new set.
	 */
	public SettingSet(HashSet settingSet) {
		super(settingSet);
	}
}
