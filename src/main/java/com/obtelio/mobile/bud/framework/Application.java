/*
 * Sets up process-wide state at app start. attachBaseContext installs MultiDex when the runtime
 * needs it and applies the saved night mode, and onCreate then publishes the instance, registers
 * the account, preference and question stores with ViewModelRegistry by type, sets the server
 * environment and shared helpers, reads a version properties resource and registers a receiver for
 * device unlock broadcasts. Failures in the version read and receiver registration are swallowed
 * so startup continues.
 */
package com.obtelio.mobile.bud.framework;

import app.rules.CardPaddingHelper;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.appcompat.widget.VectorEnabledTintResources;
import app.viewmodel.ViewModelRegistry;

import androidx.appcompat.app.AppCompatDelegate;

import app.verification.InMemoryQuestionStore;
import app.verification.QuestionStore;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.bud.DeviceUnlockedReceiver;
import com.obtelio.mobile.bud.common.CommonHelper;

import store.AccountProvider;
import prefs.store.AccountViewModel;
import prefs.store.PreferenceStore;
import prefs.store.SharedPreferencesStore;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import app.context.ContextHolder;
import app.broadcast.LocalBroadcaster;
import app.endpoint.ServerConfig;
import handlers.DefaultHandler;
import plugins.HandlerDefaults;
import plugins.HandlerRegistry;

import multidex.MultiDexInstaller;

public class Application extends android.app.Application {
	public static Application instance;

	@Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// Install MultiDex before any secondary dex classes are needed
		if (!MultiDexInstaller.vmCapable) {
			ApplicationInfo info = null;
			try {
				try {
					info = getApplicationInfo();
				} catch (RuntimeException e) {
					// Ignored; installation is skipped without application info
				}
				if (info != null) {
					// Any exception from the install itself is rethrown as a RuntimeException
					// carrying its message, which stops the app from starting.
					MultiDexInstaller.install(this, new File(info.sourceDir), new File(info.dataDir));
				}
			} catch (Exception ex) {
				throw new RuntimeException(
						"MultiDex installation failed (" + ex.getMessage() + ").");
			}
		}

