/* Shrunk name of the TextAlign box: k_2(3) is TextAlign.Center. */
package v2

import androidx.compose.ui.text.style.TextAlign

fun k_2(value: Int): TextAlign = TextAlign.values()[value - 1]
