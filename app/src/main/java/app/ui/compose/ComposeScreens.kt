/*
 * Holds the app's larger composables: a bottom sheet, a selectable item card, a full-screen error
 * panel, and the favourites screen with its rows. They keep only UI state of their own, such as
 * animation values, a dialog flag, a tab index or a search query, and report every user action
 * through the callbacks they receive. FavoriteScreen filters the favourites by category tab and
 * search text and draws each match with FavoriteItem. FavoriteItem confirms an inject in a dialog
 * before calling onClickInject and then onAddHistory.
 */
package app.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.ui.ScreenSlotContent
import com.jaltevia.gfx.R
import com.jaltevia.gfx.data.Favorite
import dialog.ConfirmDialog
import app.skins.InjectionState
import androidx.compose.material3.HorizontalDivider
import app.shape.AppTypography
import androidx.compose.foundation.shape.CutCornerShape
import app.shape.AppColors

/** The app's own composables, moved out of ComposeUtil.kt, which otherwise holds library internals. */
object ComposeUtil {
        // Slides up from the bottom over a dimmed scrim; tapping the scrim dismisses it
        @Composable
        fun BottomSheet(visible: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
            // The same 600 dp value sets the Surface's height and the hidden offset, which keeps
            // the two in step. Because the sheet is aligned to the bottom edge, a smaller offset
            // would leave part of a hidden sheet on screen.
            val sheetHeight = 600.dp
            // An offset equal to the sheet height puts the sheet fully below the bottom edge. The
            // slide takes 400 ms, longer than the 300 ms scrim fade, so the scrim is gone before
            // the sheet leaves.
            val offsetY by animateDpAsState(
                targetValue = if (visible) 0.dp else sheetHeight,
                animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing),
            )
            // The scrim's black is drawn at this alpha: 0.5 while the sheet is visible, fading to
            // 0 when it is hidden. At most it half-darkens what lies behind it.
            val scrimAlpha by animateFloatAsState(
                targetValue = if (visible) 0.5f else 0f,
                animationSpec = tween(durationMillis = 300),
                label = "scrimAlpha",
            )
            // The sheet stays composed while it slides out and is removed only once offsetY
            // reaches the full sheet height.
            if (visible || offsetY < sheetHeight) {
                // This full-size box lets the scrim cover the whole area and gives the sheet a
                // bottom edge to align to.
                Box(Modifier.fillMaxSize()) {
                    // A null indication means a tap on the scrim shows no ripple, only a dismiss.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = scrimAlpha), RectangleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onDismiss() },
                            )
                    )
                    // The Surface colour is transparent so the translucent background modifier is
                    // what shows.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(sheetHeight)
                            .align(Alignment.BottomCenter)
                            .offset(y = offsetY)
                            .drawBehind {
                                // A 1 dp line along the top edge only, drawn behind the content.
                                drawLine(
                                    color = Color.White.copy(alpha = 0.1f),
                                    start = Offset.Zero,
                                    end = Offset(size.width, 0f),
                                    strokeWidth = 1.dp.toPx(),
                                )
                            }
                            .background(AppColors.background.copy(alpha = 0.95f), RectangleShape)
                            .navigationBarsPadding(),
                        color = Color.Transparent,
                    ) {
                        // The content gets the sheet's fixed 600 dp height, less the navigation
                        // bar padding, whatever its own size.
                        content()
                    }
                }
            }
        }

        /**
         * Draws one selectable item: a small tag holding the label, then a row with the cropped
         * picture and, beside it, the title and a button reading Selected or Select according to
         * selected. Only the button responds to taps and calls onItemClick; the card and the
         * picture do not. The caller's modifier comes first in the chain, so anything it adds lies
         * outside the card's full width, clip, border and padding.
         */
        @Composable
        fun ItemCard(
            selected: Boolean,
            imageUrl: String,
            title: String,
            label: String,
            onItemClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // Only the top-left and bottom-right corners are cut, by 24 dp each. The same shape
            // clips the card, draws its border and frames the picture.
            val cardShape = CutCornerShape(topStart = 24.dp, bottomEnd = 24.dp)
            // A 30 dp cut is more than half the button's 32 dp height, so Compose caps each corner
            // at 16 dp. The cuts then meet at mid-height, giving the button pointed ends.
            val buttonShape = CutCornerShape(30.dp)
            // clip comes before border, so the content is cut to the card's outline. The padding
            // comes last, so the 16 and 24 dp insets lie inside the border.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(cardShape)
                    .border(0.5.dp, Color.White.copy(alpha = 0.3f), cardShape)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The padding follows the background and is horizontal only, so the tinted tag is
                // just as tall as the 6 sp text line.
                Text(
                    text = label,
                    modifier = Modifier
                        .clip(CutCornerShape(20.dp))
                        .background(AppColors.highlight.copy(alpha = 0.3f), RectangleShape)
                        .padding(horizontal = 16.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 6.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = AppTypography.fontFamily,
                    letterSpacing = 2.sp,
                )
                Spacer(Modifier.height(14.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The placeholder shows while imageUrl loads, and crossfade blends the loaded
                    // picture in over it.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .placeholder(R.drawable.landscape_placeholder)
                        .data(imageUrl)
                        .crossfade(true)
                        .build()
                    // The border is drawn on the outer 170 x 100 box, and the 1 dp padding keeps
                    // the clipped image inside that border.
                    AsyncImage(
                        model = request,
                        contentDescription = null,
                        modifier = Modifier
                            .border(
                                1.dp,
                                Brush.verticalGradient(
                                    listOf(AppColors.highlight.copy(alpha = 0.2f), AppColors.accent.copy(alpha = 0.5f))
                                ),
                                cardShape,
                            )
                            .size(170.dp, 100.dp)
                            .padding(1.dp)
                            .clip(cardShape)
                            .drawWithContent {
                                // The content is drawn first so the gradient lies over the image
                                // and darkens its lower part.
                                drawContent()
                                // With no size given, drawRect covers the whole clipped area. The
                                // fade therefore runs from clear at the top to 40% black at the
                                // bottom edge of the picture.
                                drawRect(
                                    Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f)))
                                )
                            },
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.width(16.dp))
                    // weight(1f) gives the text column whatever width is left by the 170 dp
                    // picture and the 16 dp spacer.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Turning off font padding removes the platform's extra space above and
                        // below the glyphs, so the title sits flush with the spacing around it.
                        Text(
                            text = title,
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = AppTypography.fontFamily,
                            letterSpacing = 2.sp,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        )
                        Spacer(Modifier.height(8.dp))
                        // A transparent container and zero content padding leave the look to the
                        // gradient border and the coloured shadow. The label is centred in the
                        // full 100 by 32 dp.
                        Button(
                            onClick = { onItemClick() },
                            modifier = Modifier
                                .shadow(8.dp, buttonShape, ambientColor = AppColors.accent, spotColor = AppColors.gradientEnd)
                                .border(
                                    1.dp,
                                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.4f), Color.Transparent)),
                                    buttonShape,
                                )
                                .height(32.dp)
                                .width(100.dp),
                            shape = buttonShape,
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            // The text is the only sign of selection. The button looks and acts
                            // the same either way, so tapping an item that is already selected
                            // calls onItemClick again.
                            Text(
                                text = if (selected) "Selected" else "Select",
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = AppTypography.fontFamily,
                            )
                        }
                        // This divider sits inside the text column, under the button.
                        HorizontalDivider()
                    }
                }
            }
            // This divider sits after the card Column, so it is laid out by the caller as a
            // sibling of the card.
            HorizontalDivider()
        }

        /**
         * Fills the area with a centred panel showing the title, the message and a Try Again
         * button that calls onTryAgain. The screen keeps no state, so the caller decides what a
         * retry does and when the screen goes away.
         */
        @Composable
        fun ErrorScreen(
            title: String,
            message: String,
            onTryAgain: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            val panelShape = CutCornerShape(60.dp, 60.dp, 60.dp, 60.dp)
            val buttonShape = CutCornerShape(30.dp)
            Column(
                modifier = modifier.fillMaxSize().background(AppColors.background, RectangleShape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The radial gradient is centred in the box and has a fixed 1000 px radius, so on
                // screens larger than that the outer area shows the plain background colour.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.radialGradient(
                                listOf(AppColors.highlight.copy(alpha = 0.9f), AppColors.background),
                                radius = 1000f,
                            )
                        )
                        .padding(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The background and the border share panelShape, and the 32 dp padding
                    // follows both, so the text and the button stay inside the cut outline.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White.copy(alpha = 0.05f), panelShape)
                            .border(
                                1.dp,
                                Brush.linearGradient(listOf(AppColors.highlight, AppColors.gradientEnd.copy(alpha = 0.5f))),
                                panelShape,
                            )
                            .padding(32.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Together with the panel's 32 dp padding, this puts the title 48 dp below
                        // the top border.
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = title,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = AppTypography.fontFamily,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(8.dp))
                        // An 18 sp line height against a 10 sp font leaves wide gaps between the
                        // lines of a long message.
                        Text(
                            text = message,
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 10.sp,
                            fontFamily = AppTypography.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                        )
                        Spacer(Modifier.height(40.dp))
                        HorizontalDivider()
                        Spacer(Modifier.height(8.dp))
                        // With zero content padding and no width set, the button is only as wide
                        // as its label, within Material's minimum button size.
                        Button(
                            onClick = { onTryAgain() },
                            modifier = Modifier
                                .shadow(10.dp, buttonShape, ambientColor = AppColors.accent, spotColor = AppColors.gradientEnd)
                                .border(
                                    1.dp,
                                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.4f), Color.Transparent)),
                                    buttonShape,
                                )
                                .height(38.dp),
                            shape = buttonShape,
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            Text(
                                text = "Try Again",
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = AppTypography.fontFamily,
                            )
                        }
                    }
                }
            }
        }

        /**
         * Shows one favourite's skin name and category, with Remove and Inject actions. Remove
         * calls onClickRemove at once. Inject opens a ConfirmDialog whose state this item
         * remembers: confirming calls onClickInject and then onAddHistory, while the other action
         * only closes the dialog.
         */
        @Composable
        fun FavoriteItem(
            injectState: InjectionState,
            onAddHistory: (String, String, String, String) -> Unit,
            onClickRemove: (Favorite) -> Unit,
            onClickInject: (Favorite, String, String) -> Unit,
            data: Favorite,
            modifier: Modifier,
        ) {
            // The two 42 dp cuts are used both for the gradient border and for the Surface's own
            // clip and background.
            val shape = CutCornerShape(topStart = 42.dp, bottomEnd = 42.dp)
            // Each item keeps its own dialog state. Both values are set from skinName just before
            // the dialog opens.
            val showDialog = remember { mutableStateOf(false) }
            val selectedOption = remember { mutableStateOf("") }
            val dialogMessage = remember { mutableStateOf("") }
            // The dialog is composed only while the flag is true, so setting the flag to false
            // removes it.
            if (showDialog.value) {
                ConfirmDialog(
                    dialogMessage.value,
                    {
                        // The dialog closes before the callbacks run, and both callbacks get the
                        // same option and message.
                        showDialog.value = false
                        // onClickInject runs before onAddHistory, so the history entry is added
                        // after the inject call returns, whatever that call did.
                        onClickInject(data, selectedOption.value, dialogMessage.value)
                        // The history entry receives the favourite's skin name and category,
                        // followed by the dialog's option and message, in that order.
                        onAddHistory(data.skinName, data.category, selectedOption.value, dialogMessage.value)
                    },
                    { showDialog.value = false },
                )
            }
            Surface(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .border(
                        2.dp,
                        Brush.verticalGradient(
                            listOf(AppColors.highlight.copy(alpha = 0.2f), AppColors.accent.copy(alpha = 0.3f))
                        ),
                        shape,
                    ),
                shape = shape,
                color = AppColors.background,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(data.skinName, color = Color.White, fontSize = 14.sp, fontFamily = AppTypography.fontFamily)
                        Text(
                            data.category,
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 10.sp,
                            fontFamily = AppTypography.fontFamily,
                        )
                    }
                    // There is no confirmation step, so the favourite goes straight to
                    // onClickRemove.
                    TextButton(onClick = { onClickRemove(data) }) {
                        Text("Remove", color = Color.White.copy(alpha = 0.5f), fontFamily = AppTypography.fontFamily)
                    }
                    TextButton(onClick = {
                        selectedOption.value = data.skinName
                        dialogMessage.value = data.skinName
                        showDialog.value = true
                    }) {
                        Text("Inject", color = Color.White, fontFamily = AppTypography.fontFamily)
                    }
                }
            }
        }

        /**
         * Shows the favourites with a search field, a row of category tabs, and the logs text
         * under the list. The tab index and the query live in remembered state, and the filtered
         * list is recomputed only when one of them or favoriteList changes. Each match is drawn by
         * FavoriteItem, and the screen's callbacks are passed through unchanged.
         */
        @Composable
        fun FavoriteScreen(
            onAddHistory: (String, String, String, String) -> Unit,
            topPadding: Float,
            onLoadScreen: () -> Unit,
            logs: String,
            bottomPadding: Float,
            injectState: InjectionState,
            onClickInject: (Favorite, String, String) -> Unit,
            onClickRemove: (Favorite) -> Unit,
            favoriteList: List<Favorite>,
            modifier: Modifier,
        ) {
            // Keyed on Unit, so onLoadScreen runs once when the screen enters composition and not
            // on recomposition.
            LaunchedEffect(Unit) {
                onLoadScreen()
            }
            // The selected tab index is looked up in this list, so the order matters and index 0
            // must stay "All".
            val categories = listOf("All", "Assassin", "Fighter", "Mage", "Marksman", "Tank", "Support")
            // The index starts at 0, so every favourite shows until a tab is chosen. The choice
            // survives recomposition but is lost when the screen leaves composition.
            val selectedCategory = remember { mutableIntStateOf(0) }
            val searchQuery = remember { mutableStateOf("") }
            // Index 0 ("All") matches every category
            val filteredList = remember(selectedCategory.intValue, favoriteList, searchQuery.value) {
                // For example, with tab 3 (Mage) and the query "ar", a favourite named "Star" in
                // category "Mage" is kept. The same name in category "Tank" is dropped.
                favoriteList.filter { favorite ->
                    val matchesCategory = if (selectedCategory.intValue == 0) {
                        true
                    } else {
                        // Matching is by case-insensitive substring, so a category string that
                        // contains the tab name also matches.
                        favorite.category.contains(categories[selectedCategory.intValue], ignoreCase = true)
                    }
                    val matchesQuery = favorite.skinName.contains(searchQuery.value, ignoreCase = true)
                    matchesCategory && matchesQuery
                }
            }
            // The outer box paints the full-screen background, while the caller's modifier goes on
            // the inner column.
            BoxWithConstraints(Modifier.background(AppColors.background, RectangleShape).fillMaxSize()) {
                // The padding arrives as plain Floats and is read as dp.
                Column(modifier.fillMaxSize().padding(top = topPadding.dp, bottom = bottomPadding.dp)) {
                    // Each keystroke updates searchQuery, which is one of the remember keys above,
                    // so the list is filtered again.
                    TextField(
                        value = searchQuery.value,
                        onValueChange = { searchQuery.value = it },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        singleLine = true,
                    )
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Tapping a tab only sets the index; both the white highlight and the
                        // filtering follow from that one value.
                        itemsIndexed(categories) { index, category ->
                            Text(
                                text = category,
                                modifier = Modifier.clickable { selectedCategory.intValue = index },
                                color = if (selectedCategory.intValue == index) Color.White else Color.White.copy(alpha = 0.5f),
                                fontFamily = AppTypography.fontFamily,
                            )
                        }
                    }
                    // The weight lets the list take the remaining height, so the logs text stays
                    // below it.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    ) {
                        // No key is given, so each row's remembered dialog state belongs to its
                        // position in filteredList, not to the favourite that row shows.
                        items(filteredList) { favorite ->
                            FavoriteItem(injectState, onAddHistory, onClickRemove, onClickInject, favorite, Modifier)
                        }
                        // The empty message depends on favoriteList, not filteredList, so a search
                        // or tab with no matches shows an empty list without the message.
                        if (favoriteList.isEmpty()) item { (ScreenSlotContent.EMPTY_FAVORITES as @Composable LazyItemScope.() -> Unit)() }
                    }
                    // The logs area takes no space while logs is empty.
                    if (logs.isNotEmpty()) {
                        Text(
                            text = logs,
                            modifier = Modifier.padding(16.dp),
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 10.sp,
                            fontFamily = AppTypography.fontFamily,
                        )
                    }
                }
            }
        }
}
