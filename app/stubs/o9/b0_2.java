/*
 * Shrunk name of library helpers that the decompiled code calls: v0 is viewModel(...) of
 * lifecycle-viewmodel-compose and J the filled Refresh icon of material-icons-core.
 */
package o9;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.reflect.KClass;

public final class b0_2 {
    private b0_2() {
    }

    @SuppressWarnings("unchecked")
    public static ViewModel v0(KClass modelClass, ViewModelStoreOwner owner, String key, CreationExtras extras,
                               Composer composer) {
        return ViewModelKt.viewModel(modelClass, owner, key, null, extras, composer, 0, 0);
    }

    public static ImageVector J() {
        return RefreshKt.getRefresh(Icons.Filled.INSTANCE);
    }
}
