// Stand-in for the ad SDK, which can't be had: what a splash ad reports, on the main thread.
package com.qq.e.ads.splash;

public interface SplashADListener {

	void onADDismissed();

	void onNoAD(int errorCode);
}
