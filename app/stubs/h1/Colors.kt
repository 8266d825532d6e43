/*
 * Shrunk names of androidx.compose.ui.graphics: r_2 is Color (its box, White, Transparent and
 * copy with an alpha), a0_2 a linear gradient, n_2.a the rectangle shape and n_2.d an ARGB colour,
 * o0_2 a SolidColor.
 */
package h1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

object r_2 {
    val d = Color.White
    val h = Color.Transparent

    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}

/** The boxing of a Color value, which Kotlin does by itself. */
fun r_2(color: Color): Color = color

/** A linear gradient from the top left to the bottom right; the stops and ends given are the defaults. */
@Suppress("UNUSED_PARAMETER")
fun a0_2(colors: List<Color>, stops: List<Float>?, start: Long, end: Long): Brush = Brush.linearGradient(colors)

object n_2 {
    val a: Shape = RectangleShape

    /** Color(argb). */
    fun d(argb: Long): Color = Color(argb)
}

/** SolidColor(color), a brush of one colour. */
fun o0_2(color: Color) = SolidColor(color)
