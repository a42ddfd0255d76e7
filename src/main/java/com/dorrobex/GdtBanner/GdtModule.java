/*
 * Exposes banner, interstitial and splash ads from the com.qq.e ad SDK, plus a runtime-permission
 * request, as JavaScript methods of a UZWebView-hosted page. Each jsmethod reads its parameters
 * from the UZModuleContext, checks that appId and posId are present, and answers through success
 * with {status} or error with {status:false} and {code,msg}. Banner state lives in mAdView and
 * mLayout, which are shared by the start, hide, show and close methods and by onClean. The
 * interstitial lives in iad. Splash and permission requests run in separate activities;
 * onActivityResult matches the request code and answers the context saved before each launch.
 */
package com.dorrobex.GdtBanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silences the lint hint that suggests SparseArray for the Integer-keyed HashMap below.
 */
@SuppressLint("UseSparseArrays")
public class GdtModule extends UZModule{

	private BannerView mAdView;
	private FrameLayout mLayout;
	/**
	 * Maps SDK error codes to readable hints for the msg field; a code missing from the map gets
	 * the fallback "unknown error" text at each lookup site. The field is static, so every
	 * instance shares it, and each constructor call replaces it with a freshly filled map.
	 */
	private static HashMap<Integer, String> errorPublicDic = new HashMap<Integer, String>();
	private InterstitialAD iad;
	/**
	 * Holds the caller of the last showSplash, so onActivityResult can answer it after
	 * SplashActivity returns.
	 */
	UZModuleContext moduleSplashContext;
	/**
	 * These request codes must differ, because onActivityResult uses them alone to tell a splash
	 * result from a permission result.
	 */
	final static int SPLASH_REQUEST_CODE = 1001;
	final static int PERMISSION_REQUEST_CODE = 1002;
	/**
	 * Holds the caller of the last requestPermission, so onActivityResult can answer it later.
	 */
	private UZModuleContext permissionContext;

	public GdtModule(UZWebView webView) {
		super(webView);
		errorPublicDic = new HashMap<Integer, String>();
		errorPublicDic.put(403, "HHTP状态码错误：建议检查网络状态");
		errorPublicDic.put(404, "网络超时：建议检查网络状态");
		errorPublicDic.put(405, "加载资源出错：建议网络状态");
		errorPublicDic.put(406, "图片加载出错：建议检查网络状态");
		errorPublicDic.put(500, "广告位错误：建议检查广告位是否正确");
		errorPublicDic.put(501, "无广告返回：建议重新请求广告");
		errorPublicDic.put(600, "广告容器不可见错误：建议检查代码逻辑，保证广告容器可见");
		errorPublicDic.put(601, "网络类型错误。例：开屏广告仅在wifi下展示");
		errorPublicDic.put(602,	"Android权限错误：建议检查AndroidManifest是否声明了所需权限");
		errorPublicDic.put(606,	"开屏广告高度不足400dp：建议检查layout布局中传给开屏广告的容器高度");
		errorPublicDic.put(607,	"原生广告未先调用曝光接口，就调用了点击接口");
		errorPublicDic.put(608,	"开屏广告自定义跳过按钮不符合要求，例如尺寸小于3x3dp，或者在屏幕中不可见");
		errorPublicDic.put(700, "视频素材下载错误");
		errorPublicDic.put(701, "视频素材播放错误");
		errorPublicDic.put(109506, "广告请求频次过高");
	}
	
