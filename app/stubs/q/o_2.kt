/* Shrunk name of BorderStroke(width dp, brush), handed on to foundation. */
package q

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

fun o_2(width: Float, brush: Brush) = BorderStroke(width.dp, brush)
