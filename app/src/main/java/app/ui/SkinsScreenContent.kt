/*
 * Draws a vertically scrolling screen over a radial accent glow, holding a header row, a
 * horizontal row of new skin cards, a two-column grid of the otherSkinItems triples and three
 * full-width tool tiles. Scroll, list and fling state all come from the caller, and every click is
 * forwarded outward. A new skin card passes its skin, a grid tile passes its whole triple, and
 * each tool tile calls its own no-argument callback. The caller's modifier is applied only to the
 * scrolling column, not to the background box.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaltevia.gfx.R
import theme.AccentColor
import theme.AppFont
import theme.BackgroundColor
import theme.HighlightColor
import theme.TileShape

/**
 * onItemClick receives the same Triple that supplied the tile's label (first) and drawable id
 * (third).
 */
@Composable
fun SkinsScreenContent(
    modifier: Modifier,
    scrollState: ScrollState,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    newSkins: List<Any>,
    onSkinClick: (Any) -> Unit,
    onItemClick: (Triple<String, *, Int>) -> Unit,
    onManualInject: () -> Unit,
    onRestoreAll: () -> Unit,
    onCustomIntro: () -> Unit
) {
    // Supplies constraints in pixels, which are read below to place the glow.
    BoxWithConstraints {
        // Radial glow centred on the top-right corner
        val glowCenterX = constraints.maxWidth.toFloat()
        // The gradient centre sits at (maxWidth, 0) in pixels with a 1500 px radius. On a 1080 px
        // wide layout that centre is (1080, 0), and the glow fades from the accent at 30% alpha to
        // the plain background colour.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(AccentColor.copy(alpha = 0.3f), BackgroundColor),
                        center = Offset(glowCenterX, 0f),
                        radius = 1500f
                    )
                )
        ) {
            // The whole content, including the horizontal row, scrolls as one column driven by
            // scrollState.
            Column(
                modifier = modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SpaceEvenly leaves equal gaps before, between and after the title and the icon.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    Text(
                        text = "Overview",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFont,
                        letterSpacing = 2.sp
                    )
                    // Unspecified tint keeps the drawable's own colours, and the null description
                    // marks the icon as decorative for accessibility.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_launcher_foreground),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .background(BackgroundColor.copy(alpha = 0.6f), CircleShape)
                            .border(
                                1.dp,
                                Brush.linearGradient(
                                    listOf(AccentColor.copy(alpha = 0.4f), HighlightColor.copy(alpha = 0.5f))
                                ),
                                CircleShape
                            ),
                        tint = Color.Unspecified
                    )
                }
                // Holds the three sections, and fillMaxWidth lets the grid rows and tool tiles
                // span the full width.
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // A top padding of 36 dp separates the first section from the header, while
                    // the later titles use 28 dp.
                    SectionTitle("Newly Added Skins", Modifier.padding(top = 36.dp, bottom = 16.dp))
                    // listState and flingBehavior are owned by the caller, so scroll position and
                    // fling style are decided outside this function.
                    LazyRow(
                        state = listState,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        flingBehavior = flingBehavior
                    ) {
                        // Without a key, cards are identified by their position in newSkins.
                        items(newSkins) { skin ->
                            SimpleCard(skin = skin, onClick = { onSkinClick(skin) })
                        }
                    }
                    SectionTitle("Other Skins", Modifier.padding(top = 28.dp, bottom = 16.dp))
                    // With five items, chunked(2) yields rows of 2, 2 and 1, and the spacer below
                    // fills the empty half of the last row.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Two tiles per row
                        otherSkinItems.chunked(2).forEach { row ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Each tile takes weight 1 so the pair splits the row equally.
                                // Clipping before clickable keeps the ripple inside the tile
                                // shape. The border repeats the same shape so its outline follows
                                // the clipped edge, and padding comes last so it sits inside the
                                // border.
                                row.forEach { item ->
                                    ToolCard(
                                        item.third,
                                        item.first,
                                        Modifier
                                            .weight(1f)
                                            .clip(TileShape(topStart = 24f, bottomEnd = 24f))
                                            .clickable { onItemClick(item) }
                                            .border(
                                                0.5.dp,
                                                Color.White.copy(alpha = 0.3f),
                                                TileShape(topStart = 24f, bottomEnd = 24f)
                                            )
                                            .padding(18.dp)
                                    )
                                }
                                // Keeps a lone tile at half width
                                if (row.size < 2) {
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                    // Unlike the grid tiles, these tiles fill the width, and each one calls a
                    // fixed callback instead of passing data.
                    SectionTitle("Other Tools", Modifier.padding(top = 28.dp, bottom = 16.dp))
                    // Functional Tool Buttons
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Uses the same clip, border and padding chain as the grid tiles; only the
                        // icon, label and callback differ between the three tool tiles.
                        ToolCard(
                            R.drawable.manual_replace,
                            "Manual Inject",
                            Modifier
                                .fillMaxWidth()
                                .clip(TileShape(topStart = 24f, bottomEnd = 24f))
                                .clickable { onManualInject() }
                                .border(0.5.dp, Color.White.copy(alpha = 0.3f), TileShape(topStart = 24f, bottomEnd = 24f))
                                .padding(18.dp)
                        )
                        // Calls onRestoreAll directly on tap, with no extra step inside this
                        // function.
                        ToolCard(
                            R.drawable.restore,
                            "Restore All Skins",
                            Modifier
                                .fillMaxWidth()
                                .clip(TileShape(topStart = 24f, bottomEnd = 24f))
                                .clickable { onRestoreAll() }
                                .border(0.5.dp, Color.White.copy(alpha = 0.3f), TileShape(topStart = 24f, bottomEnd = 24f))
                                .padding(18.dp)
                        )
                        ToolCard(
                            R.drawable.play_icon,
                            "Custom Intro",
                            Modifier
                                .fillMaxWidth()
                                .clip(TileShape(topStart = 24f, bottomEnd = 24f))
                                .clickable { onCustomIntro() }
                                .border(0.5.dp, Color.White.copy(alpha = 0.3f), TileShape(topStart = 24f, bottomEnd = 24f))
                                .padding(18.dp)
                        )
                    }
                }
            }
        }
    }
}
