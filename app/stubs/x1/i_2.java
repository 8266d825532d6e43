/* Shrunk name of ContentScale.Companion: a is Crop. */
package x1;

import androidx.compose.ui.layout.ContentScale;

public final class i_2 {
    public static final ContentScale a = ContentScale.Companion.getCrop();

    private i_2() {
    }
}
