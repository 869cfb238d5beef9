// Stand-in for Google Play services' (play-services-base) GoogleApiAvailability: checks that the Google Play services
// app is installed and enabled on the device, and offers the way to fix it when it is not.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class GoogleApiAvailability {

	public static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

	private static final GoogleApiAvailability instance = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return instance;
	}

	/** SUCCESS, SERVICE_MISSING or SERVICE_DISABLED. */
	public int isGooglePlayServicesAvailable(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
			return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	public final boolean isUserResolvableError(int errorCode) {
		return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_DISABLED;
	}

	/** A dialog whose button opens the store page (missing) or the app settings (disabled) of Google Play services. */
	public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
		boolean missing = errorCode == ConnectionResult.SERVICE_MISSING;
		Intent intent = missing
				? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_PLAY_SERVICES_PACKAGE))
				: new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + GOOGLE_PLAY_SERVICES_PACKAGE));
		return new AlertDialog.Builder(activity)
				.setMessage(missing
						? "This app needs Google Play services, which is missing from this device."
						: "This app needs Google Play services, which is turned off on this device.")
				.setPositiveButton(missing ? "Get Google Play services" : "Turn on Google Play services",
						(dialog, which) -> activity.startActivityForResult(intent, requestCode))
				.create();
	}
}
