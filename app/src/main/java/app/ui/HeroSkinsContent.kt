/*
 * Fills a lazy list for one hero: given a LazyListScope, it adds one item per skin on the page
 * selected by pagerState, then a trailing spacer of spacing dp. Each skin item renders through the
 * three-argument Invoke, which passes the page's whole list, the indexed skin and three of the
 * painter states to SkinListItem.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jaltevia.gfx.network.HeroResponse
import com.jaltevia.gfx.network.SkinSript

class HeroSkinsContent(
    val hero: HeroResponse,
    val pagerState: MutableIntState,
    val skinPainter: MutableState<*>,
    val borderPainter: MutableState<*>,
    val iconPainter: MutableState<*>,
    val overlayPainter: MutableState<*>,
    val accentPainter: MutableState<*>,
    val shadowPainter: MutableState<*>,
    val spacing: Float
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Throws ClassCastException when the argument is not a LazyListScope.
        val scope = p1 as LazyListScope
        // Skins of the currently selected page, empty when the page does not exist
        val skinToSkin = hero.skinToSkin?.getOrNull(pagerState.intValue) ?: emptyList()
        // Keys are the positions themselves, so a page of three skins gives keys 0, 1 and 2.
        scope.items(
            count = skinToSkin.size,
            key = { idx -> idx },
            itemContent = { idx ->
                Invoke(skinToSkin,hero,idx)
            }
        )
        // Added even for an empty page, so the list always ends with the spacer.
        scope.item {
            Invoke(spacing)
        }
        return Unit
    }

    // One skin of the current page
    @Composable
    fun Invoke(skinToSkin: List<SkinSript>, hero: HeroResponse, idx0: Int) {
        val skin = skinToSkin[idx0]
        SkinListItem(
            skinList = skinToSkin,
            selectedSkin = skin,
            skinName = hero.heroName,
            headerPainter = { skinPainter },
            footerPainter = { borderPainter },
            badgePainter = { iconPainter },
            modifier = Modifier,
            selectedBitmap = null
        )
    }

    // Bottom spacing after the list
    @Composable
    fun Invoke(spacing: Float) {
        Spacer(modifier = Modifier.height(spacing.dp))
    }
}
