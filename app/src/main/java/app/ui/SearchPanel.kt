/*
 * Builds a searchable, sortable list screen over a radial glow, where every piece of state is
 * owned by the caller and handed in as MutableState objects that this composable only reads and
 * writes. Typing writes into searchQuery, and tapping a chip writes into sortMode, so whoever
 * created those states sees each change. The list items come from heroSkinsContent, which receives
 * skinsState, the click callback and the hero, skin and message states unchanged. A status block
 * with progress shows while injectionState is INJECTING.
 */
package app.ui

import app.skins.InjectionState
import app.permissions.PermissionUi.SelectableChip
import app.shape.AppColors
import app.shape.AppTypography
import widgets.SearchField
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * The modifier applies only to the inner Column, so caller padding insets the text and list but
 * not the glow; itemSize, skinList and onItemClick are only forwarded to heroSkinsContent.
 */
@Composable
fun SearchPanel(
    modifier: Modifier = Modifier,
    title: String,
    injectionState: InjectionState,
    skinsState: State<*>,
    onItemClick: (Any?, Any?, Any?, Any?) -> Unit,
    skinList: List<String>,
    itemSize: Float,
    searchQuery: MutableState<String>,
    sortMode: MutableState<SortOrder>,
    progress: Float,
    statusText: String,
    heroState: MutableState<String>,
    skinState: MutableState<String>,
    messageState: MutableState<String>
) {
    // The Box children stack in order, so the glow is drawn first, behind the Column.
    // constraints.maxWidth is in pixels, as is the radius: on a 1080-pixel-wide screen the centre
    // sits at (1080, 0) and 1500 pixels reach past the left edge along the top.
    BoxWithConstraints {
        // Background glow centered on the top-right corner
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(AppColors.glow.copy(alpha = 0.3f), AppColors.background),
                        center = Offset(constraints.maxWidth.toFloat(), 0f),
                        radius = 1500f
                    )
                )
        )
        Column(modifier = modifier) {
            // The plural is formed by appending "s", so a title of "Skin" shows "Skins".
            Text(
                text = title + "s",
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                letterSpacing = 2.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Arguments are hint, value and change callback. The placeholder lowercases the title
            // with the default locale ("Skin" gives "Search skin..."). The field always shows
            // searchQuery.value, so each keystroke must go back into that state to appear.
            SearchField(
                "Search ${title.lowercase(Locale.getDefault())}...",
                searchQuery.value,
                { searchQuery.value = it }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                // A chip is marked selected only while sortMode holds its order, and clicking it
                // stores that order, so at most one of the two is highlighted at a time.
                SelectableChip("Date", sortMode.value == SortOrder.DATE, { sortMode.value = SortOrder.DATE }, currentComposer, 0)
                SelectableChip("Name", sortMode.value == SortOrder.NAME, { sortMode.value = SortOrder.NAME }, currentComposer, 0)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Status stays visible for two seconds after injection ends, then fades out
            AnimatedVisibility(
                visible = injectionState == InjectionState.INJECTING,
                exit = fadeOut(tween(300, 2000)) + shrinkVertically(tween(300, 2000))
            ) {
                // The 300 ms fade and shrink run together after the 2000 ms delay, so the last
                // statusText and progress stay on screen about 2.3 seconds after the state leaves
                // INJECTING.
                InjectionStatus(statusText, progress)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The Column measures its children in order, so this list, coming last, fills whatever
            // height is left under the status area, with 16 dp between items.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Called inside the LazyColumn scope, so the items it emits become this list's
                // rows.
                heroSkinsContent(
                    skinsState,
                    onItemClick,
                    skinList,
                    title,
                    heroState,
                    skinState,
                    messageState,
                    itemSize
                )
            }
        }
    }
}
