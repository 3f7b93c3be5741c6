// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
		Log.i("MobileAds", "initialized for " + applicationCode);
	}
}
