/*
 * Checks StatusBarHelper against a real activity window: the bar colour, the light-icon system UI
 * flag, the root view's background, and the window flags it switches. Each test builds a new
 * activity, so flags and colours never carry over. Vendor branches are chosen through a system
 * property and the manufacturer, both of which RomUtil reads.
 */
package com.uzmap.pkg.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.uzmap.pkg.uzcore.AppConfig;
import com.uzmap.pkg.uzcore.external.ViewUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

	private Activity activity;
	private Window window;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		window = activity.getWindow();
	}

	/**
	 * True when the window's layout flags contain the given bit; each flag passed here is a single
	 * bit.
	 */
	private boolean hasFlag(int flag) {
		return (window.getAttributes().flags & flag) != 0;
	}

	/**
	 * Reads the light-status-bar bit on the decor view, which asks for dark icons.
	 */
	private boolean lightStatusBar() {
		return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
	}

	@Test
	public void resetStatusBarBlackensTheBarAndClearsTheRootBackground() {
		// AppConfig is set up with true before the reset; the bar is then expected to be black and
		// the root background removed.
		AppConfig.init(activity, true);
		View root = window.getDecorView().getRootView();
		root.setBackground(new ColorDrawable(Color.RED));
		StatusBarHelper.resetStatusBar(activity);
		assertEquals(Color.BLACK, window.getStatusBarColor());
		assertNull(root.getBackground());
	}

	@Test
	public void setStatusBarDrawableSkipsPartlyTransparentColours() {
		View root = window.getDecorView().getRootView();
		ColorDrawable opaque = new ColorDrawable(Color.RED);
		StatusBarHelper.setStatusBarDrawable(activity, opaque);
		assertSame(opaque, root.getBackground());
		// A colour with alpha 0x80 is not applied, so the opaque drawable set before stays as the
		// background.
		StatusBarHelper.setStatusBarDrawable(activity, new ColorDrawable(0x80FF0000));
		assertSame(opaque, root.getBackground());
	}

	@Test
	public void setStatusBarStyleColoursTheBarAndDarkensItsIcons() {
		StatusBarHelper.setStatusBarStyle(activity, Color.RED, Color.BLUE, true);
		assertEquals(Color.RED, window.getStatusBarColor());
		assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS));
		assertTrue(lightStatusBar());
		// Passing -1 for both colours leaves the bar colour as it was, and false clears the light
		// flag.
		StatusBarHelper.setStatusBarStyle(activity, -1, -1, false);
		assertEquals(Color.RED, window.getStatusBarColor());
		assertFalse(lightStatusBar());
	}

	@Test
	public void setStatusBarStyleTakesTheVendorBranches() {
		// MIUI below 9 takes its own call, which this device lacks: the standard flag stays off.
		ShadowSystemProperties.override("ro.miui.ui.version.name", "V8");
		// "V8" reads as version 8 through RomUtil.getMiuiVersionCode, which is below 9, so the
		// vendor call is taken instead of the standard flag.
		StatusBarHelper.setStatusBarStyle(activity, -1, -1, true);
		assertFalse(lightStatusBar());
		// "V9" reads as 9, so the standard light flag is set.
		ShadowSystemProperties.override("ro.miui.ui.version.name", "V9");
		StatusBarHelper.setStatusBarStyle(activity, -1, -1, true);
		assertTrue(lightStatusBar());

		// An empty property makes isMiui false, so the manufacturer decides the next branch.
		ShadowSystemProperties.override("ro.miui.ui.version.name", "");
		ShadowBuild.setManufacturer("Meizu");
		// The flags are cleared first, so the light bit seen afterwards comes from the
		// manufacturer's branch and not from the earlier V9 call.
		window.getDecorView().setSystemUiVisibility(0);
		StatusBarHelper.setStatusBarStyle(activity, -1, -1, true);
		assertTrue(lightStatusBar());
	}

	@Test
	public void setImmersiveStatusBarLaysTheContentUnderATranslucentBar() {
		// Expected result: the immersive colour, a translucent status bar but not a translucent
		// navigation bar, and content laid out under the bar with a stable layout.
		StatusBarHelper.setImmersiveStatusBar(activity);
		assertEquals(ViewUtil.immersiveStatusBarColor, window.getStatusBarColor());
		assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
		assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
				window.getDecorView().getSystemUiVisibility());
	}

	@Test
	public void windowFlagsFollowTheirSwitches() {
		StatusBarHelper.setFullScreen(activity, true);
		assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));
		StatusBarHelper.setFullScreen(activity, false);
		assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN));

		// setKeepScreenOn reports true when it set the flag; each flag is removed again when its
		// switch is turned off.
		assertTrue(StatusBarHelper.setKeepScreenOn(activity, true));
		assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
		StatusBarHelper.setKeepScreenOn(activity, false);
		assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));

		StatusBarHelper.setSecureWindow(activity, true);
		assertTrue(hasFlag(WindowManager.LayoutParams.FLAG_SECURE));
		StatusBarHelper.setSecureWindow(activity, false);
		assertFalse(hasFlag(WindowManager.LayoutParams.FLAG_SECURE));
	}
}
