/* Made-up names of the decompiled code for Compose colours and brushes. */
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor

object Color {
    val foreground = androidx.compose.ui.graphics.Color.White
    val defaultFill = androidx.compose.ui.graphics.Color.Black

    fun withAlpha(alpha: Float, color: androidx.compose.ui.graphics.Color) = color.copy(alpha = alpha)
}

/** The boxing of a Color value, which Kotlin does by itself. */
fun Color(color: androidx.compose.ui.graphics.Color) = color

object ColorKt {
    val backgroundShape = RectangleShape
}

typealias SolidBrush = SolidColor
