/* Shrunk name of Alignment.Companion: a TopStart, e Center, k CenterVertically, m Start, n CenterHorizontally. */
package a1;

import androidx.compose.ui.Alignment;

public final class d_2 {
    public static final Alignment a = Alignment.Companion.getTopStart();
    public static final Alignment e = Alignment.Companion.getCenter();
    public static final Alignment.Vertical k = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal m = Alignment.Companion.getStart();
    public static final Alignment.Horizontal n = Alignment.Companion.getCenterHorizontally();

    private d_2() {
    }
}
