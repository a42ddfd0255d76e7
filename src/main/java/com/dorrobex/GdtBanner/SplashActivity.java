package com.dorrobex.GdtBanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * Shows the splash ad of the extras "appId" and "posId" over the whole window, and finishes with
 * RESULT_OK and the extra "status": true once the ad is dismissed, false with "errorCode" when no
 * ad came.
 */
public class SplashActivity extends Activity implements SplashADListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		setContentView(container);
		Intent intent = getIntent();
		new SplashAD(this, intent.getStringExtra("appId"), intent.getStringExtra("posId"), this)
				.fetchAndShowIn(container);
	}

	@Override
	public void onADDismissed() {
		Intent data = new Intent();
		data.putExtra("status", true);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onNoAD(int errorCode) {
		Intent data = new Intent();
		data.putExtra("status", false);
		data.putExtra("errorCode", errorCode);
		setResult(RESULT_OK, data);
		finish();
	}
}
