/*
 * Draws a progress bar of 50 slanted stripes into a DrawScope, filling the leading stripes in
 * proportion to progress. Filled stripes get a gradient whose window shifts with offset, so
 * changing that value moves a sheen across them. The remaining stripes are drawn in faint white.
 */
package app.inject.ui

import android.graphics.Paint
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

class ShimmerCanvas(
	private val stripeWidth: Dp,
	private val progress: Float,
	private val offset: State<Float>,
	private val paint: Paint
) : (DrawScope) -> Unit {
	override operator fun invoke(drawScope: DrawScope) {
		val paint = paint
		val width = drawScope.size.width
		val height = drawScope.size.height
		val gapPx = with(drawScope) { stripeWidth.toPx() }
		val count = 50f
		// 50 slanted stripes separated by 49 gaps fill the whole width
		val stripePx = (width - (count - 1) * gapPx) / count
		val brush = Brush.linearGradient(
			colors = listOf(Color(0xFF4E03A7), Color.Unspecified, Color(0xFF4E03A7)),
			start = Offset(-offset.value, 0f), end = Offset(width - offset.value, 0f)
		)
		val path = Path()
		// Each stripe is a parallelogram whose top edge starts 12px to the right of its bottom
		// edge, which gives the slant.
		path.moveTo(12f, 0f)
		path.lineTo(12f + stripePx, 0f)
		path.lineTo(stripePx, height)
		path.lineTo(0f, height)
		path.close()
		for (i in 0 until 50) {
			val index = i.toFloat()
			// Stripe i is filled when i/50 is below progress: at 0.3, stripes 0 to 14 fill, since
			// 15/50 is not below 0.3.
			val filled = if (index / count < progress) 1 else 0
			val left = (stripePx + gapPx) * index
			drawScope.withTransform({ translate(left = left) }) {
				if (filled != 0) {
					drawScope.drawPath(path, brush, 1.0f, Fill)
					// The colour of the Paint passed in is overwritten before each native draw of
					// the same path.
					paint.color = Color(0xFF4E03A7).toArgb()
					drawContext.canvas.nativeCanvas.drawPath(path.asAndroidPath(), paint)
				} else {
					drawScope.drawPath(path, Color.White.copy(alpha = 0.3f), 0.3f, Fill)
				}
			}
		}
	}
}
