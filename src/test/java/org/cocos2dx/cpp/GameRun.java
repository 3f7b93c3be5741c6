/*
 * Runs the app under Robolectric and drives it with GameAdZone calls, link taps and back presses.
 * run() starts AdServer unless gameadzone.server is set, launches the game and prints the screen
 * after start and after each call in game.calls. The helpers share screens with GameAdZoneTest:
 * step pushes a controller per GameADzone_MoreGames intent and pops finished ones.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The run: plays the device and the game, and nothing more. Left out of the plain test run:
 * mvn -q test -Dtest=GameRun -Dgame.calls=Show_Banner_Bottom,tap:URL,back
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
  static final Path SETTINGS = Paths.get("stubs/adserver/settings.json");
  /** The open screens, the foreground one first. */
  static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

  @Test
  public void run() throws Exception {
    if (System.getProperty("gameadzone.server") == null) {
      startServer(Paths.get(System.getProperty("gameadzone.settings", SETTINGS.toString())));
    }
    startGame();
    finishPageLoads();
    print("start", new ArrayList<>());
    // Splitting an empty property gives one empty string, which the check skips.
    for (String call : System.getProperty("game.calls", "").split(",")) {
      if (!call.isEmpty()) {
        print(call, step(call));
      }
    }
  }

  /** Starts the ad-server stand-in on a free loopback port and points gameadzone.server at it. */
  static HttpServer startServer(Path settings) throws Exception {
    // Port 0 lets the system choose; the chosen one is read back.
    HttpServer server = AdServer.start(0, settings);
    System.setProperty("gameadzone.server", "http://127.0.0.1:" + server.getAddress().getPort());
    return server;
  }

  /** Launches AppActivity as Android would and waits until the settings have been applied. */
  static Activity startGame() throws Exception {
    screens.clear();
    // A fixed ANDROID_ID keeps the request path the same on every run.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    // Waits until a task on AsyncTask's pool completes after launch, polling every 10 ms for at
    // most 20 s.
    long done = tasks.getCompletedTaskCount();
    screens.push(Robolectric.buildActivity(AppActivity.class).setup());
    for (int waited = 0; tasks.getCompletedTaskCount() == done && waited < 20000; waited += 10) {
      Thread.sleep(10);
    }
    // Runs what was posted to the main looper, including the ads' load callbacks.
    shadowOf(Looper.getMainLooper()).idle();
    return foreground();
  }

  /** Finishes the page loads of the webviews that GameAdZone made, as the device's WebView would. */
  static void finishPageLoads() {
    for (WebView webView : new WebView[] {GameAdZone.MoreGame_webview, GameAdZone.InterstitialAd_Webview}) {
      if (webView != null) {
        // Robolectric's WebView never finishes a page, so the client is told directly; webviews
        // not yet made are skipped.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  static Activity foreground() {
    // push adds at the front, so peek gives the latest screen.
    return screens.peek().get();
  }

  /**
   * Performs one call: a GameAdZone method, called from another thread as cocos2d-x's JNI calls it;
   * tap:URL, a tap on that link in the open webview; back. Returns the intents it started; a
   * started activity becomes the foreground one, and a finished one goes.
   */
  static List<Intent> step(String call) throws Exception {
    // Clears the log so only this step's messages remain.
    ShadowLog.clear();
    if (call.equals("back")) {
      foreground().onBackPressed();
    } else if (call.startsWith("tap:")) {
      WebView webView = find(foreground().getWindow().getDecorView(), WebView.class);
      String url = call.substring(4);
      if (webView == null) {
        Log.i("GameRun", "no webview on screen");
      } else if (!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
        webView.loadUrl(url);
      }
    } else {
      Throwable[] crash = new Throwable[1];
      // Show_Banner_Bottom invokes GameAdZone.Show_Banner_Bottom(), which must be public, static
      // and take no arguments; any failure, an unknown name included, is rethrown here.
      Thread gl = new Thread(() -> {
        try {
          GameAdZone.class.getMethod(call).invoke(null);
        } catch (Throwable e) {
          crash[0] = e;
        }
      });
      gl.start();
      // join waits for the call to return before the main looper is idled.
      gl.join();
      if (crash[0] != null) {
        throw new AssertionError(call, crash[0]);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
    List<Intent> started = new ArrayList<>();
    // Drains every intent started during the call; only GameADzone_MoreGames ones become screens,
    // the rest are just returned.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      started.add(i);
      if (i.getComponent() != null && i.getComponent().getClassName().equals(GameADzone_MoreGames.class.getName())) {
        screens.push(Robolectric.buildActivity(GameADzone_MoreGames.class, i).setup());
      }
    }
    // Pops finished screens, never the first one, taking each through pause, stop and destroy.
    while (screens.size() > 1 && foreground().isFinishing()) {
      Log.i("GameRun", foreground().getClass().getSimpleName() + " finished");
      screens.pop().pause().stop().destroy();
    }
    shadowOf(Looper.getMainLooper()).idle();
    return started;
  }

  /**
   * Depth-first: the view itself if it matches, else the first match among its children in order,
   * else null.
   */
  static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = find(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  static void print(String call, List<Intent> started) {
    System.out.println("== " + call);
    for (Intent i : started) {
      System.out.println("started: " + i);
    }
    System.out.println("screen: " + foreground().getClass().getSimpleName());
    print(foreground().getWindow().getDecorView(), "  ");
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      // Android's log priorities run from VERBOSE 2 to ASSERT 7 and index this string, so an info
      // message prints I.
      System.out.println("log " + "--VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
    }
  }

  /**
   * Each nesting level indents two more spaces; an AdView also shows its ad unit id.
   */
  static void print(View view, String indent) {
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    System.out.println(indent + view.getClass().getSimpleName() + " at " + at[0] + "," + at[1] + " size "
        + view.getWidth() + "x" + view.getHeight()
        + (view instanceof AdView ? " ad unit " + ((AdView) view).getAdUnitId() : ""));
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
  }
}
