// Stand-in for the ad SDK, which can't be had: a banner ad view. No ad server is here; see
// PlaceholderAd. With setShowClose(true) a close button (关闭) removes the banner.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.PlaceholderAd;

public class BannerView extends FrameLayout {

	private final String posId;
	private AbstractBannerADListener listener;
	private boolean showClose;
	private boolean destroyed;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		this.posId = posId;
	}

	/** A placeholder never changes, so there is nothing to refresh. */
	public void setRefresh(int seconds) {
	}

	public void setShowClose(boolean showClose) {
		this.showClose = showClose;
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		PlaceholderAd.post(new Runnable() {
			@Override
			public void run() {
				if (destroyed) {
					return;
				}
				if (!PlaceholderAd.hasAd(posId)) {
					listener.onNoAD(PlaceholderAd.SLOT_ERROR);
					return;
				}
				removeAllViews();
				addView(PlaceholderAd.label(getContext(), "广告", Color.rgb(0x1E, 0x88, 0xE5)));
				if (showClose) {
					TextView close = PlaceholderAd.label(getContext(), "关闭", Color.rgb(0x42, 0x42, 0x42));
					close.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							((ViewGroup) getParent()).removeView(BannerView.this);
						}
					});
					addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
				}
				listener.onADReceiv();
			}
		});
	}

	public void destroy() {
		destroyed = true;
		removeAllViews();
	}
}
