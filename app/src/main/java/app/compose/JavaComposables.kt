/*
 * Wraps material3's Icon and Text, the size modifier and a text style as static methods that Java
 * can call. Each composable wrapper runs its material3 call on the composer it is given, through
 * call.
 */
package app.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * material3's Icon and Text, and the size modifier, for Java code: Java calls neither a composable
 * lambda nor a function that takes a Color or a Dp.
 */
object JavaComposables {
    @JvmStatic
    @JvmName("Icon")
    fun Icon(
        painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer
    ) = composer.call { androidx.compose.material3.Icon(painter, contentDescription, modifier, tint) }

    /**
     * The text always gets the bare Modifier, so it has no layout modifier of its own. JvmName
     * keeps the Java name plain, because the Color and TextUnit parameters would otherwise give
     * Kotlin a mangled name.
     */
    @JvmStatic
    @JvmName("Text")
    fun Text(
        text: String, color: Color, fontSize: TextUnit, fontWeight: FontWeight, fontFamily: FontFamily,
        style: TextStyle, composer: Composer
    ) = composer.call { androidx.compose.material3.Text(text, Modifier, color, fontSize, fontWeight = fontWeight, fontFamily = fontFamily, style = style) }

    /**
     * The float is read as dp, so size(m, 24f) gives a square of 24dp.
     */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** A text style without the font's padding. */
    @JvmStatic
    fun textStyleWithoutFontPadding() = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
}
