// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: a shown ad is used up
// and reports being opened and then closed, as if the player closed it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private final AdUnit unit = new AdUnit("InterstitialAd");

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		unit.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		unit.listener = listener;
	}

	public void loadAd(AdRequest request) {
		unit.load();
	}

	public boolean isLoaded() {
		return unit.loaded;
	}

	public void show() {
		if (!unit.loaded) {
			Log.w(unit.kind, "not shown: not loaded " + unit.adUnitId);
			return;
		}
		unit.loaded = false;
		unit.post(new Runnable() {
			@Override
			public void run() {
				Log.i(unit.kind, "opened " + unit.adUnitId);
				unit.listener.onAdOpened();
				Log.i(unit.kind, "closed " + unit.adUnitId);
				unit.listener.onAdClosed();
			}
		});
	}
}
