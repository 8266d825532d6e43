/*
 * Supplies each row of a lazy list of favorites by implementing the composable LazyItemScope.(Int)
 * -> Unit item type, so an instance can stand where an index-based item lambda is expected. invoke
 * receives the item scope as its first parameter.
 */
package app.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltevia.gfx.data.Favorite
import components.FavoriteItemRow
import state.FavoriteListState

class FavoriteItemContent(
    val favorites: List<Favorite>,
    val heroState: FavoriteListState,
    val onReorder: (Int, Int, Int, Int, Int) -> Unit,
    val onClick: (String) -> Unit,
    val itemContent: @Composable (Favorite) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        self: LazyItemScope,
        index: Int
    ) {
        val favorite = favorites[index]
        // animateItem is an extension on LazyItemScope, so it has to be built inside with(self).
        // Fade-in and fade-out take 300 ms each, and moves take 250 ms.
        val modifier = with(self) {
            Modifier.animateItem(
                fadeInSpec = tween(durationMillis = 300),
                fadeOutSpec = tween(durationMillis = 300),
                placementSpec = tween(durationMillis = 250, easing = LinearOutSlowInEasing)
            )
        }
        FavoriteItemRow(heroState, onReorder, onClick, itemContent, favorite, modifier)
    }
}
