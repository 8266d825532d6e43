/*
 * Draws the history panel: a radial glow fills the parent box, and a column on top of it holds a
 * title, a search field, three sort buttons and a lazy list of entries. The search text and sort
 * order live in MutableState holders owned by the caller. This panel only writes to them from the
 * field and the buttons and never filters or sorts items itself, so the caller must pass a list
 * that already reflects both.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * History panel with a search field, sort filter buttons and the history list.
 */
@Composable
internal fun BoxWithConstraintsScope.FilterPanelContent(
    modifier: Modifier,
    items: List<SkinHistoryEntry>,
    totalHeight: Dp,
    searchQuery: MutableState<String>,
    sortOrder: MutableState<SortOrder>
) {
    // constraints.maxWidth is in pixels, which matches Offset's units, so the glow is centred on
    // the top-right corner; the 1500f radius is also in pixels.
    val glowCenterX = constraints.maxWidth.toFloat()
    // Glow radiating from the top-right corner
    Box(
        modifier = Modifier.fillMaxSize().background(
            Brush.radialGradient(
                colors = listOf(Cyan.copy(0.3f), Surface),
                center = Offset(glowCenterX, 0f),
                radius = 1500f
            )
        )
    )
    // The glow Box and this Column are siblings in the BoxWithConstraints scope, so the column
    // draws over the glow. The caller's modifier is applied only to the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "History",
            color = Color.White.copy(0.8f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            letterSpacing = 2.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Each keystroke replaces searchQuery.value, which recomposes any code that reads it,
        // including whatever filters the items.
        ModernTextField(
            placeholder = "Search skins or heroes...",
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it }
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each button compares itself against the single sortOrder value, so exactly one is
            // highlighted; tapping the active button writes the same value again.
            FilterButton("Date", sortOrder.value == SortOrder.DATE) { sortOrder.value = SortOrder.DATE }
            FilterButton("Name", sortOrder.value == SortOrder.NAME) { sortOrder.value = SortOrder.NAME }
            FilterButton("Category", sortOrder.value == SortOrder.CATEGORY) { sortOrder.value = SortOrder.CATEGORY }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // LazyColumn for skin list
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Every row receives the same totalHeight, the panel-wide value, rather than a height
            // based on its own entry.
            items(items) { skin ->
                SkinListContent(
                    skin = skin,
                    height = totalHeight
                )
            }
        }
    }
}
