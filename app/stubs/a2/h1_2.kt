/* Shrunk name of the composition local of the Context. */
package a2

import androidx.compose.ui.platform.LocalContext

object h1_2 {
    val b = LocalContext
}
