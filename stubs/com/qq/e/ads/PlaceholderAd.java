// Stand-in for the ad SDK, which can't be had, and no ad server is here: the answer is computed
// from the posId (digits get an ad, anything else the slot error 500), and an ad is a plain
// placeholder, one solid colour with the word 广告.
package com.qq.e.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderAd {

	/** The slot error: 广告位错误. */
	public static final int SLOT_ERROR = 500;

	public static boolean hasAd(String posId) {
		return posId != null && posId.matches("\\d+");
	}

	/** Ad callbacks come on the main thread. */
	public static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}

	public static TextView label(Context context, String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		return view;
	}
}
