// Stand-in for the AppLovin SDK, an ad service that is not rebuilt: it only remembers that it was
// initialised.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
	private static boolean initialized;

	public static void initializeSdk(Context context) {
		initialized = true;
		Log.i("AppLovinSdk", "initialized");
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
