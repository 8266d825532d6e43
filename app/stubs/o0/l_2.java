/* Shrunk name of Composer.Companion: a is Composer.Empty. */
package o0;

import androidx.compose.runtime.Composer;

public final class l_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private l_2() {
    }
}
