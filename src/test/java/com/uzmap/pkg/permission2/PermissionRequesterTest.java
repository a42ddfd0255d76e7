/*
 * Checks PermissionResultParser and both PermissionRequester paths. From API 23 the request goes
 * to the activity, and permanent denial follows the rationale flag. Below 23 the legacy requester
 * hands the installed state to the host. The SDK level is changed through reflection and restored
 * after each test, so later tests see the real level.
 */
package com.uzmap.pkg.permission2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.dorrobex.GdtBanner.RequestPermissionActivity;
import com.uzmap.pkg.permission.PermissionResults;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

	/**
	 * The level the runner started with, read once when the class loads, before any test changes
	 * it.
	 */
	private static final int SDK = Build.VERSION.SDK_INT;

	@After
	public void restoreSdk() {
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
	}

	@Test
	public void parseResultsKeepsKnownPermissionsWithTheirAnswers() {
		// CAMERA and SEND_SMS are in the table and the custom permission is not, so only two
		// entries remain, in request order, each marked granted for 0 and denied for -1.
		PermissionResults results = PermissionResultParser.parseResults(7,
				new String[] {Manifest.permission.CAMERA, Manifest.permission.SEND_SMS, "com.example.permission.OWN"},
				new int[] {0, -1, 0});
		assertEquals(7, results.requestCode);
		assertEquals("[{\"name\":\"camera\",\"granted\":true},{\"name\":\"sms\",\"granted\":false}]", results.toJson().toString());
		// Only the known permission that was denied is listed, under its full Android name rather
		// than its group.
		assertEquals(Collections.singletonList(Manifest.permission.SEND_SMS), results.getDeniedPermissions());
	}

	@Test
	public void requesterAsksTheActivityFromApi23() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PermissionRequester<? extends Activity> requester = PermissionRequester.forActivity(activity);
		// At the runner's own level the requester forwards code 5 and the permission to the
		// activity's request.
		requester.request(5, Manifest.permission.CAMERA);
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertEquals(5, asked.requestCode);
		assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);

		// A permission with no rationale to show counts as permanently denied; once the rationale
		// flag is set it no longer does, and an empty list is never permanently denied.
		assertTrue(requester.hasPermanentlyDenied(Arrays.asList(Manifest.permission.CAMERA)));
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		assertFalse(requester.hasPermanentlyDenied(Arrays.asList(Manifest.permission.CAMERA)));
		assertFalse(requester.hasPermanentlyDenied(Collections.<String>emptyList()));
	}

	@Test
	public void requesterBelowApi23HandsTheInstalledStateToTheHost() {
		// RequestPermissionActivity is the host, so its onRequestPermissionsResult turns the
		// answer into a result intent that the test can inspect.
		Activity activity = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
		// Set to 22 after the activity is built, so setup runs at the normal level while
		// forActivity picks the legacy requester.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
		PermissionRequester<? extends Activity> requester = PermissionRequester.forActivity(activity);
		// Below 23 shouldShowRationale is always false, so any permission reads as permanently
		// denied.
		assertTrue(requester.isPermanentlyDenied(Manifest.permission.CAMERA));

		// Installed: the permissions that the manifest asks for.
		requester.request(1, Manifest.permission.READ_PHONE_STATE);
		// The answer is posted to the main thread, so the looper must run before the result intent
		// exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("status", false));
		// CAMERA is not installed for this package, so adding it turns status false.
		requester.request(1, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("status", true));
	}
}
