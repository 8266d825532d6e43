/* Shrunk name of material3's Switch, called with the decompiled code's own composer. */
package a

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import o0.call

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object a_2 {
    fun f(checked: Boolean, onCheckedChange: Any, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        composer.call { Switch(checked, onCheckedChange as (Boolean) -> Unit, modifier) }
}
