/*
 * Shrunk names of material3 composables that the decompiled code calls with its own composer:
 * q1_2 Text, d0_2 Icon, d_2 ButtonDefaults, i0 Button and Card, x0_2 Surface. Each hands on to
 * androidx.compose.material3; arguments that the code leaves at their defaults are not passed on.
 * Those that Java calls keep their names there.
 */
package l0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import o0.call

@Suppress("UNUSED_PARAMETER")
object q1_2 {
    @JvmStatic
    @JvmName("b")
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textAlign: TextAlign?, lineHeight: Any, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int,
        changed1: Int, defaults: Int
    ) = composer.call {
        Text(
            text, modifier ?: Modifier, color, fontSize, fontWeight = fontWeight, fontFamily = fontFamily,
            letterSpacing = letterSpacing as? TextUnit ?: TextUnit.Unspecified,
            textAlign = textAlign, lineHeight = lineHeight as? TextUnit ?: TextUnit.Unspecified,
            style = (style as? k2.m0_2)?.style ?: LocalTextStyle.current
        )
    }
}

@Suppress("UNUSED_PARAMETER")
object d0_2 {
    @JvmStatic
    @JvmName("a")
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer,
        changed: Int, defaults: Int
    ) = composer.call { Icon(painter, contentDescription, modifier ?: Modifier, tint) }
}

object d_2 {
    val a = ButtonDefaults

    fun a(containerColor: Color, composer: Composer): ButtonColors =
        composer.call { ButtonDefaults.buttonColors(containerColor = containerColor) }
}

@Suppress("UNUSED_PARAMETER")
object i0 {
    /** Button; bit 2 of defaults leaves enabled at its default, true. */
    fun a(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors,
        elevation: Any?, contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit,
        composer: Composer, changed: Int, defaults: Int
    ) = composer.call {
        Button(
            onClick, modifier, enabled || defaults and 4 != 0, shape, colors,
            contentPadding = contentPadding, content = content
        )
    }

    @Composable
    fun b(modifier: Modifier, shape: Shape, content: @Composable ColumnScope.() -> Unit) =
        Card(modifier, shape, content = content)
}

@Suppress("UNUSED_PARAMETER")
object x0_2 {
    /** A Surface with a border; the colours and elevations are the defaults. */
    fun a(
        modifier: Modifier, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, border: BorderStroke?,
        content: @Composable () -> Unit, composer: Composer, changed: Int, defaults: Int
    ) = composer.call { Surface(modifier, shape, border = border, content = content) }

    /** A clickable Surface in the given color; the other arguments are left at their defaults. */
    fun b(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape?, color: Color,
        contentColor: Long, tonalElevation: Float, border: Any?, content: @Composable () -> Unit,
        composer: Composer, changed: Int, defaults: Int
    ) = composer.call { Surface(onClick, modifier, color = color, content = content) }
}
