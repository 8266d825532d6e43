/* Shrunk name of the box scope's instance: b() is matchParentSize(). */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object b_2 {
    val a = this

    /** matchParentSize(), which only a BoxScope gives; filling the box's size stands in for it. */
    fun b(): Modifier = Modifier.fillMaxSize()
}
