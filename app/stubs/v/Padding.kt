/* Shrunk name of PaddingValues(start, top, end, bottom), in dp, handed on to foundation-layout. */
package v

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun i0(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
