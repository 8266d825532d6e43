/*
 * Abstract View that is also a NodeOwnerView; loading the class builds a BaseViewOutline and sets
 * MODE_NONE to 0.
 */
package app.compose;

import android.view.View;

import node.NodeOwnerView;

public abstract class BaseView extends View implements NodeOwnerView {
	public static final int MODE_NONE;

	static
	{
		new BaseViewOutline(0);
		MODE_NONE = 0;
	}
}
