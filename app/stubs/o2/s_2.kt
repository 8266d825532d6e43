/* Shrunk name of FontWeight.Companion: g is Bold, i Black. */
package o2

import androidx.compose.ui.text.font.FontWeight

object s_2 {
    val g = FontWeight.Bold

    @JvmField
    val i = FontWeight.Black
}
