/*
 * Shadows WebView so that setFrame runs View's own setFrame, keeping the position and size its
 * parent lays out; tests can then compare a webview's frame with the content view's.
 */
package org.cocos2dx.cpp;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Plays the device's WebView, which takes the frame that its parent lays out; Robolectric's takes none. */
@Implements(WebView.class)
public class DeviceWebView extends ShadowWebView {
  @RealObject WebView webView;

  @Implementation
  protected boolean setFrame(int left, int top, int right, int bottom) {
    // @Direct makes the reflector call View.setFrame itself, not this shadow again.
    return reflector(Frame.class, webView).setFrame(left, top, right, bottom);
  }

  @ForType(View.class)
  interface Frame {
    @Direct
    boolean setFrame(int left, int top, int right, int bottom);
  }
}
