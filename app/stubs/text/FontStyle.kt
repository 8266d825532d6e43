/* Made-up name of the decompiled code for the buttons' font weight. */
package text

import androidx.compose.ui.text.font.FontWeight

object FontStyle {
    val buttonLabel = FontWeight.Black
}
