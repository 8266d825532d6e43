/*
 * Abstract ViewConfigSource holding a static LocalValue whose default comes from a ValueFactory
 * built with 0.
 */
package app.compose;

import defaults.ValueFactory;
import runtime.LocalValue;
import runtime.LocalValues;

public abstract class DefaultConfig implements ViewConfigSource {
	public static final LocalValue DEFAULT_PROVIDER = LocalValues.staticOf(new ValueFactory(0));
}
