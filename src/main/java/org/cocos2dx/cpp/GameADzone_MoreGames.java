/*
 * Full-screen Activity that shows one of two web views kept as statics in GameAdZone. The static
 * AD_int, read in onCreate, picks which one: 1 shows MoreGame_webview and 2 shows
 * InterstitialAd_Webview. The chosen view is detached from any earlier parent, placed in a new
 * full-size RelativeLayout and added as content. onDestroy empties and clears the statics only
 * when they were built by this instance.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GameADzone_MoreGames extends Activity
{
	public static RelativeLayout MoreGames_layout;
	public static RelativeLayout.LayoutParams MoreGames_params;
	
	public static RelativeLayout Interstitial_layout;
	public static RelativeLayout.LayoutParams Interstitial_params;
	
	public static Activity Activity_instance;
	public static int AD_int = 0;
	
    @Override 
    public void onCreate(Bundle savedInstanceState) 
    {  
       	super.onCreate(savedInstanceState); 
       	Activity_instance = this;
       	
       	// AD_int must be set before the activity starts; with the default 0, or any value other
       	// than 1 or 2, the screen stays empty.
       	if (AD_int == 1) 
       	{
	       	MoreGames_layout = new RelativeLayout(this);
	       	MoreGames_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	       	
		    Log.e("GameADzone_MoreGames", "finalwebview");
		        
			// The layout was created just above, so this check always passes here.
			if(MoreGames_layout.getChildCount()==0)
			{
				Log.e("Initialize", "addContentView");
				// A view can have only one parent, so the shared web view is detached from a
				// previous layout before being added again.
				if (GameAdZone.MoreGame_webview.getParent() != null) 
				{
					((ViewGroup) GameAdZone.MoreGame_webview.getParent()).removeView(GameAdZone.MoreGame_webview);
					MoreGames_layout.addView(GameAdZone.MoreGame_webview,MoreGames_params);
				}
				else
					MoreGames_layout.addView(GameAdZone.MoreGame_webview,MoreGames_params);
				addContentView(MoreGames_layout, MoreGames_params);
			}
			MoreGames_layout.invalidate();
       	}
       	
       	// Both AD_int checks run, but only one can match because each needs a different value.
       	if (AD_int == 2) //interstitial
       	{
       		Interstitial_layout = new RelativeLayout(this);
       		Interstitial_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	       	
       		Log.e("InterstitialAd_Webview", "InterstitialAd_Webview Show");
       		
			if(Interstitial_layout.getChildCount()==0)
			{
				Log.e("Initialize", "addContentView");
				if (GameAdZone.InterstitialAd_Webview.getParent() != null) 
				{
					((ViewGroup) GameAdZone.InterstitialAd_Webview.getParent()).removeView(GameAdZone.InterstitialAd_Webview);
					Interstitial_layout.addView(GameAdZone.InterstitialAd_Webview,Interstitial_params);
				}
				else
					Interstitial_layout.addView(GameAdZone.InterstitialAd_Webview,Interstitial_params);
				addContentView(Interstitial_layout, Interstitial_params);
			}
			Interstitial_layout.invalidate();
       	}
    }

    @Override
    protected void onDestroy()
    {
       	super.onDestroy();
       	// Release the static holds on this screen and its views; a newer screen keeps its own.
       	if (Activity_instance == this)
       		Activity_instance = null;
       	// The layout was built with its creating activity as context, so this matches only the
       	// instance that created it.
       	if (MoreGames_layout != null && MoreGames_layout.getContext() == this)
       	{
       		// Removing the children releases the shared web view so a later instance can attach
       		// it.
       		MoreGames_layout.removeAllViews();
       		MoreGames_layout = null;
       	}
       	if (Interstitial_layout != null && Interstitial_layout.getContext() == this)
       	{
       		Interstitial_layout.removeAllViews();
       		Interstitial_layout = null;
       	}
    }
}
