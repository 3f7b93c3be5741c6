/*
 * Connects the game to several ad sources and a web-based more-games page, with every setting and
 * view held in shared static fields. InitializeSDK stores the activity and key, starts AppLovin,
 * Firebase Analytics and Mobile Ads, then runs AsyncTaskParseJson. That task builds a request URL
 * from device facts, fetches JSON settings in the background, copies IDs and "Yes"/"NO" switches
 * into the static fields, and calls each Load_ method. Load methods build views inside
 * runOnUiThread tasks, and listener callbacks flip the *_Load flags; Show_ and hide methods check
 * a switch and a flag before attaching or detaching a view. Get_Current_Activity must be set by
 * InitializeSDK before any method that uses the activity is called.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Activity, but onCreate only calls super; every other member is static and is used
 * without an instance.
 */
public class GameAdZone extends Activity {
	/**
	 * Sent as the first variable path segment of the settings URL; keeps "NO" until InitializeSDK
	 * replaces it.
	 */
	public static String GameADzone_UniqueKey = "NO";
	/**
	 * Context for every view, intent and runOnUiThread call here; while null, any of those methods
	 * throws NullPointerException.
	 */
	public static Activity Get_Current_Activity;
	public static WebView MoreGame_webview;
	public static WebView Banner_Webview;
	public static WebView InterstitialAd_Webview;
	/**
	 * URL that Load_More_Games loads; the settings task fills it in before calling that method.
	 */
	public static String MoreGame_str = "NO";
	public static String Banner_ad_url = "NO";
	/**
	 * Switches are compared with equals("Yes"), so any other value, including the default "NO" or
	 * "yes", turns the feature off.
	 */
	public static String Banner_Admob_Active = "NO";
	public static String Banner_Gameadzone_Active = "NO";
	public static String Admob_Interstitial_Active = "NO";
	public static String Admob_box_id = "NO";
	public static String Box_Admob_Active = "NO";
	public static String Gameadzone_Interstitial_Active = "NO";
	/**
	 * The *_Load flags are set to true only by load callbacks and are never reset in this class.
	 */
	public static Boolean MoreGame_webview_Load = false;
	public static Boolean GameADzone_InterstitialAd_Load = false;
	public static Boolean Admob_banner_Load = false;
	/**
	 * Banner_top and Banner_Method_call remember the last requested banner placement so the
	 * banner's onAdLoaded can show it if the request came first.
	 */
	public static Boolean Banner_top = true;
	public static Boolean Banner_Method_call = false;
	public static Boolean Box_ADS_Load = false;
	public static String InterstitialAd_ad_url = "NO";
	public static String Admob_Banner_ID = "NO";
	public static String Admob_Full_ID = "NO";
	private static AdView Admob_Banner;
	private static AdView Admob_Box;
	private static InterstitialAd Admob_Interstitial_Ad;
	private static RelativeLayout Admob_Banner_layout;
	private static RelativeLayout.LayoutParams Admob_Banner_params;
	private static RelativeLayout Admob_Box_layout;
	private static RelativeLayout.LayoutParams Admob_Box_params;
	/**
	 * Parsed from the banner_settings strings in the settings task.
	 */
	public static int Banner_height, Banner_width;
	private static FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The activity must be stored first because getDeviceId_2 and getScreenSize read it. The
	 * banner switch goes back to "NO" so no AdMob banner is loaded or shown before new settings
	 * arrive.
	 */
	public static void InitializeSDK(Activity a, String Uniquekey) {
		Get_Current_Activity = a;
		GameADzone_UniqueKey = Uniquekey;
		Banner_Admob_Active = "NO";
		AppLovinSdk.initializeSdk(GameAdZone.Get_Current_Activity);

		// These calls only log values and discard the results; the settings task calls the same
		// getters again to build its URL.
		GameAdZone.getDeviceModel();
		GameAdZone.getAppVersion();
		GameAdZone.getDeviceId_2();
		GameAdZone.getPackage();
		GameAdZone.getLanguage();
		GameAdZone.getCountry();
		GameAdZone.getScreenSize();
		GameAdZone.getOreintation();
		GameAdZone.getDeviceOSVersion();

		// Must be set before Load_More_Games and Show_More_Games log events through it.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(GameAdZone.Get_Current_Activity);
		// Admob Initialize
		MobileAds.initialize(Get_Current_Activity,
				"ca-app-pub-0000000000000000~0000000000");

		// Runs off the UI thread; everything that depends on server settings is started from
		// inside doInBackground.
		new AsyncTaskParseJson().execute();
	}

