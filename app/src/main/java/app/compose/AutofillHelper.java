/*
 * Static wrappers that each make one platform call: set a view's focusability, put a fixed input
 * type or the sensitive-data flag on a ViewStructure, set a fixed autofill importance on a host
 * view, and cast an object to an AutofillCallback.
 */
package app.compose;

import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillManager;

public abstract class AutofillHelper {
	public static void setFocusableValue(int value, View view) {
		view.setFocusable(value);
	}

	public static void setTextInputType(ViewStructure structure) {
		structure.setInputType(129);
	}

	public static void markSensitive(ViewStructure structure) {
		structure.setDataIsSensitive(true);
	}

	public static void enableAutofill(ComposeHostView view) {
		view.setImportantForAutofill(1);
	}

	public static AutofillManager.AutofillCallback toAutofillCallback(Object obj) {
		// A ClassCastException is thrown when obj is not an AutofillCallback.
		return (AutofillManager.AutofillCallback) obj;
	}
}
