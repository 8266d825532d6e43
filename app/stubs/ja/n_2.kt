/*
 * Shrunk name of library helpers that the decompiled code calls: t checks a permission
 * (ContextCompat), j is Image, p the alpha modifier and c a HorizontalDivider.
 */
package ja

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.core.content.ContextCompat
import o0.call

@Suppress("UNUSED_PARAMETER")
object n_2 {
    fun t(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    /** Image with no content description; bit 4 of defaults leaves the content scale at Fit. */
    fun j(
        painter: Painter, modifier: Modifier, alignment: Any?, contentScale: ContentScale?, alpha: Float,
        composer: Composer, changed: Int, defaults: Int
    ) = composer.call { Image(painter, null, modifier, contentScale = contentScale ?: ContentScale.Fit) }

    fun p(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    fun c(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        composer.call { HorizontalDivider(modifier ?: Modifier) }
}
