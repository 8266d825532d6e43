/*
 * Renders and orders a category's skin list. heroSkinsContent reads a state whose value may be a
 * list of indexed items, a FavoriteError or anything else, and adds rows, an error message or a
 * spinner to the lazy list accordingly. HistorySorter orders those same indexed items, and each
 * item keeps its position in the server's list, so the server order can always be restored.
 * InjectionStatus hands the current AnimatedVisibilityScope on to the progress strip.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.inject.ui.InjectProgressContent
import app.shape.AppColors
import app.shape.AppTypography
import app.skins.FavoriteError
import coil.compose.AsyncImage
import com.jaltevia.gfx.R
import com.jaltevia.gfx.network.PreparationInfoResponse

/** How the category and history lists are ordered. */
enum class SortOrder { DATE, NAME, CATEGORY }

/** Orders a category's items: kind 3 by title, kind 4 in the server's order. */
class HistorySorter(private val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        // Both arguments must be IndexedValue<PreparationInfoResponse>; any other value, null
        // included, makes the cast throw.
        val first = a as IndexedValue<PreparationInfoResponse>
        val second = b as IndexedValue<PreparationInfoResponse>
        // Kind 3 compares titles ignoring case, so "axe" sorts before "Blade". Any other kind
        // compares the positions the items had in the server's list, so index 2 comes before index
        // 5 whatever their titles are.
        return if (kind == 3) first.value.title.compareTo(second.value.title, true) else first.index.compareTo(second.index)
    }
}

/** The injection's status strip. */
@Composable
fun AnimatedVisibilityScope.InjectionStatus(label: String, progress: Float) = InjectProgressContent(label, progress, 0)(this)

/**
 * A category's list: the items that the search keeps, each opening the confirm step through
 * onItemClick(category, title, item, position); else the list's error, or a spinner while it loads.
 * The item size is the height of an item's picture, in dp; the other lists are not used.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LazyListScope.heroSkinsContent(
    skinsState: State<*>,
    onItemClick: (Any?, Any?, Any?, Any?) -> Unit,
    skinList: List<String>,
    title: String,
    heroState: MutableState<String>,
    skinState: MutableState<String>,
    messageState: MutableState<String>,
    itemSize: Float,
) {
    // The value's type decides what is added. Any value that is neither a list nor a
    // FavoriteError, including FavoriteLoading or null, shows the spinner. For a list, each row's
    // click passes item.index, which is the item's position in the server's list rather than its
    // row in what is shown.
    when (val shown = skinsState.value) {
        is List<*> -> itemsIndexed(shown as List<IndexedValue<PreparationInfoResponse>>) { _, item ->
            Row(
                Modifier.fillMaxWidth().clickable { onItemClick(title, item.value.title, item.value, item.index) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // itemSize sets both sides, so the picture is a square cropped to fill it; for
                // example, 64 gives 64 by 64 dp.
                AsyncImage(item.value.img, null, Modifier.size(itemSize.dp), contentScale = ContentScale.Crop)
                Spacer(Modifier.width(12.dp))
                Text(item.value.title, color = Color.White, fontSize = 12.sp, fontFamily = AppTypography.fontFamily)
            }
        }
        is FavoriteError -> item { EmptyListMessage(R.drawable.game, Modifier.fillMaxWidth(), shown.message) }
        else -> item { Box(Modifier.fillMaxWidth(), Alignment.Center) { CircularProgressIndicator(color = AppColors.accent) } }
    }
}
