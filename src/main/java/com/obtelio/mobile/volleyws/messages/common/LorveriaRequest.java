/*
 * Base for outgoing requests, serialized whole to pretty JSON by toString. The device block stays
 * null until createMobileDeviceIdentifiers fills it from build properties, the Android ID,
 * biometric status and root results kept in session preferences.
 */
package com.obtelio.mobile.volleyws.messages.common;

import app.rules.CardPaddingHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import androidx.biometric.BiometricManager;

import com.obtelio.mobile.android.R;
import com.obtelio.mobile.volleyws.messages.auth.DeviceRootedReport;
import com.obtelio.mobile.volleyws.messages.auth.MobileDeviceIdentifiers;
import com.obtelio.mobile.volleyws.messages.auth.Reason;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import app.root.StringUtils;

import app.context.ContextHolder;

import device.DeviceNameProvider;

public class LorveriaRequest {
	private String origin = "RBCC_ANDROID";
	private String version;
	private MobileDeviceIdentifiers mobileDeviceIdentifiers;

	/**
	 * Gson serializes the runtime class, so subclass fields appear too, and by default null fields
	 * are left out.
	 */
	@Override
	public String toString() {
		return GsonStatic.classToString(this);
	}

	/**
	 * Builds a new MobileDeviceIdentifiers and assigns the field only at the end, so an exception
	 * midway leaves any earlier value untouched.
	 */
	public void createMobileDeviceIdentifiers(Context context) {
		String manufacturer;
		String model;
		String version;
		String deviceId;
		String uniqueId = "";

		// Created only if none exists; after that the first context, not this argument, is used
		// for the Android ID.
		if (ContextHolder.instance == null) {
			ContextHolder.instance = new ContextHolder(context);
		}

		ContextHolder contextHolder = ContextHolder.instance;

		MobileDeviceIdentifiers identifiers = new MobileDeviceIdentifiers();

		manufacturer = Build.BRAND;
		model = Build.MODEL;
		String deviceModelLocal = manufacturer + " " + model;
		boolean isNullOrEmpty = StringUtils.isEmpty(deviceModelLocal);
		String deviceModelGlobal = isNullOrEmpty ? "" : deviceModelLocal;

		identifiers.deviceModel = deviceModelGlobal;
		version = Build.VERSION.RELEASE;

		isNullOrEmpty = StringUtils.isEmpty(version);
		// An empty OS release is reported as "8.1", but userAgent below still builds from the raw
		// value.
		String deviceOSVersion = isNullOrEmpty ? "8.1" : version;

		identifiers.deviceOSVersion = deviceOSVersion;
		CardPaddingHelper.getInstance();
		deviceId = Settings.Secure.getString(contextHolder.context.getContentResolver(),
				"android_id");

		isNullOrEmpty = StringUtils.isEmpty(deviceId);
		if (!isNullOrEmpty) {
			uniqueId = deviceId;
		}
		identifiers.uniqueDeviceID = uniqueId;
		
		// Name falls back from the provider's name to the model, then to an empty string.
		isNullOrEmpty = StringUtils.isEmpty(DeviceNameProvider.getDeviceName());
		String deviceName = isNullOrEmpty ? model : DeviceNameProvider.getDeviceName();
		
		isNullOrEmpty = StringUtils.isEmpty(deviceName);
		identifiers.deviceName = isNullOrEmpty ? "" : deviceName;

		String android = "Android ".concat(version);
		identifiers.userAgent = android;
		identifiers.faceIDEnabled = false;

		boolean touchIDLocal = BiometricManager.from(context).canAuthenticate(255) == BiometricManager.BIOMETRIC_SUCCESS;
		identifiers.touchIDEnabled = touchIDLocal;

		// Face ID stays false below Android 10 and mirrors the biometric result from Android 10
		// on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			identifiers.faceIDEnabled = touchIDLocal;
		}

		identifiers.SDKEnabled = true;

		SharedPreferences prefs = context.getSharedPreferences(
				context.getResources().getString(R.string.sharedprefs_sessioninfo), Context.MODE_PRIVATE);

		// Root state is read, not checked here; a missing key reads as false, so no stored result
		// means not rooted.
		boolean deviceRooted = prefs.getBoolean(context.getString(R.string.root_is_rooted), false);
		identifiers.deviceRooted = deviceRooted;

		boolean deviceRootChanged = prefs.getBoolean(context.getString(R.string.root_changed), false);

		if (deviceRootChanged) {
			ArrayList<Reason> reasonList = new ArrayList<>();
			String rootChangeDateLabel = context.getString(R.string.root_changed_date);
			Date dateTime = new Date();
			// This timestamp is only the fallback when no change date is stored; Locale.US keeps
			// the digits ASCII.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
					Locale.US);
			String dateString = dateFormat.format(dateTime);
			String rootChangeDate = prefs.getString(rootChangeDateLabel, dateString);
			Set<String> reasonStringSet = prefs.getStringSet(context.getString(R.string.root_info),
					Collections.<String>emptySet());
			// Each stored key becomes a reason flagged by that key's own boolean preference, false
			// if absent; order follows the set's iteration.
			for (String key : reasonStringSet) {
				Reason reason = new Reason(key, prefs.getBoolean(key, false));
				reasonList.add(reason);
			}
			identifiers.deviceRootedReport = new DeviceRootedReport(rootChangeDate, reasonList);
		}

		mobileDeviceIdentifiers = identifiers;
	}

	/**
	 * Sets this field; the local version in createMobileDeviceIdentifiers is the OS release and
	 * never touches it.
	 */
	public void setVersion(String version) {
		this.version = version;
	}
}
