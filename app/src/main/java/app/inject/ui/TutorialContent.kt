/*
 * Draws one of two composable layouts, chosen by which public constructor built the object: a
 * search-field decoration or an image card with a caption and a description. The private primary
 * constructor stores a mode with an untyped payload. invoke casts payload back to the type that
 * mode implies, and in the search layout it also casts its scope argument. The card layout does
 * not read scope.
 */
package app.inject.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ComposeHelpers
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.CustomCutCornerShape
import app.shape.UniformCutCornerShape
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.Size
import com.jaltevia.gfx.R

/**
 * Because this constructor is private, it is reached only through the two below, which keeps mode
 * paired with the payload's type: a (String) -> Unit callback for mode 0 and a String for mode 1.
 */
class TutorialContent private constructor(
	private val mode: Int,
	private val imageUrl: String,
	private val caption: String,
	private val payload: Any,
) {
	/**
	 * Here imageUrl carries the field's current text: when it is empty the caption shows as a
	 * placeholder, and otherwise a clear button appears.
	 */
	constructor(imageUrl: String, onValueChange: (String) -> Unit, caption: String) : this(
		mode = 0,
		imageUrl = imageUrl,
		caption = caption,
		payload = onValueChange
	)
	constructor(imageUrl: String, caption: String, payload: String) : this(
		mode = 1,
		imageUrl = imageUrl,
		caption = caption,
		payload = payload
	)

	@Composable
	operator fun invoke(scope: Any) {
		when (mode) {
			0 -> {
				// In this mode scope must be the composable that draws the editable text itself.
				val innerTextField = scope as @Composable () -> Unit
				val onValueChange = payload as (String) -> Unit
				Row(
					modifier = Modifier.padding(horizontal = 12.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					Icon(
						imageVector = Icons.Filled.Search,
						contentDescription = null,
						modifier = Modifier.size(18.dp),
						tint = Color.White
					)
					Spacer(modifier = Modifier.width(10.dp))
					// weight(1f) gives this box all the width left after the icon, the gap and the
					// optional clear button, which pushes that button to the right end.
					Box(modifier = Modifier.weight(1f)) {
						// Placeholder shown while the field is empty
						if (imageUrl.isEmpty()) {
							Text(
								text = caption,
								color = Color.White.copy(alpha = 0.5f),
								fontSize = 8.sp,
								fontFamily = AppTypography.fontFamily
							)
						}
						// This is drawn after the placeholder in the same box, so the text field
						// sits on top of it.
						innerTextField()
					}
					if (imageUrl.isNotEmpty()) {
						// Because it is keyed on onValueChange, the click lambda is kept across
						// recompositions until the callback changes; a click sends an empty string
						// to it.
						val onClear = remember(onValueChange) { { onValueChange("") } }
						IconButton(onClick = onClear, modifier = Modifier.size(20.dp)) {
							Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
						}
					}
				}
			}
			else -> {
				val description = payload as String
				// The border and the image clip use the same cut-corner shape, so the outline
				// follows the image's corners.
				Box(
					modifier = Modifier.border(
						2.dp,
						Brush.linearGradient(listOf(AppColors.accent.copy(alpha = 0.5f), AppColors.gradientStart.copy(alpha = 0.5f))),
						CustomCutCornerShape(50.0f, 50.0f, 50.0f, 50.0f)
					),
					contentAlignment = Alignment.TopEnd
				) {
					// The placeholder drawable shows while the image loads and if loading fails.
					// Size.ORIGINAL with exact precision asks for the full-size image, which Crop
					// then scales to cover the box, trimming any overflow.
					AsyncImage(
						model = ImageRequest.Builder(LocalContext.current)
							.data(imageUrl)
							.placeholder(R.drawable.landscape_placeholder)
							.size(Size.ORIGINAL)
							.precision(Precision.EXACT)
							.scale(Scale.FILL)
							.error(R.drawable.landscape_placeholder)
							.crossfade(true)
							.build(),
						contentDescription = ComposeHelpers.join("landscape image of ", caption),
						modifier = Modifier
							.fillMaxSize()
							.alpha(0.9f)
							.clip(CustomCutCornerShape(50.0f, 50.0f, 50.0f, 50.0f)),
						error = painterResource(R.drawable.landscape_placeholder),
						contentScale = ContentScale.Crop
					)
					// Darkening overlay so the text stays readable over the image
					Box(
						modifier = Modifier
							.fillMaxSize()
							.background(
								Brush.verticalGradient(
									0.1f to Color(0xFF0D0821).copy(alpha = 0.1f),
									0.75f to Color(0xFF0D0821).copy(alpha = 0.7f),
									1.0f to Color(0xFF0D0821).copy(alpha = 0.9f)
								)
							)
					)
					// Bottom arrangement inside 12dp padding places the caption and description at
					// the lower edge, over the darkest end of the overlay.
					Column(
						modifier = Modifier
							.fillMaxSize()
							.padding(12.dp),
						verticalArrangement = Arrangement.Bottom,
						horizontalAlignment = Alignment.Start
					) {
						Text(
							text = "// $caption",
							color = Color(0xFF8E8BAE),
							fontSize = 10.sp,
							fontWeight = FontWeight.Medium,
							fontFamily = AppTypography.fontFamily
						)
						// The description sits on a translucent accent chip with cut corners and
						// 16dp side padding.
						Text(
							text = description,
							modifier = Modifier
								.background(AppColors.accent.copy(alpha = 0.3f), UniformCutCornerShape(20.0f))
								.padding(horizontal = 16.dp),
							color = Color(0xFF8E8BAE),
							fontSize = 8.sp,
							fontWeight = FontWeight.Medium,
							fontFamily = AppTypography.fontFamily
						)
					}
				}
			}
		}
	}
}
