// Stand-in for the ad SDK, which can't be had: an interstitial ad, shown as a dialog or as a popup
// window over the activity. No ad server is here; see PlaceholderAd.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.qq.e.ads.PlaceholderAd;

public class InterstitialAD {

	private final Activity activity;
	private final String posId;
	private AbstractInterstitialADListener listener;
	private PopupWindow popupWindow;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.posId = posId;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		PlaceholderAd.post(new Runnable() {
			@Override
			public void run() {
				if (PlaceholderAd.hasAd(posId)) {
					listener.onADReceive();
				} else {
					listener.onNoAD(PlaceholderAd.SLOT_ERROR);
				}
			}
		});
	}

	public void show() {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(placeholder());
		dialog.show();
	}

	public void showAsPopupWindow() {
		int side = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
		popupWindow = new PopupWindow(placeholder(), side, side);
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	public void closePopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	private View placeholder() {
		return PlaceholderAd.label(activity, "广告", Color.rgb(0xF5, 0x7C, 0x00));
	}
}
