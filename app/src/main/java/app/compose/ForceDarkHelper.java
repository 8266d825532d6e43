/*
 * Singleton that forbids force dark on a view by delegating to WindowCompat.
 */
package app.compose;

import android.view.View;

public final class ForceDarkHelper {
	public static final ForceDarkHelper INSTANCE = new ForceDarkHelper();

	public final void disableForceDark(View view) {
		WindowCompat.disableForceDarkView(view);
	}
}
