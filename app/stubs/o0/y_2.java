/*
 * Shrunk name of Compose runtime helpers that the decompiled code calls: state, effects and node
 * updates. Each hands on to androidx.compose.runtime.
 */
package o0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class y_2 {
    private y_2() {
    }

    /** currentCompositeKeyHash. */
    public static int p(Composer composer) {
        return composer.getCompoundKeyHash();
    }

    /** mutableStateOf(value). */
    public static MutableState<Object> t(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** LaunchedEffect(key, effect). */
    @SuppressWarnings("unchecked")
    public static void e(Object effect, Object key, Composer composer) {
        EffectsKt.LaunchedEffect(key, (Function2) effect, composer, 0);
    }

    /** DisposableEffect(key, effect). */
    @SuppressWarnings("unchecked")
    public static void c(Object key, Object effect, Composer composer) {
        EffectsKt.DisposableEffect(key, (Function1) effect, composer, 0);
    }

    /** Updater.set(value, setter) on the node that is being emitted. */
    @SuppressWarnings("unchecked")
    public static void y(Object setter, Object value, Composer composer) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2) setter);
        }
    }
}
