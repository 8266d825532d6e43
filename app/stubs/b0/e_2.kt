/* Shrunk name of the circle shape of foundation. */
package b0

import androidx.compose.foundation.shape.CircleShape

object e_2 {
    val a = CircleShape
}
