/*
 * Renders a card for one skin entry: a circular image loaded from imageUrl, a title built from
 * iconName and index, the description text, and one button that calls onClick. As a
 * ComposableAction it is invoked like a function, and its values are fixed when it is constructed.
 * A nonzero mode recomposes the same card with mode 0 inside a transparent padded Surface, so both
 * modes draw the same body.
 */
package app.inject.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import app.function.ComposableAction
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.UniformCutCornerShape
import com.jaltevia.gfx.R

class SkinCardContent(val index: Int, val mode: Int, val onClick: () -> Unit, val imageUrl: String?, val iconName: String, val description: String) : ComposableAction {

    // Mode 0 draws the card body; any other mode wraps a mode-0 instance in a surface.
    @Composable
    override operator fun invoke(p1: Any?, p2: Any?) {
        if (mode == 0) {
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp).fillMaxWidth()) {
                // Coil loads imageUrl and shows the same placeholder drawable both while loading
                // and on failure; the error drawable is set on the request and again as the
                // composable's error painter. Precision.EXACT makes Coil decode at the requested
                // size rather than a larger one.
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .placeholder(R.drawable.landscape_placeholder)
                            .precision(Precision.EXACT)
                            .error(R.drawable.landscape_placeholder)
                            .crossfade(true)
                            .build(),
                    contentDescription = "icon of $iconName",
                    modifier = Modifier
                        .alpha(0.7f)
                        .size(44.dp)
                        .border(2.dp, Brush.verticalGradient(listOf(AppColors.accent, AppColors.highlight.copy(alpha = 0.5f))), CircleShape)
                        .clip(CircleShape),
                    error = painterResource(R.drawable.landscape_placeholder),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    "$iconName [$index]",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    letterSpacing = 2.sp
                )
                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    description,
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 16.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This spacer is the only other child of the centred row, so the 8 dp spacer
                    // and the button are centred together, which places the button 4 dp right of
                    // centre.
                    Spacer(modifier = Modifier.width(8.dp))

                    // The same 30f cut-corner shape goes to the shadow, the border and the button
                    // so the outlines line up; its content is a shared singleton, so the label
                    // does not change with the card's values.
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .shadow(10.dp, UniformCutCornerShape(30f), ambientColor = AppColors.glow, spotColor = AppColors.highlight)
                            .border(1.dp, Brush.horizontalGradient(listOf(Color.White.copy(alpha = 0.4f), Color.Transparent)), UniformCutCornerShape(30f))
                            .height(30.dp),
                        shape = UniformCutCornerShape(30f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                        content = SkinCardSingletons.buttonContent
                    )
                }
            }
        } else {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                color = Color.Transparent
            ) {
                // Mode 0 is passed explicitly so the wrapper recurses only once, and every other
                // field is passed on unchanged.
                SkinCardContent(index, 0, onClick, imageUrl, iconName, description).invoke(null, null)
            }
        }
    }
}
