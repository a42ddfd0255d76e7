/*
 * Static helpers for app launches. They open this app's system details screen, turn a launch URI's
 * query into nested JsonParams, test whether an Intent carries launch data, and work out who
 * started an Activity.
 */
package com.uzmap.pkg.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.uzmap.pkg.uzcore.external.JsonParams;

import java.util.Set;

public final class AppSettingsHelper {
	
	public static boolean openSettingsIfRequested(Context context, String optstr) {
		// Only the exact string permission_setting opens settings; any other value, including
		// null, returns false.
		if ("permission_setting".equals(optstr)) {
			return openAppSettings(context);
		}
		return false;
	}
	
	public static final boolean openAppSettings(Context context) {
		final String settingsAction = "android.settings.APPLICATION_DETAILS_SETTINGS";
		final String settingsPkg = "com.android.settings";
		final String settingsCls = "com.android.settings.applications.InstalledAppDetails";
		boolean openSuccess = false;
		// The explicit settings component may be missing on some devices. Any exception, such as
		// ActivityNotFoundException, then makes the method return false instead of throwing.
		try {
			Intent i = new Intent(settingsAction);
			i.setComponent(new ComponentName(settingsPkg, settingsCls));
			i.setData(Uri.parse("package:" + context.getPackageName()));
			context.startActivity(i);
			openSuccess = true;
		} catch (Exception e) { }
		return openSuccess;
	}
	

	public static JsonParams buildAppParams(Uri data) {
		JsonParams appParam = null;
		Set<String> queryNames = data.getQueryParameterNames();
		if (queryNames != null) {
			appParam = new JsonParams();
			// Each query parameter becomes one entry in appParam. The wrapper then carries
			// appParam, and the full URI string under both data and iosUrl.
			for (String key : queryNames) {
				appParam.add(key, data.getQueryParameter(key));
			}
			JsonParams dataParam = new JsonParams();
			dataParam.add("iosUrl", "");
			dataParam.add("appParam", appParam);
			if (data != null) {
				dataParam.add("data", data.toString());
				dataParam.add("iosUrl", data.toString());
			}
			appParam = dataParam;
		}
		return appParam;
	}
	
	/**
	 * A launch counts as plain when there is no intent, when it has neither extras nor data, or
	 * when it has a profile extra.
	 */
	public static boolean isPlainLaunch(Intent intent) {
		return intent == null 
				|| (intent.getExtras() == null && intent.getData() == null) 
				|| intent.hasExtra("profile");
	}
	
	public static String getReferrer(Activity activity) {
		String referrer = null;
		try {
			// From API 22 the Activity referrer is used, and only its authority is kept, which for
			// an android-app URI is the package name.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Uri referrerUri = activity.getReferrer();
				if (referrerUri != null) {
					referrer = referrerUri.getAuthority();
				} else {
					referrer = referrerUri == null ? null : referrerUri.toString();
				}
			} else {
				Intent intent = activity.getIntent();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// On API 17 to 21 the EXTRA_REFERRER extra, if present, is returned whole.
					// Otherwise the calling package is used, which is non-null only for activities
					// started for a result.
					Uri referrerUri = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
					if (referrerUri != null) {
						return referrerUri.toString();
					}
				}
				String callingPkg = activity.getCallingPackage();
				if (callingPkg != null) {
					referrer = callingPkg;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return referrer;
	}
	
}
