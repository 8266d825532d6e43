/* Shrunk name of Modifier's companion, the empty modifier. */
package a1

import androidx.compose.ui.Modifier

object o_2 {
    @JvmField
    val a: Modifier = Modifier
}
