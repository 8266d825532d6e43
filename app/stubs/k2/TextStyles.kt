/* Shrunk names of TextStyle (m0_2) and PlatformTextStyle (x_2), as the decompiled code builds them. */
package k2

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/** A text style that sets only its platform style; the other arguments are the defaults. */
@Suppress("UNUSED_PARAMETER")
class m0_2(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, textAlign: Int,
    lineHeight: Long, platformStyle: x_2, defaults: Int
) {
    val style = TextStyle(platformStyle = platformStyle.style)
}

/** The platform style without font padding. */
class x_2 {
    val style = PlatformTextStyle(includeFontPadding = false)
}
