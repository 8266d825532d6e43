/*
 * Start time, end time and duration accessors, plus defaults: padding 16, a packed 48-by-48 size,
 * scale 2, and a Float.MAX_VALUE maximum.
 */
package app.compose;

import app.layout.TimeFormat;

public interface ItemSizing {
	long getStartTime();

	long getEndTime();

	float getDuration();

	default float getDefaultPadding() {
		return 16;
	}

	default long getDefaultSize() {
		return TimeFormat.packFloats(48, 48);
	}

	default float getDefaultScale() {
		return 2;
	}

	default float getMaxValue() {
		return Float.MAX_VALUE;
	}
}
