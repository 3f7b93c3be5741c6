// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: the two sizes used, in dp.
package com.google.android.gms.ads;

public class AdSize {
	/** Full width (-1) by 50 dp. */
	public static final AdSize SMART_BANNER = new AdSize(-1, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
