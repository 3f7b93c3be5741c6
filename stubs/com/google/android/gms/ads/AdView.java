// Stand-in for Google Mobile Ads (AdMob), an ad service that is not rebuilt: a plain solid box of
// its AdSize, so that where it sits on screen can be seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private final AdUnit unit = new AdUnit("AdView");
	private AdSize size = AdSize.SMART_BANNER;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(0xFF2E7D32);
	}

	public void setAdUnitId(String adUnitId) {
		unit.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return unit.adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		size = adSize;
		requestLayout();
	}

	public void setAdListener(AdListener listener) {
		unit.listener = listener;
	}

	public void loadAd(AdRequest request) {
		unit.load();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = size.width < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(size.width * density);
		setMeasuredDimension(width, Math.round(size.height * density));
	}
}
