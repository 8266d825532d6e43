/* Shrunk name of the Modifier companion: a is the empty Modifier. */
package app.function

import androidx.compose.ui.Modifier

object o_2 {
    @JvmField
    val a: Modifier = Modifier
}
