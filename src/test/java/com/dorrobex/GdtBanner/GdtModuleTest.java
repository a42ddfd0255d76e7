/*
 * Drives GdtModule through EngineHost, which calls its jsmethod_ methods with JSON parameters and
 * returns the answer lines. Each test checks an answer's ret.status, or its err code and message,
 * and the views that calls leave over the page. Each test gets a fresh host, so pages, banners and
 * windows never carry over between tests. Banner tests find the banner container as the page's
 * last child, because the web view is added first.
 */
package com.dorrobex.GdtBanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.BannerView;
import com.uzmap.pkg.uzcore.uzmodule.EngineHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtModuleTest {

	/**
	 * Banner parameters with a position and size; the test expects x, y, w and h to become the
	 * container's left margin, top margin, width and height.
	 */
	private static final String BANNER = "{\"appId\":\"1101152570\",\"posId\":\"9079537218417626401\",\"x\":10,\"y\":20,\"w\":300,\"h\":50}";
	/**
	 * Left without its closing brace, so a test can either close it or append extra keys such as
	 * isPopupWindow.
	 */
	private static final String AD = "{\"appId\":\"1101152570\",\"posId\":\"8575134060152130849\"";

	private EngineHost host;

	@Before
	public void setUp() throws Exception {
		host = new EngineHost(GdtModule.class);
	}

	private JSONObject call(String name, String json) throws Exception {
		// Each call here must answer with exactly one JSON line, or the parse fails; trim drops
		// the trailing newline.
		return new JSONObject(host.call(name, json).trim());
	}

	/**
	 * A refusal is ret.status false, together with err.code and err.msg.
	 */
	private static void assertError(int code, String msg, JSONObject answer) throws Exception {
		assertFalse(answer.getJSONObject("ret").getBoolean("status"));
		assertEquals(code, answer.getJSONObject("err").getInt("code"));
		assertEquals(msg, answer.getJSONObject("err").getString("msg"));
	}

	private static boolean status(JSONObject answer) throws Exception {
		return answer.getJSONObject("ret").getBoolean("status");
	}

	private FrameLayout bannerLayout() {
		// After startBanner this is the banner container, because the web view was added to the
		// page before it.
		return (FrameLayout) host.page.getChildAt(host.page.getChildCount() - 1);
	}

	@Test
	public void requestPermissionAnswersTheUsersChoice() throws Exception {
		// Without "grant" the host grants the permission dialog, so status is true; grant false
		// denies every requested permission.
		assertTrue(status(call("requestPermission", "{}")));
		assertFalse(status(call("requestPermission", "{\"grant\":false}")));
	}

	@Test
	public void startBannerPlacesTheAdOverThePage() throws Exception {
		assertTrue(status(call("startBanner", BANNER)));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerLayout().getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(50, params.height);
		assertTrue(bannerLayout().getChildAt(0) instanceof BannerView);

		// Starting again with no position or size still leaves two children, the web view and one
		// container, so the earlier banner is replaced rather than stacked, and the size falls
		// back to the screen's.
		call("startBanner", "{\"appId\":\"1101152570\",\"posId\":\"9079537218417626401\"}");
		assertEquals(2, host.page.getChildCount());
		params = (RelativeLayout.LayoutParams) bannerLayout().getLayoutParams();
		assertEquals(GetDeviceInfo.getScreenWidth(host.activity), params.width);
		assertEquals(GetDeviceInfo.getScreenHeight(host.activity), params.height);
	}

	@Test
	public void adCallsRefuseMissingIdsAndSlotsWithoutAds() throws Exception {
		for (String name : new String[] {"startBanner", "showInterstitial", "showSplash"}) {
			// Every ad call checks appId first, then posId, and a slot id that is not valid gives
			// code 500 with the slot message.
			assertError(-1, "appId不能为空", call(name, "{\"posId\":\"9079537218417626401\"}"));
			assertError(-1, "posId不能为空", call(name, "{\"appId\":\"1101152570\"}"));
			assertError(500, "广告位错误：建议检查广告位是否正确", call(name, "{\"appId\":\"1101152570\",\"posId\":\"banner-1\"}"));
		}
	}

	@Test
	public void hideShowAndCloseBanner() throws Exception {
		call("startBanner", BANNER);
		// Hiding sets the container to GONE and showing sets it back to VISIBLE, while the
		// container stays in the page.
		assertTrue(status(call("hideBanner", "{}")));
		assertEquals(View.GONE, bannerLayout().getVisibility());
		assertTrue(status(call("showBanner", "{}")));
		assertEquals(View.VISIBLE, bannerLayout().getVisibility());
		// The references are taken before closing, because closeBanner takes the container out of
		// the page and it can then no longer be found as the last child.
		FrameLayout layout = bannerLayout();
		BannerView banner = (BannerView) layout.getChildAt(0);
		assertTrue(status(call("closeBanner", "{}")));
		assertEquals(0, layout.getChildCount());
		assertEquals(1, host.page.getChildCount());
		// Closing empties the container and the banner view, and removes the container, which
		// leaves only the web view in the page.
		assertEquals(0, banner.getChildCount());
	}

	@Test
	public void bannerCallsWithoutABannerAreRefused() throws Exception {
		for (String name : new String[] {"hideBanner", "showBanner", "closeBanner"}) {
			// Each banner call needs a started banner and is refused with code -1 when there is
			// none.
			assertError(-1, "横幅广告未开启", call(name, "{}"));
		}
	}

	@Test
	public void showInterstitialAsAPopupWindowThatCloses() throws Exception {
		assertTrue(status(call("showInterstitial", AD + "}")));
		// By default the interstitial shows as a popup, which views() lists from its
		// application-panel window type.
		assertTrue(host.views().contains("window popup"));
		assertTrue(status(call("closeInterstitial", "{}")));
		assertFalse(host.views().contains("window popup"));
		// A second close is refused because the first close already ended the interstitial.
		assertError(-1, "插屏广告未开启", call("closeInterstitial", "{}"));

		// With isPopupWindow false it shows as a dialog instead, which views() lists from its
		// application window type.
		assertTrue(status(call("showInterstitial", AD + ",\"isPopupWindow\":false}")));
		assertTrue(host.views().contains("window dialog"));
	}

	@Test
	public void showSplashAnswersWhenTheAdIsDismissed() throws Exception {
		// EngineHost runs SplashActivity and idles the main looper for ten seconds so the ad can
		// count down and be dismissed, then hands the activity's result to the module.
		assertTrue(status(call("showSplash", AD + "}")));
	}

	@Test
	public void splashErrorsTakeTheTablesMessage() throws Exception {
		// This raw call consumes the dismissal answer; the results below are then fed straight to
		// onActivityResult with a no-ad intent.
		host.call("showSplash", AD + "}");
		Intent noAd = new Intent().putExtra("status", false).putExtra("errorCode", 501);
		// The module's own splash request code makes the result count as the splash's.
		host.module.onActivityResult(GdtModule.SPLASH_REQUEST_CODE, Activity.RESULT_OK, noAd);
		assertError(501, "无广告返回：建议重新请求广告", new JSONObject(host.takeAnswers()));
		noAd.putExtra("errorCode", 12345);
		host.module.onActivityResult(GdtModule.SPLASH_REQUEST_CODE, Activity.RESULT_OK, noAd);
		// A code missing from the module's table still comes back with that code and the table's
		// fallback message.
		assertError(12345, "未知错误", new JSONObject(host.takeAnswers()));
	}

	@Test
	public void onCleanRemovesTheBanner() throws Exception {
		call("startBanner", BANNER);
		FrameLayout layout = bannerLayout();
		// onClean, the page closing, is expected to empty the banner container and take it out of
		// the page.
		host.clean();
		assertEquals(0, layout.getChildCount());
		assertEquals(1, host.page.getChildCount());
	}
}
