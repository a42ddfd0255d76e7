// Stand-in for the ad SDK, which can't be had: a splash ad that shows in the container it is given
// for a few seconds, counted on the main looper, then reports that it was dismissed. No ad server
// is here; see PlaceholderAd.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.qq.e.ads.PlaceholderAd;

public class SplashAD {

	static final long SHOW_MILLIS = 3000;

	private final Activity activity;
	private final String posId;
	private final SplashADListener listener;

	public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
		this.activity = activity;
		this.posId = posId;
		this.listener = listener;
	}

	public void fetchAndShowIn(final ViewGroup container) {
		PlaceholderAd.post(new Runnable() {
			@Override
			public void run() {
				if (!PlaceholderAd.hasAd(posId)) {
					listener.onNoAD(PlaceholderAd.SLOT_ERROR);
					return;
				}
				container.addView(PlaceholderAd.label(activity, "广告", Color.rgb(0x2E, 0x7D, 0x32)));
				container.postDelayed(new Runnable() {
					@Override
					public void run() {
						container.removeAllViews();
						listener.onADDismissed();
					}
				}, SHOW_MILLIS);
			}
		});
	}
}
