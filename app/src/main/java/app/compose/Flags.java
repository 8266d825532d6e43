/*
 * Two process-wide atomic booleans, initialized and enabled, both starting false.
 */
package app.compose;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Flags {
	public static final AtomicBoolean initialized = new AtomicBoolean(false);
	public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
