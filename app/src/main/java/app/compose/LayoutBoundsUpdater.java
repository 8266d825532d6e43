/*
 * Runnable whose type field selects its work. Type 0 walks every active ComposeHostView while
 * holding the activeViews monitor and invalidates their layout trees. Any other type calls
 * q7_2.c().
 */
package app.compose;

import android.os.Build;

import collections.ObjectList;
import com.applovin.impl.q7_2;

public final class LayoutBoundsUpdater implements Runnable {
	public final int type;

	public LayoutBoundsUpdater(int type) {
		this.type = type;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0:
				ObjectList views = ComposeHostView.activeViews;
				// The backing array is read only up to count, while the list's monitor is held.
				synchronized (views) {
					// Below API 30, each view re-reads the layout-bounds setting from
					// PlatformUtils and its root is invalidated only if the value changed. From
					// API 30 on, every root is invalidated without a check.
					if (Build.VERSION.SDK_INT < 30) {
						Object[] items = views.items;
						int count = views.count;
						for (int i = 0; i < count; i++) {
							ComposeHostView androidComposeView = (ComposeHostView) items[i];
							boolean showLayoutBounds = androidComposeView.getShowLayoutBounds();
							Class propertiesClass = ComposeHostView.systemPropertiesClass;
							androidComposeView.setShowLayoutBounds(PlatformUtils.isLayoutBoundsEnabled());
							if (showLayoutBounds != androidComposeView.getShowLayoutBounds()) {
								ComposeHostView.invalidateTree(androidComposeView.getRoot());
							}
						}
					} else {
						Object[] items = views.items;
						int count = views.count;
						for (int i = 0; i < count; i++) {
							ComposeHostView.invalidateTree(((ComposeHostView) items[i]).getRoot());
						}
					}
				}
				break;
			default:
				q7_2.c();
				break;
		}
	}
}
