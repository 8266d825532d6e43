/*
 * Two static wrappers. One registers a source URI with the ad-services MeasurementManager, passing
 * no input event and reporting the outcome to receiver on executor. The other adds one visible
 * line rectangle to a CursorAnchorInfo builder.
 */
package app.compose;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.inputmethod.CursorAnchorInfo;

import java.util.concurrent.Executor;

public abstract class MeasurementHelper {
	public static void registerAttributionSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver receiver) {
		manager.registerSource(uri, null, executor, receiver);
	}

	public static void addLineBounds(CursorAnchorInfo.Builder builder, float visibleLeft, float visibleTop, float visibleRight, float visibleBottom) {
		builder.addVisibleLineBounds(visibleLeft, visibleTop, visibleRight, visibleBottom);
	}
}
