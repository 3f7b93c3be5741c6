/*
 * Tests the ad zone end to end under Robolectric. Before each test, GameAdZone's statics are
 * reset, a temporary settings file is written and a local AdServer is started on it. Each test may
 * rewrite that file, then starts the game through GameRun and fires GameAdZone calls and link
 * taps. It checks what the ad classes and FirebaseAnalytics logged, which intents started, which
 * activity is in front and where ads sit.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The ad zone's calls, through AppActivity, the ad-server stand-in and GameAdZone as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameAdZoneTest {
  /**
   * AdServer reads this on every request, so a test may rewrite it after setup as long as it does
   * so before startGame.
   */
  private Path served;
  private HttpServer server;

  @Before
  public void freshProcess() throws Exception {
    // A new process starts with these; Robolectric keeps them from one test to the next.
    GameAdZone.MoreGame_webview = GameAdZone.InterstitialAd_Webview = null;
    GameAdZone.MoreGame_webview_Load = GameAdZone.GameADzone_InterstitialAd_Load = false;
    GameAdZone.Admob_banner_Load = GameAdZone.Box_ADS_Load = GameAdZone.Banner_Method_call = false;
    GameAdZone.Admob_Interstitial_Active = GameAdZone.Gameadzone_Interstitial_Active = "NO";
    GameAdZone.Box_Admob_Active = "NO";
    served = Files.createTempFile("settings", ".json");
    // Writes the shipped settings unchanged.
    serve();
    server = GameRun.startServer(served);
  }

  @After
  public void stopServer() {
    server.stop(0);
    // Cleared so the next test, and GameRun.run, find no address left behind.
    System.clearProperty("gameadzone.server");
  }

  /** Serves the shipped settings with changes given as section, key, value, section, key, value… */
  private void serve(String... changes) throws Exception {
    JSONObject settings = new JSONObject(new String(Files.readAllBytes(GameRun.SETTINGS), StandardCharsets.UTF_8));
    // Triples: serve("banner_settings", "banner_admob", "No") sets
    // applicationcall.banner_settings.banner_admob to "No"; an unknown section throws.
    for (int i = 0; i < changes.length; i += 3) {
      settings.getJSONObject("applicationcall").getJSONObject(changes[i]).put(changes[i + 1], changes[i + 2]);
    }
    Files.write(served, settings.toString().getBytes(StandardCharsets.UTF_8));
  }

  private static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      // GameRun.step clears the log first, so after a step this holds only that step's messages.
      messages.add(item.msg);
    }
    return messages;
  }

  /** Left, top, right, bottom on screen. */
  private static List<Integer> frame(View view) {
    // A 320 by 50 view at screen point 0,420 gives [0, 420, 320, 470].
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    return List.of(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }

  private static List<Integer> content() {
    return frame(GameRun.foreground().findViewById(android.R.id.content));
  }

  private static AdView adOnScreen() {
    return GameRun.find(GameRun.foreground().getWindow().getDecorView(), AdView.class);
  }

  private static void assertNothingShows(String... calls) throws Exception {
    for (String call : calls) {
      // The call is the message, so a failure names the call that started an intent, left an ad or
      // changed screens.
      assertEquals(call, List.of(), GameRun.step(call));
      assertNull(call, adOnScreen());
      assertTrue(call, GameRun.foreground() instanceof AppActivity);
    }
  }

  @Test
  public void startAsksTheServerAndAppliesItsSettings() throws Exception {
    GameRun.startGame();
    // The request path carries the key and the ANDROID_ID that startGame sets.
    assertTrue(logs("yourJsonStringUrl ").get(0).contains("/1234567890/" + AppActivity.KEY + "/robolectric/9774d56d682e549c/"));
    assertEquals("http://adserver.example/apis/moreapps", GameAdZone.MoreGame_str);
    assertEquals("http://adserver.example/apis/moreapps", GameAdZone.MoreGame_webview.getUrl());
    // Two AdViews and one InterstitialAd load at start, each with its own unit from the settings.
    assertEquals(List.of("loaded ca-app-pub-0000000000000000/1000000001", "loaded ca-app-pub-0000000000000000/1000000003"),
        logs("AdView"));
    assertEquals(List.of("loaded ca-app-pub-0000000000000000/1000000002"), logs("InterstitialAd"));
    // Without the setting, the app asks its own server over HTTPS.
    System.clearProperty("gameadzone.server");
    // shorturl is worked out when the task is built, hence clearing first.
    assertTrue(new GameAdZone.AsyncTaskParseJson().shorturl.startsWith("https://adserver.example/"));
  }

  @Test
  public void moreGamesOpensFullWindowLogsTappedLinksAndExits() throws Exception {
    GameRun.startGame();
    GameRun.finishPageLoads();
    GameRun.step("Show_More_Games");
    assertTrue(GameRun.foreground() instanceof GameADzone_MoreGames);
    assertEquals(content(), frame(GameAdZone.MoreGame_webview));

    // The tap starts one ACTION_VIEW intent for the link and logs one event named after it.
    List<Intent> started = GameRun.step("tap:http://adserver.example/apis/game?id=com.beltador.cake");
    assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
    assertEquals("http://adserver.example/apis/game?id=com.beltador.cake", started.get(0).getDataString());
    assertEquals(List.of("event game_id_com_beltador_cake"), logs("FirebaseAnalytics"));
    // This link gives http___a_b_c: its ':', '/' and '.' each become '_'.
    GameRun.step("tap:http://a.b/c");
    assertEquals(List.of("event http___a_b_c"), logs("FirebaseAnalytics"));

    // The exit link logs More_Games_Exit and finishes the screen, so step pops it and AppActivity
    // is in front again.
    GameRun.step("tap:http://adserver.example/apis/exitmoreapps");
    assertEquals(List.of("event More_Games_Exit"), logs("FirebaseAnalytics"));
    assertTrue(GameRun.foreground() instanceof AppActivity);

    // Opening again must attach the same static webview to the new screen and lay it out full
    // size.
    GameRun.step("Show_More_Games");
    assertTrue(GameRun.foreground() instanceof GameADzone_MoreGames);
    assertEquals(content(), frame(GameAdZone.MoreGame_webview));
  }

  @Test
  public void admobInterstitialShowsAndClosingLoadsTheNext() throws Exception {
    GameRun.startGame();
    GameRun.step("Show_Interstitial_AD");
    // All three come from one step: showing posts opened then closed, and the close leads to
    // loading the next ad.
    assertEquals(List.of("opened ca-app-pub-0000000000000000/1000000002", "closed ca-app-pub-0000000000000000/1000000002",
        "loaded ca-app-pub-0000000000000000/1000000002"), logs("InterstitialAd"));
  }

  @Test
  public void gameadzoneInterstitialOpensFullWindow() throws Exception {
    // With the AdMob interstitial off, the call falls to the webview interstitial.
    serve("interstital_settings", "interstital_admob", "No");
    GameRun.startGame();
    GameRun.finishPageLoads();
    GameRun.step("Show_Interstitial_AD");
    assertTrue(GameRun.foreground() instanceof GameADzone_MoreGames);
    assertEquals("http://adserver.example/apis/interstitial", GameAdZone.InterstitialAd_Webview.getUrl());
    assertEquals(content(), frame(GameAdZone.InterstitialAd_Webview));
  }

  @Test
  public void screensDoNotOpenBeforeTheirPageLoaded() throws Exception {
    serve("interstital_settings", "interstital_admob", "No");
    GameRun.startGame();
    assertNothingShows("Show_More_Games", "Show_Interstitial_AD");
  }

  @Test
  public void bannerShowsAtTopAndBottomAndHides() throws Exception {
    GameRun.startGame();
    GameRun.step("Show_Banner_Bottom");
    AdView banner = adOnScreen();
    // At Robolectric's default density of 1, the banner's 50 dp are 50 pixels across the 320-pixel
    // width.
    assertEquals(List.of(0, content().get(3) - 50, 320, content().get(3)), frame(banner));
    GameRun.step("Show_Banner_Top");
    assertEquals(List.of(0, content().get(1), 320, content().get(1) + 50), frame(banner));
    GameRun.step("hide_Banner");
    assertNull(banner.getParent());
  }

  @Test
  public void bannerAskedForBeforeItLoadedShowsWhenItLoads() throws Exception {
    // Called before any banner loaded; the request is kept and applied once the banner loads.
    GameAdZone.Show_Banner_Bottom();
    GameRun.startGame();
    assertEquals(content().get(3), frame(adOnScreen()).get(3));
  }

  @Test
  public void boxTakesEachPlaceAndHides() throws Exception {
    GameRun.startGame();
    List<Integer> screen = content();
    // In the 320-wide content, the 300 by 250 box spans 20 to 320 on the right, 0 to 300 on the
    // left, 10 to 310 in portrait.
    int top = screen.get(1), bottom = screen.get(3), middle = (top + bottom) / 2;
    GameRun.step("Show_Box_Landscape_Right");
    assertEquals(List.of(20, top, 320, top + 250), frame(adOnScreen()));
    GameRun.step("Show_Box_Landscape_Left");
    assertEquals(List.of(0, top, 300, top + 250), frame(adOnScreen()));
    GameRun.step("Show_Box_portrait_Top");
    assertEquals(List.of(10, top, 310, top + 250), frame(adOnScreen()));
    GameRun.step("Show_Box_portrait_Bottom");
    assertEquals(List.of(10, bottom - 250, 310, bottom), frame(adOnScreen()));
    GameRun.step("Show_Box_portrait_Center");
    assertEquals(List.of(10, middle - 125, 310, middle + 125), frame(adOnScreen()));
    GameRun.step("Hide_Box");
    assertNull(adOnScreen());
  }

  @Test
  public void videoAdIsShown() throws Exception {
    GameRun.startGame();
    GameRun.step("Show_Video_ADS");
    // This is logged only if the SDK was initialised, so start initialised it.
    assertEquals(List.of("video ad shown"), logs("AppLovinInterstitialAd"));
  }

  @Test
  @Config(qualifiers = "xhdpi")
  public void convertsBetweenDpAndPixels() {
    assertEquals(30f, GameAdZone.convertDpToPixel(15f, RuntimeEnvironment.getApplication()), 0f);
    assertEquals(15f, GameAdZone.convertPixelsToDp(30f, RuntimeEnvironment.getApplication()), 0f);
  }

  @Test
  public void anErrorStatusNoJsonOrNoServerLoadsNothing() throws Exception {
    // In order: a path outside /apis/applicationcall/ gets 404, the file is not JSON, then the
    // server is stopped, so stopping comes last.
    String address = System.getProperty("gameadzone.server");
    Files.write(served, "not json".getBytes(StandardCharsets.UTF_8));
    for (String answer : new String[] {"404", "not json", "unreachable"}) {
      System.setProperty("gameadzone.server", answer.equals("404") ? address + "/elsewhere" : address);
      if (answer.equals("unreachable")) {
        server.stop(0);
      }
      ShadowLog.clear();
      GameRun.startGame();
      // Each failure logs exactly one message, tag and text both GameADzone_json Null.
      assertEquals(answer, List.of("GameADzone_json Null"), logs("GameADzone_json Null"));
      assertNothingShows("Show_More_Games", "Show_Interstitial_AD", "Show_Banner_Bottom", "Show_Box_portrait_Center");
      assertNull(GameAdZone.MoreGame_webview);
    }
  }

  @Test
  public void adsSwitchedOffLoadAndShowNothing() throws Exception {
    serve("interstital_settings", "interstital_admob", "No", "interstital_settings", "interstital_gameadzone", "No",
        "banner_settings", "banner_admob", "No", "box_settings", "box_admob", "No");
    GameRun.startGame();
    GameRun.finishPageLoads();
    assertEquals(List.of(), logs("AdView"));
    assertEquals(List.of(), logs("InterstitialAd"));
    assertNull(GameAdZone.InterstitialAd_Webview);
    assertNothingShows("Show_Interstitial_AD", "Show_Banner_Bottom", "Show_Box_portrait_Center");
  }

  @Test
  public void emptyAdUnitIdsFailToLoadAndShowNothing() throws Exception {
    serve("ad_id_settings", "admob_banner_id", "", "ad_id_settings", "admob_interstital_id", "",
        "ad_id_settings", "admob_box_id", "", "interstital_settings", "interstital_gameadzone", "No");
    GameRun.startGame();
    // AdUnit logs this once per load with an empty id: two AdViews and one InterstitialAd.
    assertEquals(List.of("failed to load: no ad unit id", "failed to load: no ad unit id"), logs("AdView"));
    assertEquals(List.of("failed to load: no ad unit id"), logs("InterstitialAd"));
    assertNothingShows("Show_Banner_Bottom", "Show_Box_portrait_Center", "Show_Interstitial_AD");
    // Only Show_Interstitial_AD's step is logged now; its one failure shows it asked for a new
    // load, since show would have added a not-loaded warning.
    assertEquals(List.of("failed to load: no ad unit id"), logs("InterstitialAd"));
  }
}
