/* Shrunk name of foundation's background and clickable modifiers. */
package androidx.compose.foundation

import androidx.compose.foundation.clickable

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object a_2 {
    @Suppress("UNUSED_PARAMETER")
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, defaults: Int): Modifier =
        modifier.background(brush, shape ?: RectangleShape)

    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** clickable(onClick); enabled, the label and the role are left at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun e(modifier: Modifier, enabled: Boolean, role: Any?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(onClick = onClick)
}
