package app.shape

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/** The app's colours: a dark background, light text, a cyan accent and a violet highlight. */
object AppColors {
    val background = Color(0xFF0B0F1A)
    val surface = Color(0xFF161C2C)
    val accent = Color(0xFF19B8FF)
    val highlight = Color(0xFF8E5CFF)
    val glow = Color(0xFF0E3A5C)
    val gradientStart = accent
    val gradientEnd = highlight

    // The capitalised names are the same colours under the names that some screens use.
    @get:JvmName("getBackgroundColor")
    val Background = background
    @get:JvmName("getAccentColor")
    val Accent = accent
    val Primary = highlight
    val Content = Color.White
    @get:JvmName("getGradientStartColor")
    val GradientStart = gradientStart
    @get:JvmName("getGradientEndColor")
    val GradientEnd = gradientEnd
}

object AppTypography {
    @JvmField
    val fontFamily: FontFamily = FontFamily.SansSerif
}

/** A shape whose corners are cut straight across, each by its own size in pixels. */
typealias CutCornerShape = androidx.compose.foundation.shape.CutCornerShape

fun CutCornerShape(topStart: Float = 0f, topEnd: Float = 0f, bottomEnd: Float = 0f, bottomStart: Float = 0f) =
    CutCornerShape(CornerSize(topStart), CornerSize(topEnd), CornerSize(bottomEnd), CornerSize(bottomStart))

/** Every corner cut by the same size in pixels. */
fun UniformCutCornerShape(size: Float) = CutCornerShape(size, size, size, size)

/** The shape filled with color over a blurred halo of glowColor, radius dp wide. */
fun glowModifier(radius: Float, shape: Shape, color: Color, glowColor: Color): Modifier = Modifier.drawBehind {
    val outline = shape.createOutline(size, layoutDirection, this)
    drawIntoCanvas { canvas ->
        val paint = Paint().apply { this.color = glowColor }
        paint.asFrameworkPaint().maskFilter = BlurMaskFilter(radius.dp.toPx(), BlurMaskFilter.Blur.NORMAL)
        canvas.drawOutline(outline, paint)
    }
    drawOutline(outline, color)
}
