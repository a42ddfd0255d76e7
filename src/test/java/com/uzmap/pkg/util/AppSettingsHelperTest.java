/*
 * Checks the launch and settings helpers in AppSettingsHelper on Robolectric activities. It covers
 * opening the app's settings page, turning a launch URI into a parameters object, recognising
 * launches with nothing to pass, and reading the referrer. Started intents are read back from the
 * activity's shadow instead of reaching a real Settings app.
 */
package com.uzmap.pkg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsHelperTest {

	@Test
	public void openSettingsIfRequestedOpensTheAppDetailsOnlyWhenAsked() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Only the value "permission_setting" opens settings; any other value gives false and
		// starts nothing.
		assertFalse(AppSettingsHelper.openSettingsIfRequested(activity, "settings"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		assertTrue(AppSettingsHelper.openSettingsIfRequested(activity, "permission_setting"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
		assertEquals("com.android.settings.applications.InstalledAppDetails", started.getComponent().getClassName());
		// The data URI names the package that the test runs as.
		assertEquals("package:com.dorrobex.GdtBanner", started.getDataString());

		// No Settings app to start: false.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(AppSettingsHelper.openAppSettings(activity));
	}

	@Test
	public void buildAppParamsWrapsTheQueryAndTheUri() throws Exception {
		// Round-tripped through toString so the test reads the JSON as text; query keys become
		// appParam entries with string values, and the whole URI is kept under both data and
		// iosUrl.
		JSONObject params = new JSONObject(AppSettingsHelper.buildAppParams(Uri.parse("myapp://open?page=news&id=7")).toString());
		assertEquals("news", params.getJSONObject("appParam").getString("page"));
		assertEquals("7", params.getJSONObject("appParam").getString("id"));
		assertEquals("myapp://open?page=news&id=7", params.getString("data"));
		assertEquals("myapp://open?page=news&id=7", params.getString("iosUrl"));

		JSONObject noQuery = new JSONObject(AppSettingsHelper.buildAppParams(Uri.parse("myapp://open")).toString());
		// Without a query, appParam is an empty object rather than absent.
		assertEquals(0, noQuery.getJSONObject("appParam").length());
	}

	@Test
	public void isPlainLaunchTellsLaunchesWithoutParameters() {
		// Null and a bare MAIN intent count as plain, and data or an extra make a launch not
		// plain, except that adding the profile extra makes it plain again.
		assertTrue(AppSettingsHelper.isPlainLaunch(null));
		assertTrue(AppSettingsHelper.isPlainLaunch(new Intent(Intent.ACTION_MAIN)));
		assertFalse(AppSettingsHelper.isPlainLaunch(new Intent(Intent.ACTION_VIEW, Uri.parse("myapp://open"))));
		assertFalse(AppSettingsHelper.isPlainLaunch(new Intent().putExtra("page", "news")));
		assertTrue(AppSettingsHelper.isPlainLaunch(new Intent().putExtra("page", "news").putExtra("profile", true)));
	}

	@Test
	public void getReferrerGivesTheReferringApp() {
		// The referrer is an android-app URI, and only its host, the package name, is returned.
		Intent intent = new Intent().putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.caller"));
		assertEquals("com.example.caller", AppSettingsHelper.getReferrer(Robolectric.buildActivity(Activity.class, intent).setup().get()));
	}
}
