package app.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * drawWithContent callback that draws a horizontal gradient over the content, fading out between the edges.
 */
internal class GradientBorderDraw(
    private val color: Color
) : (ContentDrawScope.() -> Unit) {
    override fun invoke(scope: ContentDrawScope): Unit = scope.run {
        // Content is drawn first so the gradient overlays it instead of being hidden under it.
        drawContent()
        val colors = listOf(color, Color.Transparent, Color.Transparent, color)
        // Stops pair positions with colors: full color at both edges, transparent from 0.15 to
        // 0.85, so only the outer 15% of each side is tinted.
        val gradient = Brush.horizontalGradient(
            *listOf(0.0f, 0.15f, 0.85f, 1.0f).zip(colors).toTypedArray()
        )
        drawRect(brush = gradient)
    }
}
