// Stand-in for the ad SDK, which can't be had: what a banner reports, on the main thread.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

	public abstract void onNoAD(int errorCode);

	public abstract void onADReceiv();
}
