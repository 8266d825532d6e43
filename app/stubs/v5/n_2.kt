/* Shrunk name of coil's AsyncImage; the arguments that the code leaves at their defaults are not passed on. */
package v5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import o0.call

object n_2 {
    @Suppress("UNUSED_PARAMETER")
    fun c(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        composer.call { AsyncImage(model, contentDescription, modifier) }
}
