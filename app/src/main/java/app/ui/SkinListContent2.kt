/*
 * Fills a lazy list with one SkinListItem per inner list of skinsState, followed by a padding
 * spacer. invoke reads the state once and hands that same snapshot to every row. Each row also
 * receives the full skins list as its selection, along with the hero name, the selection callback
 * and the three painter states wrapped in lambdas.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.jaltevia.gfx.network.SkinSript

class SkinListContent2(
    val skinsState: State<List<List<SkinSript>>>,
    val onSkinSelected: (Any?, Any?, Any?, Any?) -> Any?,
    val skins: List<SkinSript>,
    val heroName: String,
    val headerPainter: MutableState<*>,
    val footerPainter: MutableState<*>,
    val badgePainter: MutableState<*>,
    val padding: Dp
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as LazyListScope
        // Read once so the item count and every row's index refer to the same list.
        val value = skinsState.value
        scope.items(
            count = value.size,
            key = { index -> index },
            itemContent = { index ->
                Invoke(value,skins,heroName,index)
            }
        )
        scope.item {
            Invoke(padding)
        }

        return Unit
    }

    // One row of skins
    @Composable
    fun Invoke(value: List<List<SkinSript>>, skins: List<SkinSript>, heroName: String, index0: Int) {
        // index0 stays in range because the item count above is value.size.
        val item = value[index0]
        SkinListItem(
            skinList = item,
            selectedSkin = skins,
            skinName = heroName,
            onSkinSelected = onSkinSelected,
            headerPainter = {
                headerPainter
            },
            footerPainter = {
                footerPainter
            },
            badgePainter = {
                badgePainter
            }
        )
    }

    // Bottom spacing after the list
    @Composable
    fun Invoke(padding: Dp) {
        Spacer(modifier = Modifier.height(padding))
    }
}
