/*
 * Passes the WebView to f_2.a and returns true only when ca.a_2.F accepts "WEB_MESSAGE_LISTENER"
 * and the c_2 config built from the shared internal g_2 value has b() true. Any unmet condition
 * returns false, and a NoClassDefFoundError or other exception is logged and returns false.
 */
package com.iab.omid.library.applovin.attestation;

import android.webkit.WebView;

public class g_2 {
    public static boolean a(WebView webView) {
        try {
            if (ca.a_2.F("WEB_MESSAGE_LISTENER")) {
                c_2 config = c_2.a(com.iab.omid.library.applovin.internal.g_2.b().a());

                if (config.b()) {
                    f_2.a(webView);
                    return true;
                }
            }
        } catch (NoClassDefFoundError ignored) {
            com.iab.omid.library.applovin.utils.d_2.a("androidx.webkit not available, skipping attestation listener initialization");
        } catch (Exception e) {
            com.iab.omid.library.applovin.utils.d_2.a("Error during initialization of AttestationMessageListener", e);
        }

        return false;
    }
}
