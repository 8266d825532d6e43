/* Made-up names of the decompiled code for material3's Icon and Text. */
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import o0.call

object Icon {
    @Suppress("UNUSED_PARAMETER")
    fun imageVectorIcon(icon: ImageVector, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) =
        composer.call { androidx.compose.material3.Icon(icon, null, modifier, tint) }

    fun painterIcon(
        painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int,
        defaults: Int
    ) = l0.d0_2.a(painter, contentDescription, modifier, tint, composer, changed, defaults)
}

object Text {
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Any, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int
    ) = l0.q1_2.b(
        text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, defaults
    )
}
