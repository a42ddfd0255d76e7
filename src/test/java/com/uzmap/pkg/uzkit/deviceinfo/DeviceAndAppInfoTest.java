/*
 * Checks the singleton that gathers app and device facts: getInstance before init is refused, init
 * reads the package, version and screen, getMetaData looks up a channel with fallback keys,
 * installed apps are listed until their count is saved, and the static texts are in English. The
 * Before method clears the static instance by reflection, and the tests that call init twice clear
 * it again in between, so each init starts with no instance.
 */
package com.uzmap.pkg.uzkit.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndAppInfoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void forgetTheInstance() {
		// Reflection resets the static field, so an instance from an earlier test cannot leak into
		// this one.
		ReflectionHelpers.setStaticField(DeviceAndAppInfo.class, "instance", null);
	}

	@Test
	public void getInstanceNeedsInit() {
		try {
			DeviceAndAppInfo.getInstance();
			// The failure is IllegalAccessError, an Error rather than an Exception, so the catch
			// must name it.
			fail("getInstance before init");
		} catch (IllegalAccessError expected) {
		}
		DeviceAndAppInfo info = DeviceAndAppInfo.init(context, new UpdateConfig("https://update.example.com/app", null));
		assertEquals(info, DeviceAndAppInfo.getInstance());
	}

	@Test
	public void initReadsTheAppAndTheDevice() {
		// An empty version string leaves the package's versionName; the https URL gives an http
		// host with its path dropped.
		DeviceAndAppInfo info = DeviceAndAppInfo.init(context, new UpdateConfig("https://update.example.com/app", ""));
		assertEquals("com.dorrobex.GdtBanner", info.packageName);
		assertEquals("1.0", info.versionName);
		assertEquals(1, info.versionCode);
		assertEquals("android", info.osName);
		assertEquals(context.getResources().getDisplayMetrics().widthPixels, info.screenWidth);
		assertEquals("http://update.example.com", info.getServerHost());

		forgetTheInstance();
		// A non-empty version string in UpdateConfig replaces the package's versionName.
		assertEquals("2.0-custom", DeviceAndAppInfo.init(context, new UpdateConfig("", "2.0-custom")).versionName);
	}

	@Test
	public void getMetaDataReadsTheChannel() {
		DeviceAndAppInfo info = DeviceAndAppInfo.init(context, new UpdateConfig("", null));
		// The test app's manifest has no meta-data, so the lookup gives null.
		assertNull(info.getMetaData("channel"));
		Bundle metaData = new Bundle();
		metaData.putString("channel", "store");
		metaData.putString("QVBJQ0xPVURfQ0hBTk5FTA==", "fallback");
		// The Bundle is set straight on applicationInfo, which getMetaData reads on each call, as
		// the following asserts show.
		info.applicationInfo.metaData = metaData;
		assertEquals("store", info.getMetaData("channel"));
		// A null name falls back to the second key.
		assertEquals("fallback", info.getMetaData(null));
		metaData.putString("VERfQ0hBTk5FTF9JRA==", "first");
		// With both fallback keys set, an empty name gives this newer key's value, so it is looked
		// up first.
		assertEquals("first", info.getMetaData(""));
	}

	@Test
	public void installedAppsAreListedUntilTheirCountIsSaved() throws Exception {
		DeviceAndAppInfo info = DeviceAndAppInfo.init(context, new UpdateConfig("", null));
		JSONArray apps = info.getAppsJson();
		// Only the app itself is installed under Robolectric.
		assertEquals(1, apps.length());
		assertEquals("com.dorrobex.GdtBanner", apps.getJSONObject(0).getString("p"));
		assertEquals("1.0", apps.getJSONObject(0).getString("v"));
		assertEquals(1, apps.getJSONObject(0).getInt("vc"));
		assertEquals(2, apps.getJSONObject(0).getInt("s"));
		// A fresh instance lists no apps after the count is saved, so the saved count outlives the
		// instance.
		info.saveAppCount();

		forgetTheInstance();
		assertEquals(0, DeviceAndAppInfo.init(context, new UpdateConfig("", null)).getAppsJson().length());
	}

	@Test
	public void stringsFollowTheLocale() {
		// Under Robolectric's default locale the texts are English.
		assertEquals("Cancel", DeviceAndAppInfo.cancelButtonText);
		assertEquals("Force Update", DeviceAndAppInfo.forceUpdateTitle);
	}
}
