/* Shrunk name of the sp unit: f(n) is n.sp. */
package w

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object l_2 {
    @JvmStatic
    @JvmName("f")
    fun f(value: Int): TextUnit = value.sp
}
