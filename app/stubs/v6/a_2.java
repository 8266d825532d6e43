/*
 * Shrunk name of library helpers that the decompiled code calls: x is collectAsState() of a
 * StateFlow and J the filled Add icon of material-icons-core.
 */
package v6;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlinx.coroutines.flow.StateFlow;

public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> State<T> x(StateFlow<T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    public static ImageVector J() {
        return AddKt.getAdd(Icons.Filled.INSTANCE);
    }
}
