/* Shrunk name of Brush's gradients: m linear, p radial around the centre, q vertical, r vertical by stops, j horizontal. */
package w7

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object d_2 {
    fun m(colors: List<Color>): Brush = Brush.linearGradient(colors)

    /** The centre given is a placeholder for the default, the middle of the drawing area. */
    @Suppress("UNUSED_PARAMETER")
    fun p(colors: List<Color>, center: Long, radius: Float, defaults: Int): Brush = Brush.radialGradient(colors, radius = radius)

    fun q(colors: List<Color>): Brush = Brush.verticalGradient(colors)

    fun r(colorStops: Array<Pair<Float, Color>>): Brush = Brush.verticalGradient(*colorStops)

    /** A horizontal gradient; the ends given are the defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun j(colors: List<Color>, startX: Float, endX: Float, defaults: Int): Brush = Brush.horizontalGradient(colors)
}
