package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

// The game's launcher activity: starts the ad zone with the game's key
public class AppActivity extends Activity {
	public static final String KEY = "weddingpartycake";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameAdZone.InitializeSDK(this, KEY);
	}
}
