/*
 * Shrunk names: s is the step of an emitted layout node that stores and applies its composite key
 * hash, i Kotlin's string concatenation.
 */
package g5;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {
    }

    public static String i(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    @SuppressWarnings("unchecked")
    public static void s(int hash, Composer composer, int value, Object setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, (Function2) setter);
    }
}