		// Night mode comes from a preferences file with a fixed name, separate from the app_name
		// file opened in onCreate; a missing key reads as 0.
		SharedPreferences sharedPrefs = getSharedPreferences("com.obtelio.mobile.bud", Context.MODE_PRIVATE);
		int applicationMode = sharedPrefs.getInt("applicationMode", 0);
		// 0 maps to MODE_NIGHT_FOLLOW_SYSTEM (-1), 1 to MODE_NIGHT_NO and 2 to MODE_NIGHT_YES; any
		// other stored value leaves the default untouched.
		switch (applicationMode) {
		case 0:
			AppCompatDelegate.setDefaultNightMode(-1);
			break;
		case 1:
			AppCompatDelegate.setDefaultNightMode(1);
			break;
		case 2:
			AppCompatDelegate.setDefaultNightMode(2);
			break;
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();

		instance = this;

		// Initialize modules and register them by type
		AccountViewModel accountViewModel = new AccountViewModel();
		((HashMap) ViewModelRegistry.getInstance().viewModels).put(AccountProvider.class, accountViewModel);
		final String appId = getString(R.string.app_name);
		final SharedPreferences prefs = getSharedPreferences(appId, Context.MODE_PRIVATE);
		SharedPreferencesStore store = new SharedPreferencesStore(prefs);
		((HashMap) ViewModelRegistry.getInstance().viewModels).put(PreferenceStore.class, store);
		{
			// storedCards holds the question store as JSON that is parsed into an
			// InMemoryQuestionStore; when the key is absent an empty InMemoryQuestionStore is
			// registered instead.
			String questionStore = store.preferences.getString("storedCards", null);
			final QuestionStore cardStore;
			if (questionStore != null) {
				cardStore = (QuestionStore) store.converter.fromJson(InMemoryQuestionStore.class,
						questionStore);
			} else {
				cardStore = new InMemoryQuestionStore();
			}

			((HashMap) ViewModelRegistry.getInstance().viewModels).put(QuestionStore.class, cardStore);
		}

		// Fixed to the production environment on every start.
		ServerConfig.setEnvironment(ServerConfig.Environment.PROD);

		CardPaddingHelper.getInstance();
		CardPaddingHelper.getInstance();
		int nightMode = AppCompatDelegate.getDefaultNightMode();
		int vectorResources = VectorEnabledTintResources.MAX_SDK_WHERE_REQUIRED;
		// The initialized flag makes this branch run once per process, while the handler below is
		// replaced on every onCreate.
		if (!HandlerRegistry.initialized) {
			int defaultValue = HandlerDefaults.value;
			HandlerRegistry.initialized = true;
		}
		HandlerRegistry.handler = new DefaultHandler(1);
		// Created only if no earlier code has set it.
		if (CommonHelper.instance == null) {
			CommonHelper.instance = new CommonHelper();
		}

		try {
			java.util.Properties p = new java.util.Properties();
			// getResourceAsStream returns null when the resource is missing, and Properties.load
			// then throws NullPointerException, which the empty catch below absorbs.
			try (java.io.InputStream in = Thread
					.currentThread()
					.getContextClassLoader()
					.getResourceAsStream(
							"com/entrust/identityGuard/mobile/version/version.properties")) {
				p.load(in);
			}
			String major = p.getProperty("major");
			String versionStr = "";
			// Parts are joined with dots as they are found, e.g. major 5, minor 2, patch 1 give
			// 5.2.1; a non-numeric part throws NumberFormatException and stops the later parts.
			if (null != major) {
				versionStr += major;
				Integer.parseInt(major);
			}
			// parse minor version
			String minor = p.getProperty("minor");
			if (null != minor) {
				versionStr += "." + minor;
				Integer.parseInt(minor);
			}
			// parse patch version
			String patch = p.getProperty("patch");
			if (null != patch) {
				versionStr += "." + patch;
				Integer.parseInt(patch);
			}
			String build = p.getProperty("build");
		} catch (Exception e) {

		}

		String deviceVendor = Build.MANUFACTURER;
		String deviceModel = Build.MODEL;
		String deviceProduct = Build.PRODUCT;

		// Display name rendered in English, e.g. English (United States) for the en_US locale.
		String deviceLocale = Locale.getDefault().getDisplayName(Locale.US);
		String packageName = getPackageName();
		String appName = this.getString(R.string.app_name);

		ContextHolder.instance = new ContextHolder(getApplicationContext());

		Context appContext = getApplicationContext();
		int receiverState = DeviceUnlockedReceiver.DEFAULT_VALUE;

		IntentFilter customIntentFilter;
		DeviceUnlockedReceiver deviceUnlockedReceiver;
		{
			// Actions outside the android namespace are delivered through the local broadcaster.
			try {
				customIntentFilter = new IntentFilter();
				customIntentFilter.addAction("android.intent.action.USER_PRESENT");
				customIntentFilter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
				customIntentFilter.addAction(android.content.Intent.ACTION_USER_UNLOCKED);

				deviceUnlockedReceiver = new com.obtelio.mobile.bud.DeviceUnlockedReceiver();

				boolean isSpecialFilter = false;
				// Scans the filter for any action outside the android. prefix; with the three
				// actions added above every one starts with android., so the loop finds none and
				// the system registration path is taken.
				for (int i = 0; i < customIntentFilter.countActions(); ++i) {
					String action = customIntentFilter.getAction(i);
					if (action != null && !action.isEmpty() && !action.startsWith("android.")) {
						isSpecialFilter = true;
						break;
					}
				}

				if (isSpecialFilter) {
					LocalBroadcaster.getInstance(appContext).registerReceiver(deviceUnlockedReceiver, customIntentFilter);
				} else {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
						// Android 13 and later require an explicit export flag.
						appContext.registerReceiver(deviceUnlockedReceiver, customIntentFilter,
								android.content.Context.RECEIVER_NOT_EXPORTED);
					} else {
						appContext.registerReceiver(deviceUnlockedReceiver, customIntentFilter);
					}
				}
			} catch (Throwable t) {
				// Registration failures are ignored.
			}
		}
	}
}
