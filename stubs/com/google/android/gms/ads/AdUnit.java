// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: what AdView and
// InterstitialAd share. A load is reported later on the main looper, to the listener set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

class AdUnit {
	/** The SDK's code for an invalid request. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	final String kind;
	String adUnitId = "";
	AdListener listener = new AdListener();
	boolean loaded;

	AdUnit(String kind) {
		this.kind = kind;
	}

	void load() {
		post(new Runnable() {
			@Override
			public void run() {
				if (adUnitId.isEmpty()) {
					Log.e(kind, "failed to load: no ad unit id");
					listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
				} else {
					loaded = true;
					Log.i(kind, "loaded " + adUnitId);
					listener.onAdLoaded();
				}
			}
		});
	}

	void post(Runnable step) {
		new Handler(Looper.getMainLooper()).post(step);
	}
}
