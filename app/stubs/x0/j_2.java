/* Shrunk name of rememberSaveable, handed on to androidx.compose.runtime.saveable. */
package x0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

public final class j_2 {
    private j_2() {
    }

    @SuppressWarnings("unchecked")
    public static Object d(Object[] inputs, Object saver, Object init, Composer composer, int changed, int defaults) {
        Saver<Object, Object> typedSaver = (Saver<Object, Object>) saver;
        Function0<Object> typedInit = (Function0<Object>) init;
        return RememberSaveableKt.rememberSaveable(inputs, typedSaver, null, typedInit, composer, changed, defaults);
    }
}
