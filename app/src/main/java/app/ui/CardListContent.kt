/*
 * Renders a selectable list of apps, each row showing an icon and package name, and wraps that
 * list in a translucent card with a gradient outline. AppListCard builds the card and passes its
 * items, click callback and selection state unchanged to CardListContent, which draws the rows.
 * Tapping a row first writes the item into the shared selectedState and then calls onItemClick, so
 * the callback already sees the new selection.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.skins.AppInfo
import coil.compose.AsyncImage

/**
 * List of apps (icon + package name) for selection.
 */
@Composable
internal fun ColumnScope.CardListContent(
    items: List<AppInfo>,
    onItemClick: (AppInfo) -> Unit,
    selectedState: MutableState<AppInfo?>
) {
    // There is no scroll modifier here, so every entry in items becomes a row, however many there
    // are; an empty list renders an empty column.
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        items.forEach { item: AppInfo ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The selection is stored before onItemClick runs, so a callback that
                        // reads selectedState gets this item; tapping the same row again writes
                        // the same value.
                        selectedState.value = item
                        onItemClick(item)
                    }
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // item.icon is handed to Coil as the image model, and the null content description
                // marks the icon as decorative next to the package name.
                AsyncImage(
                    model = item.icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedShape(30f, 30f, 30f, 30f))
                )
                Text(
                    text = item.packageName,
                    color = Color.White.copy(0.5f),
                    fontSize = 10.sp,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            }
            // A divider follows every row, including the last one.
            ItemDivider()
        }
    }
}

/**
 * Card with a gradient border that holds the app list.
 */
@Composable
internal fun AnimatedVisibilityScope.AppListCard(
    items: List<AppInfo>,
    onItemClick: (AppInfo) -> Unit,
    selectedState: MutableState<AppInfo?>
) {
    // The background, border and card all use the same 25f rounded shape, so the fill and the
    // gradient outline follow the card's corners.
    Card(
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth()
            .background(Color.White.copy(0.05f), RoundedShape(25f, 25f, 25f, 25f))
            .border(
                1.dp,
                Brush.linearGradient(listOf(Cyan, Accent.copy(0.5f))),
                RoundedShape(25f, 25f, 25f, 25f)
            ),
        shape = RoundedShape(25f, 25f, 25f, 25f),
        colors = CardDefaults.cardColors(containerColor = Color.White.copy(0.05f))
    ) {
        // The Card content lambda supplies the ColumnScope that this extension function needs.
        CardListContent(items, onItemClick, selectedState)
    }
}
