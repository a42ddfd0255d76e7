// Stand-in for the ad SDK, which can't be had: the sizes of a banner ad.
package com.qq.e.ads.banner;

public enum ADSize {
	BANNER
}
