/*
 * Stateless singleton that exposes an isAllowed check taking a view, a transfer type and a
 * request.
 */
package app.compose;

import android.view.View;

import transfer.TransferRequest;
import transfer.TransferType;

public final class ViewHelper {
	public static final ViewHelper INSTANCE = new ViewHelper();

	public final boolean isAllowed(View view, TransferType type, TransferRequest request) {
		throw null;
	}
}
