/*
 * Builds the dashboard from the data and callbacks its caller passes in, keeping no state of its
 * own beyond the scroll position. MainContentBody lays the sections out in one vertically
 * scrolling column and routes each category tile to one of the callbacks. DashboardTile gives
 * every button the same cut-corner surface and makes it clickable only when a handler exists.
 * UpdateDialog wraps the update content in a dialog that closes through the same onDismiss the
 * content receives.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.inject.ui.UpdateDialogContent
import app.shape.AppColors
import app.shape.UniformCutCornerShape
import com.jaltevia.gfx.R
import com.jaltevia.gfx.SkinCategory
import com.jaltevia.gfx.network.AppUpdateResponse
import com.jaltevia.gfx.network.NewlyAddedSkin

/**
 * The dashboard: the newly added skins in a row that snaps, the categories (four to a row in
 * landscape, two otherwise), then the custom skin and restore buttons.
 */
@Composable
fun MainContentBody(
    modifier: Modifier,
    preferLandscape: Boolean,
    newlyAddedState: LazyListState,
    flingBehavior: FlingBehavior,
    newlyAddedSkinList: List<NewlyAddedSkin>,
    onClickHeroes: (SkinCategory) -> Unit,
    onClickOtherSkin: (SkinCategory) -> Unit,
    onCLickManualInject: () -> Unit,
    onClickRestoreAll: () -> Unit,
    onClickIntro: () -> Unit,
) {
    // Padding comes after verticalScroll, so the 16 dp inset lies inside the scrolling area and
    // moves with the content.
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        // When the list is empty, the whole section is left out, header and trailing spacer
        // included.
        if (newlyAddedSkinList.isNotEmpty()) {
            CategoryHeader(R.drawable.game, Modifier.padding(vertical = 8.dp), "NEWLY ADDED")
            // The caller owns the list state and fling behaviour, so it decides how the row
            // settles and can keep its scroll position across recompositions.
            LazyRow(state = newlyAddedState, flingBehavior = flingBehavior, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(newlyAddedSkinList) { NewlySkinCard(it, Modifier.size(240.dp, 135.dp)) }
            }
            Spacer(Modifier.height(16.dp))
        }
        CategoryHeader(R.drawable.game, Modifier.padding(vertical = 8.dp), "CATEGORIES")
        // chunked splits the entries into rows. For example, 7 entries in portrait give rows of 2,
        // 2, 2 and 1, and the lone tile fills the whole last row because its weight is the only
        // one there.
        categories.chunked(if (preferLandscape) 4 else 2).forEach { row ->
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp)) {
                // Each entry is taken apart into a label, an optional category and an icon
                // resource.
                row.forEach { (label, category, icon) ->
                    val onClick = when {
                        category == SkinCategory.HERO_LIST -> { -> onClickHeroes(category) }
                        category != null -> { -> onClickOtherSkin(category) }
                        label == "Intro" -> onClickIntro
                        else -> null
                    }
                    DashboardTile(label, icon, Modifier.weight(1f), onClick)
                }
            }
            Spacer(Modifier.height(12.dp))
        }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp)) {
            DashboardTile("Manual Inject", R.drawable.manual_replace, Modifier.weight(1f), onCLickManualInject)
            DashboardTile("Restore All", R.drawable.restore_all, Modifier.weight(1f), onClickRestoreAll)
        }
    }
}

/** One dashboard button; without onClick it only shows. */
@Composable
private fun DashboardTile(label: String, icon: Int, modifier: Modifier, onClick: (() -> Unit)?) {
    val shape = UniformCutCornerShape(24f)
    // Modifier order matters here: the background is drawn first, the click area then covers the
    // whole tile, and the padding comes last so it lies inside both.
    CategoryHeader(
        icon,
        modifier.background(AppColors.surface, shape).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 12.dp, vertical = 18.dp),
        label.uppercase(),
    )
}

/** The update prompt, over the dashboard. */
@Composable
fun UpdateDialog(update: AppUpdateResponse, onDismiss: () -> Unit) {
    // The dialog's own dismiss request, such as back or a tap outside, calls the same onDismiss
    // that UpdateDialogContent receives.
    Dialog(onDismiss) { UpdateDialogContent(update, onDismiss, LocalContext.current) }
}

