/* Shrunk name of foundation-layout's size modifiers, in dp: c fills the whole size. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    val c: Modifier = Modifier.fillMaxSize()

    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    fun i(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    fun c(modifier: Modifier, height: Int): Modifier = c(modifier, height.toFloat())

    @JvmStatic
    fun f(modifier: Modifier, size: Int): Modifier = f(modifier, size.toFloat())

    fun i(modifier: Modifier, width: Int): Modifier = i(modifier, width.toFloat())
}
