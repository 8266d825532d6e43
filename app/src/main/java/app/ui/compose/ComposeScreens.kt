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
import com.jaltevia.gfx.R
import androidx.compose.material3.HorizontalDivider as SectionDivider
import app.shape.AppTypography.fontFamily as AppFontFamily
import androidx.compose.foundation.shape.CutCornerShape as CornerShape
import app.shape.AppColors.background as DarkBackground
import app.shape.AppColors.highlight as HighlightAccent
import app.shape.AppColors.accent as PrimaryAccent
import app.shape.AppColors.gradientEnd as SecondaryAccent
import androidx.compose.foundation.shape.CutCornerShape as UniformCornerShape

/** The app's own composables of ComposeUtil.kt, which otherwise holds library internals. */
object ComposeUtil {
        // Slides up from the bottom over a dimmed scrim; tapping the scrim dismisses it
        @Composable
        fun BottomSheet(visible: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
            val sheetHeight = 600.dp
            // An offset equal to the sheet height puts the sheet fully below the bottom edge. The
            // slide takes 400 ms, longer than the 300 ms scrim fade, so the scrim is gone before
            // the sheet leaves.
            val offsetY by animateDpAsState(
                targetValue = if (visible) 0.dp else sheetHeight,
                animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing),
            )
            val scrimAlpha by animateFloatAsState(
                targetValue = if (visible) 0.5f else 0f,
                animationSpec = tween(durationMillis = 300),
                label = "scrimAlpha",
            )
            // The sheet stays composed while it slides out and is removed only once offsetY
            // reaches the full sheet height.
            if (visible || offsetY < sheetHeight) {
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
                            .background(DarkBackground.copy(alpha = 0.95f), RectangleShape)
                            .navigationBarsPadding(),
                        color = Color.Transparent,
                    ) {
                        content()
                    }
                }
            }
        }

        @Composable
        fun ItemCard(
            selected: Boolean,
            imageUrl: String,
            title: String,
            label: String,
            onItemClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            val cardShape = CornerShape(topStart = 24.dp, bottomEnd = 24.dp)
            val buttonShape = UniformCornerShape(30.dp)
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(cardShape)
                    .border(0.5.dp, Color.White.copy(alpha = 0.3f), cardShape)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = label,
                    modifier = Modifier
                        .clip(UniformCornerShape(20.dp))
                        .background(HighlightAccent.copy(alpha = 0.3f), RectangleShape)
                        .padding(horizontal = 16.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 6.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = AppFontFamily,
                    letterSpacing = 2.sp,
                )
                Spacer(Modifier.height(14.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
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
                                    listOf(HighlightAccent.copy(alpha = 0.2f), PrimaryAccent.copy(alpha = 0.5f))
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
                                drawRect(
                                    Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f)))
                                )
                            },
                        contentScale = ContentScale.Crop,
                    )
                    Spacer(Modifier.width(16.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = title,
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = AppFontFamily,
                            letterSpacing = 2.sp,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        )
                        Spacer(Modifier.height(8.dp))
                        Button(
                            onClick = { onItemClick() },
                            modifier = Modifier
                                .shadow(8.dp, buttonShape, ambientColor = PrimaryAccent, spotColor = SecondaryAccent)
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
                            Text(
                                text = if (selected) "Selected" else "Select",
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = AppFontFamily,
                            )
                        }
                        SectionDivider()
                    }
                }
            }
            // This divider sits after the card Column, so it is laid out by the caller as a
            // sibling of the card.
            SectionDivider()
        }

        @Composable
        fun ErrorScreen(
            title: String,
            message: String,
            onTryAgain: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            val panelShape = CornerShape(60.dp, 60.dp, 60.dp, 60.dp)
            val buttonShape = UniformCornerShape(30.dp)
            Column(
                modifier = modifier.fillMaxSize().background(DarkBackground, RectangleShape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .background(
                            Brush.radialGradient(
                                listOf(HighlightAccent.copy(alpha = 0.9f), DarkBackground),
                                radius = 1000f,
                            )
                        )
                        .padding(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White.copy(alpha = 0.05f), panelShape)
                            .border(
                                1.dp,
                                Brush.linearGradient(listOf(HighlightAccent, SecondaryAccent.copy(alpha = 0.5f))),
                                panelShape,
                            )
                            .padding(32.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = title,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = message,
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 10.sp,
                            fontFamily = AppFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp,
                        )
                        Spacer(Modifier.height(40.dp))
                        SectionDivider()
                        Spacer(Modifier.height(8.dp))
                        Button(
                            onClick = { onTryAgain() },
                            modifier = Modifier
                                .shadow(10.dp, buttonShape, ambientColor = PrimaryAccent, spotColor = SecondaryAccent)
                                .border(
                                    1.dp,
                                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.4f), Color.Transparent)),
                                    RectangleShape,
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
                                fontFamily = AppFontFamily,
                            )
                        }
                    }
                }
            }
        }
}