	/**
	 * Builds the more-games web view on the UI thread with JavaScript on. Link clicks are sent to
	 * analytics and to outside apps instead of loading in the view.
	 */
	public static void Load_More_Games() {
		GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MoreGame_webview = new WebView(Get_Current_Activity);
				MoreGame_webview.getSettings().setJavaScriptEnabled(true);
				MoreGame_webview.loadUrl(MoreGame_str);
				MoreGame_webview.setScrollContainer(false);
				MoreGame_webview.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						Log.e("Load_More_Games",
								"Load_More_Games successfully");
						// Show_More_Games does nothing until this flag is true.
						MoreGame_webview_Load = true;
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						Log.e("shoul dOverrideUrl", url);
						// The exit link logs an event and closes GameADzone_MoreGames through its
						// static Activity_instance, so that screen must already be open.
						if (url.equals("http://adserver.example/apis/exitmoreapps")) {
							Log.e("Load_More_Games Exit",
									"MoreGames Exit Exit Exit");
							Bundle bundle = new Bundle();
							mFirebaseAnalytics.logEvent("More_Games_Exit", bundle);
							GameADzone_MoreGames.Activity_instance.finish();
						} else {
							// Event names are limited, so keep only the last 25 characters
							String action = url.replaceAll("[:/?=.]", "_");
							// Strings of 25 characters or more keep only the last 25: a
							// 40-character action logs substring(15, 40).
							if (action.length() < 25) {
								Bundle bundle = new Bundle();
								mFirebaseAnalytics.logEvent(action, bundle);
							} else {
								Bundle bundle = new Bundle();
								mFirebaseAnalytics.logEvent(action.substring(action.length()-25,action.length()) , bundle);

							}
							// Every other link opens through ACTION_VIEW in another app; returning
							// true stops the web view from navigating itself.
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							GameAdZone.Get_Current_Activity.startActivity(i);
						}
						return true;
					}
				});
			}
		});
	}

	/**
	 * Ignored until the page has finished loading. AD_int is set to 1 before launch; the web
	 * interstitial path uses 2 for the same screen.
	 */
	public static void Show_More_Games() {
		if (MoreGame_webview_Load) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent i = new Intent(GameAdZone.Get_Current_Activity,
							GameADzone_MoreGames.class);
					GameADzone_MoreGames.AD_int = 1;
					GameAdZone.Get_Current_Activity.startActivity(i);

					Bundle bundle = new Bundle();
					mFirebaseAnalytics.logEvent("Open_More_games", bundle);

				}
			});
		}
	}

	// Load "Interstitial_AD"
	public static void Load_Interstitial_AD() {
		// The AdMob and web branches are independent: when both switches are "Yes", both
		// interstitials are prepared.
		if (Admob_Interstitial_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Create the interstitial
					Admob_Interstitial_Ad = new InterstitialAd(
							Get_Current_Activity);
					// Set the ad unit ID for the interstitial.
					Admob_Interstitial_Ad.setAdUnitId(Admob_Full_ID);
					AdRequest adRequest = new AdRequest.Builder().build();
					// Load ads into Interstitial ADs.
					Admob_Interstitial_Ad.loadAd(adRequest);
					// Attached after loadAd but inside the same UI-thread task.
					Admob_Interstitial_Ad.setAdListener(new AdListener() {
						public void onAdLoaded() {
							Log.e("ADmob Load   ==  ", "ADmob Load successfully");

						}

						public void onAdFailedToLoad(int errorCode) {
							// Code to be executed when an ad request fails.
							Log.e("ADmob Load Fail  ==  ", "ADmob Load Fail ");

						}

						public void onAdOpened() {
							// Code to be executed when the ad is displayed.
						}

						public void onAdLeftApplication() {
							// Code to be executed when the user has left the
							// app.
						}

						// Reloading on close means the next Show_Interstitial_AD call can find a
						// fresh ad ready.
						public void onAdClosed() {
							// Code to be excuted when when the interstitial ad
							// is closed.
							Admob_Interstitial_Ad.loadAd(new AdRequest.Builder()
									.build());
						}
					});

				}
			});

		}
		// The web interstitial counts as ready only after its page finishes, which
		// Show_Interstitial_AD checks.
		if (Gameadzone_Interstitial_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InterstitialAd_Webview = new WebView(Get_Current_Activity);
					InterstitialAd_Webview.getSettings().setJavaScriptEnabled(true);
					InterstitialAd_Webview.loadUrl(InterstitialAd_ad_url);
					InterstitialAd_Webview.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							GameADzone_InterstitialAd_Load = true;
						}
					});
				}
			});
		}
	}

	// Show "Interstitial_AD"
	public static void Show_Interstitial_AD() {
		// AdMob takes priority: when its switch is "Yes", the web interstitial is never shown,
		// even if loaded. If the AdMob ad is not ready, this call only requests another load and
		// shows nothing.
		if (Admob_Interstitial_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Interstitial_Ad.isLoaded()) {
						Admob_Interstitial_Ad.show();
					} else {
						AdRequest adRequest = new AdRequest.Builder().build();
						Admob_Interstitial_Ad.loadAd(adRequest);
						Log.d("TAG", "The interstitial wasn't loaded yet.");
					}

				}
			});

		} else if (Gameadzone_Interstitial_Active.equals("Yes") && GameADzone_InterstitialAd_Load) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent i = new Intent(GameAdZone.Get_Current_Activity,
							GameADzone_MoreGames.class);
					// 2 selects the interstitial content in GameADzone_MoreGames, which shows the
					// page prepared above.
					GameADzone_MoreGames.AD_int = 2;
					GameAdZone.Get_Current_Activity.startActivity(i);
				}
			});
		}
	}

	// Load ADMOB banner
	public static void Load_Banner_ad() {
		// Creates a SMART_BANNER whose request names one test device; nothing is attached to the
		// screen here.
		if (Banner_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				
					// Create the banner
					Admob_Banner = new AdView(Get_Current_Activity);
					// Set the ad unit ID for the banner.
					Admob_Banner.setAdUnitId(Admob_Banner_ID);
					Admob_Banner.setAdSize(AdSize.SMART_BANNER);
					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice(
									"B3EEABB8EE11C2BE770B684D95219ECB").build();
					Admob_Banner.loadAd(adRequest);
					Admob_Banner.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							// Setting the flag before the replay lets the Show method pass its own
							// load check.
							Admob_banner_Load = true;

							// Show the banner if it was requested before loading finished
							if (Banner_Method_call) {
								if (Banner_top) {
									Show_Banner_Top();
								} else if (!Banner_top) {
									Show_Banner_Bottom();
								}
							}
						}

						// Only logs; Admob_banner_Load stays false, so the show and hide methods
						// do nothing.
						public void onAdFailedToLoad(int errorCode) {
							Log.e("ADMOB Banner Not Load",
									"ADMOB Banner Not Load");
						}
					});

				}
			});

		}

	}

	// Show ADMOB Top Banner
	public static void Show_Banner_Top() {
		Log.e("Show_Banner_Top", " Show_Banner_Top");
		// The request is recorded even when the banner is not loaded yet, so onAdLoaded can replay
		// it.
		Banner_Method_call = true;
		Banner_top = true;
		if (Banner_Admob_Active.equals("Yes") && Admob_banner_Load) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A view can have only one parent, so it is detached from any earlier wrapper;
					// addView would otherwise throw IllegalStateException.
					if (Admob_Banner.getParent() != null) {
						((ViewGroup) Admob_Banner.getParent())
								.removeView(Admob_Banner);
					}
					// Android Manage Layout :- To show ADS
					Admob_Banner_layout = new RelativeLayout(
							Get_Current_Activity);
					Admob_Banner_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// The same params object positions the banner inside the new wrapper and the
					// wrapper inside the content view.
					Admob_Banner_params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
							RelativeLayout.TRUE);
					Admob_Banner_layout.setGravity(Gravity.CENTER_HORIZONTAL);
					Admob_Banner_layout.addView(Admob_Banner,
							Admob_Banner_params);
					// addContentView lays the wrapper over the activity's existing content instead
					// of replacing it.
					Get_Current_Activity.addContentView(Admob_Banner_layout,
							Admob_Banner_params);
					Admob_Banner_layout.invalidate();

				}
			});
		}

	}

	// Show ADMOB Bottom Banner
	public static void Show_Banner_Bottom() {
		Log.e("Show_Banner_Bottom", " Show_Banner_Bottom");
		Banner_Method_call = true;
		// Recorded for the onAdLoaded replay, which then picks the bottom placement.
		Banner_top = false;
		if (Banner_Admob_Active.equals("Yes") && Admob_banner_Load) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Banner.getParent() != null) {
						((ViewGroup) Admob_Banner.getParent())
								.removeView(Admob_Banner);
					}
					// Android Manage Layout :- To show ADS
					Admob_Banner_layout = new RelativeLayout(
							Get_Current_Activity);
					Admob_Banner_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					Admob_Banner_params
							.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					Admob_Banner_layout.setGravity(Gravity.CENTER_HORIZONTAL);
					Admob_Banner_layout.addView(Admob_Banner,
							Admob_Banner_params);
					Get_Current_Activity.addContentView(Admob_Banner_layout,
							Admob_Banner_params);
					Admob_Banner_layout.invalidate();

				}
			});
		}
	}

	// hide ADMOB Banner
	public static void hide_Banner() {
		Log.e("hide_Banner", " hide_Banner");
		// Only detaches the view; the AdView and load flag remain, so a later Show call
		// re-attaches it without reloading.
		if (Banner_Admob_Active.equals("Yes") && Admob_banner_Load) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Banner.getParent() != null) {
						((ViewGroup) Admob_Banner.getParent())
								.removeView(Admob_Banner);
					}

				}
			});
		}
	}

	/**
	 * Creates a MEDIUM_RECTANGLE ad with the same test-device request; Box_ADS_Load becomes true
	 * only in onAdLoaded.
	 */
	public static void Load_Box_ad() {
		if (Box_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Create the box ad
					Admob_Box = new AdView(Get_Current_Activity);
					// Set the ad unit ID for the box ad.
					Admob_Box.setAdUnitId(Admob_box_id);
					Admob_Box.setAdSize(AdSize.MEDIUM_RECTANGLE);
					AdRequest adRequest = new AdRequest.Builder()
							.addTestDevice(
									"B3EEABB8EE11C2BE770B684D95219ECB").build();
					Admob_Box.loadAd(adRequest);
					Admob_Box.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							Box_ADS_Load = true;
							super.onAdLoaded();
						}

						public void onAdFailedToLoad(int errorCode) {
							Log.e("ADMOB Banner Not Load",
									"ADMOB Banner Not Load");
						}
					});

				}
			});

		}
	}

	// Show ADMOB Box aligned to the parent's right
	public static void Show_Box_Landscape_Right() {
		Log.e("Show_Box__Right", " Show_Box_Landscape_Right");
		// Every box show needs both the load flag and the switch. Each one detaches the box from
		// any earlier parent, wraps it in a new RelativeLayout and adds that over the content.
		if (Box_ADS_Load && Box_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Box.getParent() != null) {
						((ViewGroup) Admob_Box.getParent())
								.removeView(Admob_Box);
					}
					// Android Manage Layout :- To show ADS
					Admob_Box_layout = new RelativeLayout(Get_Current_Activity);
					Admob_Box_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Pins the box to the right edge inside the wrapper; the wrapper uses the same
					// params.
					Admob_Box_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
							RelativeLayout.TRUE);
					Admob_Box_layout.addView(Admob_Box, Admob_Box_params);
					Get_Current_Activity.addContentView(Admob_Box_layout,
							Admob_Box_params);
					Admob_Box_layout.invalidate();
				}
			});
		}

	}

	// Show ADMOB Box aligned to the parent's left
	public static void Show_Box_Landscape_Left() {
		Log.e("Show_Box_Landscape_Left", " Show_Box_Landscape_Left");
		if (Box_ADS_Load && Box_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Box.getParent() != null) {
						((ViewGroup) Admob_Box.getParent())
								.removeView(Admob_Box);
					}
					// Android Manage Layout :- To show ADS
					Admob_Box_layout = new RelativeLayout(Get_Current_Activity);
					Admob_Box_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					Admob_Box_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
							RelativeLayout.TRUE);
					Admob_Box_layout.addView(Admob_Box, Admob_Box_params);
					Get_Current_Activity.addContentView(Admob_Box_layout,
							Admob_Box_params);
					Admob_Box_layout.invalidate();
				}
			});

		}

	}

	// Show ADMOB Box at the top
	public static void Show_Box_portrait_Top() {
		Log.e("Show_Box_portrait_Top", " Show_Box_portrait_Top");
		if (Box_ADS_Load && Box_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Box.getParent() != null) {
						((ViewGroup) Admob_Box.getParent())
								.removeView(Admob_Box);
					}
					// Android Manage Layout :- To show ADS
					Admob_Box_layout = new RelativeLayout(Get_Current_Activity);
					// Full-width params with CENTER_HORIZONTAL gravity center the box across the
					// screen width.
					Admob_Box_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					Admob_Box_params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					Admob_Box_layout.setGravity(Gravity.CENTER_HORIZONTAL);
					Admob_Box_layout.addView(Admob_Box, Admob_Box_params);
					Get_Current_Activity.addContentView(Admob_Box_layout,
							Admob_Box_params);
					Admob_Box_layout.invalidate();
				}
			});
		}

	}

	// Show ADMOB Box at the bottom
	public static void Show_Box_portrait_Bottom() {
		Log.e("Show_Box_portrait_Top", " Show_Box_portrait_Top");
		if (Box_ADS_Load && Box_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Box.getParent() != null) {
						((ViewGroup) Admob_Box.getParent())
								.removeView(Admob_Box);
					}
					// Android Manage Layout :- To show ADS
					Admob_Box_layout = new RelativeLayout(Get_Current_Activity);
					Admob_Box_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Same as the top variant except the rule pins the wrapper and box to the
					// bottom.
					Admob_Box_params
							.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					Admob_Box_layout.setGravity(Gravity.CENTER_HORIZONTAL);
					Admob_Box_layout.addView(Admob_Box, Admob_Box_params);
					Get_Current_Activity.addContentView(Admob_Box_layout,
							Admob_Box_params);
					Admob_Box_layout.invalidate();
				}
			});
		}

	}

	// Show ADMOB Box centered
	public static void Show_Box_portrait_Center() {
		Log.e("Show_Box_portrait_Top", " Show_Box_portrait_Top");
		if (Box_ADS_Load && Box_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Box.getParent() != null) {
						((ViewGroup) Admob_Box.getParent())
								.removeView(Admob_Box);
					}
					// Android Manage Layout :- To show ADS
					Admob_Box_layout = new RelativeLayout(Get_Current_Activity);
					Admob_Box_params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					Admob_Box_params
							.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
					// Gravity.CENTER centers the box on both axes inside the wrapper, which uses
					// the same params as the box.
					Admob_Box_layout.setGravity(Gravity.CENTER);
					Admob_Box_layout.addView(Admob_Box, Admob_Box_params);
					Get_Current_Activity.addContentView(Admob_Box_layout,
							Admob_Box_params);
					Admob_Box_layout.invalidate();
				}
			});
		}

	}

	// hide ADMOB Box
	public static void Hide_Box() {
		Log.e("Hide_Box", " Hide_Box");
		// Like hide_Banner, only detaches; the loaded box stays available for the next show call.
		if (Box_ADS_Load && Box_Admob_Active.equals("Yes")) {
			GameAdZone.Get_Current_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (Admob_Box.getParent() != null) {
						((ViewGroup) Admob_Box.getParent())
								.removeView(Admob_Box);
					}

				}
			});

		}

	}

	public static void Show_Video_ADS() {
		// Calls AppLovin directly, with no switch or load-flag check in this class.
		AppLovinInterstitialAd.show(Get_Current_Activity);
	}

	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Scales by densityDpi/160: 50 dp at 480 dpi gives 50 × 3 = 150 px.
		return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Inverse of convertDpToPixel: 150 px at 480 dpi gives 150 / 3 = 50 dp.
		return px / (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
	}

	public static String getDeviceOSVersion() {
		String DeviceOSVersion = Build.VERSION.RELEASE;

		Log.e("getDeviceOSVerstion", DeviceOSVersion);
		return DeviceOSVersion;
	}

	public static String getDeviceModel() {
		String DeviceModel = Build.MODEL;
		Log.e("DeviceModel", DeviceModel);
		// Logs the raw model but returns it with spaces as underscores, e.g. "Pixel 3 XL" becomes
		// "Pixel_3_XL", to fit one URL path segment; other characters pass through.
		return DeviceModel.replaceAll("[ ]", "_");
	}

	public static String getAppVersion() {
		Log.e("DeviceVersion", String.valueOf(1));
		// Always the constant "1", not a value read from package info.
		return String.valueOf(1);
	}

	public static String getDeviceId_2() {
		// Reads ANDROID_ID through the stored activity, so it needs InitializeSDK to have run
		// first.
		String id = Settings.Secure.getString(
				Get_Current_Activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Log.e("DeviceID", id.replaceAll("[ ]", "_"));
		return id.replaceAll("[ ]", "_");
	}

	public static String getPackage() {
		// A fixed string, not the running app's package name.
		String package_name = "com.example.sampleapp";
		Log.e("PackageName", package_name.replaceAll("[ ]", "_"));
		return package_name.replaceAll("[ ]", "_");
	}

	public static String getLanguage() {
		// getDisplayLanguage gives the language name, such as "English", rather than a code.
		String language = Locale.getDefault().getDisplayLanguage();
		Log.e("Language", language.replaceAll("[ ]", "_"));
		return language.replaceAll("[ ]", "_");
	}

	public static String getCountry() {
		String country = Locale.getDefault().getCountry();

		Log.e("Country", country.replaceAll("[ ]", "_"));
		return country.replaceAll("[ ]", "_");
	}

	public static String getScreenSize() {
		DisplayMetrics dm = Get_Current_Activity.getResources()
				.getDisplayMetrics();
		// Converts pixels to dp: 1080×1920 px at density 3.0 gives "360x640", width first, with
		// the casts dropping any fraction.
		float screenHeight = dm.heightPixels / dm.density;
		float screenWidth = dm.widthPixels / dm.density;
		String ScreenSize = (int) screenWidth + "x"
				+ (int) screenHeight;
		Log.e("Width Height ", ScreenSize);

		return ScreenSize;
	}

	public static String getOreintation() {
		// Uses system display metrics rather than the activity's. When width equals height,
		// neither branch matches, null is returned, and the URL gets the text "null".
		int Screenwidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		int Screenheight = Resources.getSystem().getDisplayMetrics().heightPixels;
		String orientation = null;
		if (Screenwidth > Screenheight) {
			orientation = "Landscape";
			Log.e("Oreintation", orientation);
		} else if (Screenwidth < Screenheight) {
			orientation = "Portrait";
			Log.e("Oreintation", orientation);
		}
		return orientation;
	}

	// Fetches the ad settings from the server and loads the ads
	public static class AsyncTaskParseJson extends AsyncTask<String, String, String> {

		final String TAG = "AsyncTaskParseJson.java";
		/**
		 * The base comes from the "gameadzone.server" system property, or the built-in default,
		 * followed by a fixed path segment.
		 */
		String shorturl = System.getProperty("gameadzone.server", "https://adserver.example") + "/apis/applicationcall/1234567890/";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// Path order is key, model, device id, orientation, size, app version, package,
				// language, country and OS version, each followed by '/'.
				String yourJsonStringUrl = shorturl + GameADzone_UniqueKey + "/"
						+ GameAdZone.getDeviceModel() + "/"
						+ GameAdZone.getDeviceId_2() + "/"
						+ GameAdZone.getOreintation() + "/"
						+ GameAdZone.getScreenSize() + "/"
						+ GameAdZone.getAppVersion() + "/"
						+ GameAdZone.getPackage() + "/"
						+ GameAdZone.getLanguage() + "/"
						+ GameAdZone.getCountry() + "/"
						+ GameAdZone.getDeviceOSVersion() + "/";
				Log.e("yourJsonStringUrl ", yourJsonStringUrl);
				JsonParser jParser = new JsonParser();
				// A null result leaves every switch at its earlier value, so no ads are loaded.
				JSONObject json = jParser.getJSONFromUrl(yourJsonStringUrl);
				JSONObject GameADzone_json;
				if (json != null) {
					GameADzone_json = json
							.getJSONObject("applicationcall");

					JSONObject More_Apps_json;
					String MoreGame_URL;
					// getJSONObject and getString throw JSONException on a missing key. That skips
					// the failing section and every later one, while loads already started from
					// earlier sections go on.
					More_Apps_json = GameADzone_json.getJSONObject("more_apps");
					MoreGame_URL = More_Apps_json.getString("MoreApps");
					GameAdZone.MoreGame_str = MoreGame_URL;
					Log.e("MoreApps   ==  ", MoreGame_URL);
					// Called after MoreGame_str is set, because the posted UI task reads that
					// field when it runs.
					GameAdZone.Load_More_Games();

					JSONObject ad_id_settings;
					ad_id_settings = GameADzone_json
							.getJSONObject("ad_id_settings");
					// ADMOB Banner, Interstitial and Box ids
					Admob_Banner_ID = ad_id_settings
							.getString("admob_banner_id");
					Admob_Full_ID = ad_id_settings
							.getString("admob_interstital_id");
					Admob_box_id = ad_id_settings
							.getString("admob_box_id");
					Log.e("Admob_Banner_ID   ==  ", Admob_Banner_ID);
					Log.e("Admob_Full_ID   ==  ", Admob_Full_ID);
					Log.e("Admob_box_id   ==  ", Admob_box_id);

					JSONObject Interstitial_json;
					Interstitial_json = GameADzone_json
							.getJSONObject("interstital_settings");
					InterstitialAd_ad_url = Interstitial_json
							.getString("ad_url");
					Admob_Interstitial_Active = Interstitial_json
							.getString("interstital_admob");
					Gameadzone_Interstitial_Active = Interstitial_json
							.getString("interstital_gameadzone");
					// The two interstitial switches are stored just before this call, which checks
					// them at once.
					GameAdZone.Load_Interstitial_AD();

					JSONObject Banner_json;
					Banner_json = GameADzone_json
							.getJSONObject("banner_settings");
					Banner_ad_url = Banner_json.getString("ad_url");
					Banner_Admob_Active = Banner_json.getString("banner_admob");
					Banner_Gameadzone_Active = Banner_json
							.getString("banner_gameadzone");
					// A non-numeric width or height throws NumberFormatException, which the
					// JSONException handler below does not catch, and the box section is never
					// reached.
					Banner_width = Integer.parseInt(Banner_json
							.getString("banner_width"));
					Banner_height = Integer.parseInt(Banner_json
							.getString("banner_height"));
					GameAdZone.Load_Banner_ad();
					
					JSONObject Box_json;
					Box_json = GameADzone_json
							.getJSONObject("box_settings");
					// The box switch is the only box setting read; the ID came from ad_id_settings
					// above.
					Box_Admob_Active = Box_json.getString("box_admob");
					GameAdZone.Load_Box_ad();

				} else {
					Log.e("GameADzone_json Null", "GameADzone_json Null");
				}
			} catch (JSONException e) {
				// Failures are only printed; there is no retry, so features stay off.
				e.printStackTrace();
			}

			// Results reach the rest of the class only through static fields, so the return value
			// is unused and onPostExecute does nothing.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

}
