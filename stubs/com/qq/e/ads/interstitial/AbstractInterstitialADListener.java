// Stand-in for the ad SDK, which can't be had: what an interstitial ad reports, on the main thread.
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceive();
}
