/*
 * Scales and fades each pager page by how far it sits from the scroll position.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

/**
 * graphicsLayer callback that scales and fades a pager page by its distance from the current page.
 */
internal class FadeLayerEffect(
    private val pagerState: PagerState,
    private val page: Int
) : (GraphicsLayerScope.() -> Unit) {
    override fun invoke(scope: GraphicsLayerScope) {
        val pageOffset = pagerState.currentPage - page
        // Example: currentPage 2, page 3, fraction 0.4 gives distance |0.4 - 1| = 0.6, so scale =
        // lerp(0.7, 1, 0.4) = 0.82 and alpha = 0.58.
        val distanceFromCenter = abs(pagerState.currentPageOffsetFraction + pageOffset)
        val scale = lerp(
            0.7f, 1f,
            1f - (distanceFromCenter.coerceIn(0f, 1f))
        )

        scope.scaleX = scale
        scope.scaleY = scale
        scope.alpha = lerp(
            0.3f, 1f,
            1f - (distanceFromCenter.coerceIn(0f, 1f))
        )
    }
}
