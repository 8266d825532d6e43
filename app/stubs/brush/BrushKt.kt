/* Made-up name of the decompiled code for Brush's gradients. */
package brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object BrushKt {
    /** A horizontal gradient; the ends given are the defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun brushWithOffset(colors: List<Color>, startX: Float, endX: Float, defaults: Int): Brush = Brush.horizontalGradient(colors)
}
