/*
 * Wraps WebView message listener calls: the four-argument a forwards unchanged to e5.i_2.a, and
 * the two-argument a calls removeWebMessageListener for js_obj_name on the object that
 * u_2.a.createWebView returns for the WebView.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import f5.s_2;
import f5.u_2;

import java.util.Set;

public class i_2 {

    public void a(
        WebView webView,
        String js_object_name,
        Set<String> allowed_origin_rules,
        e5.h_2 listener
    ) {
        e5.i_2.a(webView, js_object_name, allowed_origin_rules, listener);
    }

    public void a(
            WebView video_webView,
            String js_obj_name ) {

        int ApiVersion = e5.i_2.a;

        // When s_2.e.b() is false this throws before anything is removed, so callers must handle
        // UnsupportedOperationException.
        if (!s_2.e.b()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }

        u_2.a.createWebView(video_webView).removeWebMessageListener(js_obj_name);

    }
}
