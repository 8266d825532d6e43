/*
 * Static wrappers that each make one platform call: turn on session tickets for an SSL socket,
 * turn off status-bar contrast enforcement, switch navigation-bar contrast enforcement off or on,
 * forbid force dark on a view, and set an intent's identifier.
 */
package app.compose;

import android.content.Intent;
import android.net.ssl.SSLSockets;
import android.view.View;
import android.view.Window;

import javax.net.ssl.SSLSocket;

public abstract class WindowCompat {
	public static void enableSessionTickets(SSLSocket sock) {
		SSLSockets.setUseSessionTickets(sock, true);
	}

	public static void disableStatusBarContrast(Window window) {
		window.setStatusBarContrastEnforced(false);
	}

	public static void disableNavBarContrast(Window window) {
		window.setNavigationBarContrastEnforced(false);
	}

	public static void enableNavBarContrast(Window window) {
		window.setNavigationBarContrastEnforced(true);
	}

	public static void disableForceDarkView(View view) {
		view.setForceDarkAllowed(false);
	}

	public static void setIntentIdentifier(Intent intent, String identifier) {
		intent.setIdentifier(identifier);
	}
}
