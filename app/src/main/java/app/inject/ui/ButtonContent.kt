/*
 * Renders a button's inner content as a composable, taking its look from variant and its icon and
 * wording from restoring. Variant 0 lays a horizontal gradient under an Add or Refresh icon and an
 * action word. Any other variant uses a translucent accent fill under a play drawable and a
 * tutorial label. Both looks centre a row made of a 16dp white icon, a 4dp gap and white text.
 */
package app.inject.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.AppColors
import app.shape.AppTypography
import com.jaltevia.gfx.R

class ButtonContent(
	private val variant: Int,
	private val restoring: Boolean
) {
	@Composable
	operator fun invoke(buttonScope: RowScope) {
		// Only 0 picks the gradient look; every other value, negatives included, takes the else
		// branch.
		when (variant) {
			0 -> {
				// fillMaxSize lets the gradient cover all the space the button gives its content,
				// while the icon row stays centred.
				Box(
					modifier = Modifier
						.fillMaxSize()
						.background(brush = Brush.horizontalGradient(colors = listOf(AppColors.gradientStart, AppColors.gradientEnd))),
					contentAlignment = Alignment.Center
				) {
					Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
						// When restoring is true this shows Refresh with "Restore", and when false
						// it shows Add with "Select", so the icon and the word always switch
						// together.
						Icon(
							imageVector = if (restoring) Icons.Filled.Refresh else Icons.Filled.Add,
							contentDescription = null,
							modifier = Modifier.size(16.dp),
							tint = Color.White
						)
						Spacer(modifier = Modifier.width(4.dp))
						Text(
							text = if (restoring) "Restore" else "Select",
							color = Color.White,
							fontSize = 8.sp,
							fontWeight = FontWeight.Black,
							fontFamily = AppTypography.fontFamily
						)
					}
				}
			}
			else -> {
				Box(
					modifier = Modifier
						.fillMaxSize()
						.background(color = AppColors.accent.copy(alpha = 0.2f)),
					contentAlignment = Alignment.Center
				) {
					Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
						Icon(
							painter = painterResource(R.drawable.play_icon),
							contentDescription = null,
							modifier = Modifier.size(16.dp),
							tint = Color.White
						)
						Spacer(modifier = Modifier.width(4.dp))
						// Only the label follows restoring here: true reads "Watch SAF Tutorial"
						// and false reads "Watch Shizuku Tutorial", while the play icon stays the
						// same.
						Text(
							text = "Watch ${if (restoring) "SAF" else "Shizuku"} Tutorial",
							color = Color.White,
							fontSize = 9.sp,
							fontWeight = FontWeight.Bold,
							fontFamily = AppTypography.fontFamily
						)
					}
				}
			}
		}
	}
}
