// Stand-in for the AppLovin SDK, an ad service that is not rebuilt: showing a video ad only logs it.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	public static void show(Context context) {
		if (AppLovinSdk.isInitialized()) {
			Log.i("AppLovinInterstitialAd", "video ad shown");
		} else {
			Log.e("AppLovinInterstitialAd", "video ad not shown: the SDK was not initialised");
		}
	}
}