	@UzJavascriptMethod
	public void jsmethod_requestPermission(UZModuleContext moduleContext) {
		// The context is saved before branching so that the later activity result can find its
		// caller.
		this.permissionContext = moduleContext;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Intent intent = new Intent(mContext, RequestPermissionActivity.class);
			this.startActivityForResult(intent, PERMISSION_REQUEST_CODE);
		}else {
			JSONObject ret = new JSONObject();
			try {
				ret.put("status", true);
				moduleContext.success(ret, true);
			} catch (Exception e) {}
		}
	}
	
	@UzJavascriptMethod
	public void jsmethod_startBanner(final UZModuleContext moduleContext){
		if(mLayout != null){
			if (null != mLayout) {
				mLayout.removeAllViews();
				removeViewFromCurWindow(mLayout);
			}
			if (null != mAdView) {
				mAdView.destroy();
				mAdView = null;
			}
		}
		// Without geometry, x and y default to 0 and w and h to the screen size. For example, a
		// 1080x1920 screen gets a 1080x1920 container at the top-left corner.
		int screenWidth = GetDeviceInfo.getScreenWidth(mContext);
		int screenHeight = GetDeviceInfo.getScreenHeight(mContext);
		int x = 0;
		if(!moduleContext.isNull("x")){
			x = moduleContext.optInt("x", 0);
		}
		int y = 0;
		if(!moduleContext.isNull("y")){
			y = moduleContext.optInt("y", 0);
		}
		int width = screenWidth;
		if(!moduleContext.isNull("w")){
			width = moduleContext.optInt("w", screenWidth);
		}
		int height = screenHeight;
		if(!moduleContext.isNull("h")){
			height = moduleContext.optInt("h", screenHeight);
		}
        // Defaults to 0 and is passed unchanged to setRefresh. fixedOn and fixed go unchanged to
        // insertViewToCurWindow.
        int refresh = moduleContext.optInt("refresh", 0);
        String fixedOn = moduleContext.optString("fixedOn");
		boolean fixed = moduleContext.optBoolean("fixed", false);
		final boolean showCloseBtn = moduleContext.optBoolean("showCloseBtn", true);
		String appId = moduleContext.optString("appId");
		String posId = moduleContext.optString("posId");
		// An empty or missing appId or posId is reported with code -1 before any SDK object is
		// created.
		if (TextUtils.isEmpty(appId)) {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "appId不能为空");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}
		if (TextUtils.isEmpty(posId)) {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "posId不能为空");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}
		mAdView = new BannerView(mContext, ADSize.BANNER, appId, posId);
		mAdView.setRefresh(refresh);
        mAdView.setShowClose(showCloseBtn);
        // Both callbacks answer the same JS context. onNoAD sends the SDK error code with its
        // mapped hint, and onADReceiv sends status true.
        mAdView.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
                Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
    			JSONObject ret = new JSONObject();
    			JSONObject err = new JSONObject();
    			try {
    				ret.put("status", false);
    				err.put("code", errorCode);
    				// For example, code 501 gets its map entry, while a code absent from the map,
    				// such as 999, gets the unknown-error text.
    				err.put("msg",errorPublicDic.get(errorCode) == null ? "未知错误" : errorPublicDic.get(errorCode));
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			moduleContext.error(ret, err, true);
            }
            @Override
            public void onADReceiv() {
            	Log.i("AD_DEMO", "ONBannerReceive");
      			JSONObject ret = new JSONObject();
       			try {
       				ret.put("status", true);
       				moduleContext.success(ret, true);
       			} catch (Exception e) {
       			}
            }
        });
        // The RelativeLayout margins place the container at (x, y) with the requested size. The
        // BannerView fills that FrameLayout through MATCH_PARENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
        params.leftMargin = x;
		params.topMargin = y;
		mLayout = new FrameLayout(mContext);
		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mLayout.addView(mAdView,adParams);
		// The container is attached to the window before loadAD runs, so it is already in place
		// when the ad arrives.
		insertViewToCurWindow(mLayout, params, fixedOn, fixed);
        mAdView.loadAD();
	}
	
	/**
	 * GONE hides the container and frees its space without destroying the BannerView, so
	 * showBanner can bring the same ad back. With no banner started, it reports code -1.
	 */
	public void jsmethod_hideBanner(final UZModuleContext moduleContext){
		if (mLayout == null){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "横幅广告未开启");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}else{
			mLayout.setVisibility(View.GONE);
			JSONObject ret = new JSONObject();
			try {
				ret.put("status", true);
				moduleContext.success(ret, true);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Makes the hidden container visible again. With no banner started, it reports code -1.
	 */
	public void jsmethod_showBanner(final UZModuleContext moduleContext){
		if (mLayout == null){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "横幅广告未开启");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}else{
			mLayout.setVisibility(View.VISIBLE);
			JSONObject ret = new JSONObject();
			try {
				ret.put("status", true);
				moduleContext.success(ret, true);
			} catch (Exception e) {}
		}
	}

	/**
	 * Uses the same teardown as startBanner and onClean: it empties and detaches the container,
	 * then destroys the BannerView.
	 */
	public void jsmethod_closeBanner(final UZModuleContext moduleContext){
		if(mLayout == null){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "横幅广告未开启");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}else{
			if (null != mLayout) {
				mLayout.removeAllViews();
				removeViewFromCurWindow(mLayout);
			}
			if (null != mAdView) {
				mAdView.destroy();
				mAdView = null;
			}
			JSONObject ret = new JSONObject();
			try {
				ret.put("status", true);
				moduleContext.success(ret, true);
			} catch (Exception e) {}
		}
	}
	
	public void jsmethod_showInterstitial(final UZModuleContext moduleContext){
		// Any earlier interstitial popup is closed and dropped before the new one is built, so
		// only one is tracked in iad.
		if(iad != null){
			iad.closePopupWindow();
			iad = null;
		}
		String appId = moduleContext.optString("appId");
		String posId = moduleContext.optString("posId");
		final boolean isPopupWindow = moduleContext.optBoolean("isPopupWindow", true);
		if (TextUtils.isEmpty(appId)) {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "appId不能为空");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}
		if (TextUtils.isEmpty(posId)) {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "posId不能为空");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}
        iad = new InterstitialAD(mContext, appId, posId);
        // The ad is shown only when onADReceive fires, and success is sent right after the show
        // call. A load failure goes through onNoAD with a mapped message.
        iad.setADListener(new AbstractInterstitialADListener() {

            @Override
            public void onNoAD(int errorCode) {
                Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + errorCode);
    			JSONObject ret = new JSONObject();
    			JSONObject err = new JSONObject();
    			try {
    				ret.put("status", false);
    				err.put("code", errorCode);
    				err.put("msg",errorPublicDic.get(errorCode) == null ? "未知错误" : errorPublicDic.get(errorCode));
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			moduleContext.error(ret, err, true);
            }

            @Override
            public void onADReceive() {
            	// isPopupWindow defaults to true, giving showAsPopupWindow; passing false uses
            	// show instead.
            	if(isPopupWindow){
                    iad.showAsPopupWindow();
            	}else{
            		iad.show();
            	}
      			JSONObject ret = new JSONObject();
       			try {
       				ret.put("status", true);
       				moduleContext.success(ret, true);
       			} catch (Exception e) {
       			}
            }
        });
        iad.loadAD();
	}
	
	public void jsmethod_closeInterstitial(final UZModuleContext moduleContext){
		// Reports code -1 if no interstitial has been requested since the last close.
		if(iad == null){
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "插屏广告未开启");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}else{
			iad.closePopupWindow();
			iad = null;
			JSONObject ret = new JSONObject();
			try {
				ret.put("status", true);
				moduleContext.success(ret, true);
			} catch (Exception e) {}
		}
	}
	
	/**
	 * The context is saved before validation. appId and posId travel as Intent extras to
	 * SplashActivity, whose result arrives in onActivityResult under SPLASH_REQUEST_CODE.
	 */
	public void jsmethod_showSplash(final UZModuleContext moduleContext){
		moduleSplashContext = moduleContext;
		String appId = moduleContext.optString("appId");
		String posId = moduleContext.optString("posId");
		if (TextUtils.isEmpty(appId)) {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "appId不能为空");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}
		if (TextUtils.isEmpty(posId)) {
			JSONObject ret = new JSONObject();
			JSONObject err = new JSONObject();
			try {
				ret.put("status", false);
				err.put("code", -1);
				err.put("msg", "posId不能为空");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			moduleContext.error(ret, err, true);
			return;
		}
		Intent intent = new Intent(mContext, SplashActivity.class);
		intent.putExtra("appId", appId);
		intent.putExtra("posId", posId);
		startActivityForResult(intent,SPLASH_REQUEST_CODE);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==SPLASH_REQUEST_CODE){
				// The splash outcome comes from the "status" and "errorCode" extras, which default
				// to false and -1. For example, status false with errorCode 501 produces error
				// {code:501} with the mapped hint.
				boolean status = data.getBooleanExtra("status", false);
				int errorCode = data.getIntExtra("errorCode", -1);
				JSONObject ret = new JSONObject();
				JSONObject err = new JSONObject();
				if (status) {
					try {
						ret.put("status", true);
					} catch (Exception e) {
					}
					if(moduleSplashContext != null){
						moduleSplashContext.success(ret, true);
					}
				}else{
					try {
						ret.put("status", false);
						err.put("code", errorCode);
						err.put("msg",errorPublicDic.get(errorCode) == null ? "未知错误" : errorPublicDic.get(errorCode));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(moduleSplashContext != null){
						moduleSplashContext.error(ret, err, true);
					}
				}
			}else if(requestCode == PERMISSION_REQUEST_CODE){
				// A denied permission is still sent through success with status false, so JS must
				// check ret.status rather than rely on the error callback.
				boolean status = data.getBooleanExtra("status", false);
				JSONObject ret = new JSONObject();
				try {
					ret.put("status", status);
				} catch (Exception e) {
				}
				if(permissionContext != null){
					permissionContext.success(ret, true);
				}
			}
		}
	}

	@Override
	protected void onClean() {
		super.onClean();
		if (null != mLayout) {
			mLayout.removeAllViews();
			removeViewFromCurWindow(mLayout);
		}
		if (null != mAdView) {
			mAdView.destroy();
			mAdView = null;
		}
	}

}
