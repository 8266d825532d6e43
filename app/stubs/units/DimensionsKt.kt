/* Made-up name of the decompiled code for the sp unit. */
package units

import androidx.compose.ui.unit.sp

object DimensionsKt {
    fun sp(value: Int) = value.sp
}
