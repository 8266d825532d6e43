/* Shrunk name of foundation-layout's padding modifiers, in dp. */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Horizontal padding; the vertical one is left at its default. */
    @Suppress("UNUSED_PARAMETER")
    fun i(modifier: Modifier, horizontal: Float, defaults: Int): Modifier = modifier.padding(horizontal = horizontal.dp)

    /** Horizontal padding; the vertical one is left at its default. */
    @Suppress("UNUSED_PARAMETER")
    fun j(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal = horizontal.dp)

    /** Bottom padding; start, top and end are left at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun k(modifier: Modifier, start: Float, top: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(bottom = bottom.dp)
}
