/*
 * Draws one newly added skin as a card in a column: a gradient-bordered box in the given
 * cut-corner shape, holding the skin's image, a darkening overlay and, at the bottom, the skin's
 * name and type. The card is built by hand against the composer it is given rather than through a
 * composable function, so it does its own skip check before emitting anything.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ContentFunction3
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.CutCornerShape
import app.shape.UniformCutCornerShape
import com.jaltevia.gfx.R
import com.jaltevia.gfx.network.NewlyAddedSkin
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.Size

internal class SkinCardContent(private val theme: CutCornerShape,private val skin: NewlyAddedSkin): ContentFunction3<ColumnScope> {

    /**
     * The composer and change flags come in as plain arguments, so the skip check below must be
     * done here by hand.
     */
    @Composable
    override fun invoke(target: ColumnScope, composer: Composer, changed: Int) {
        // The mask keeps two flag bits, and the test passes only when 0x10 is set and 0x01 is
        // clear. In that case, and only if the composer is skipping, the whole group is skipped
        // and the previous card stays on screen.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // The border is drawn in the same shape used to clip the image, so the outline follows
            // the cut corners.
            Box(
                modifier = Modifier.border(
                    width = 2.dp,
                    brush = Brush.linearGradient(
                        listOf(
                            AppColors.Accent.copy(alpha = 0.2f),
                            AppColors.Primary.copy(alpha = 0.5f)
                        )
                    ),
                    shape = theme
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The image loads at its original size and is cropped to fill the card. The
                // placeholder drawable shows while it loads and also replaces it if the load
                // fails.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(skin.image)
                        .placeholder(R.drawable.landscape_placeholder)
                        .size(Size.ORIGINAL)
                        .precision(Precision.EXACT)
                        .scale(Scale.FILL)
                        .error(R.drawable.landscape_placeholder)
                        .crossfade(true)
                        .build(),
                    contentDescription = "landscape image of ${skin.name}",
                    modifier = Modifier.fillMaxSize().clip(theme),
                    placeholder = painterResource(R.drawable.landscape_placeholder),
                    contentScale = ContentScale.Crop
                )

                // Drawn after the image so that it sits on top: clear at the top, 90% background
                // colour by three quarters of the height, and solid at the bottom, so the text
                // stays readable.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0f to Color.Transparent,
                                0.75f to AppColors.Background.copy(alpha = 0.9f),
                                1f to AppColors.Background
                            )
                        )
                )

                // Bottom arrangement pushes the two labels to the lower edge, over the darkest
                // part of the overlay.
                Column(
                    modifier = Modifier.fillMaxSize().padding(12.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {

                    // The name is shown with a "// " prefix, for example "// Alucard".
                    Text(
                        text = "// ${skin.name}",
                        color = Color(0xFF8E8BAE),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                    )

                    // The background comes before the padding in the modifier chain, so the tinted
                    // cut-corner chip extends 16 dp beyond the text on each side.
                    Text(
                        text = skin.type,
                        color = Color(0xFF8E8BAE),
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                        modifier = Modifier
                            .background(
                                AppColors.Accent.copy(alpha = 0.3f),
                                UniformCutCornerShape(20f)
                            )
                            .padding(horizontal = 16.dp)
                    )

                }
            }
        }
    }
}
