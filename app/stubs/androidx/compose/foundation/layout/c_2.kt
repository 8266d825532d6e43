/* Shrunk name of foundation-layout's size modifiers, in dp: c fills the whole size. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    val c: Modifier = Modifier.fillMaxSize()

    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
