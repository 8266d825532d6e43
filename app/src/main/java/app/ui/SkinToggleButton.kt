/*
 * Draws the inside of a row-based toggle: a box that fills the available space and centers a row
 * of a 16 dp white icon, a 6 dp gap and a 9 sp semibold white label. The box uses a
 * Primary-to-Secondary horizontal gradient when selected, or gray at half opacity otherwise.
 * useCheckIcon picks a filled check over an outlined info icon.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ContentFunction3
import app.shape.AppColors
import app.shape.AppTypography

class SkinToggleButton(private val selected: Boolean, val useCheckIcon: Boolean, val label: String): ContentFunction3 {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips only when bit 4 of changed is set, bit 0 is clear and the composer is skipping. A
        // changed value of 16 skips, while 17 or 0 draws.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // copy(0.5f) sets the gray's alpha to half, leaving its color channels unchanged.
            val brush = if (selected) Brush.horizontalGradient(listOf(AppColors.Primary, AppColors.Secondary)) else SolidColor(Color.Gray.copy(0.5f))
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush),
                contentAlignment = Alignment.Center
            ) {
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    // The icon has no content description, so the label text is what describes the
                    // button.
                    Icon(
                        imageVector = if (useCheckIcon) Icons.Filled.Check else Icons.Outlined.Info,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(6.dp))

                    // The font family comes from AppTypography, while size and weight are fixed
                    // here rather than taken from a text style.
                    Text(
                        text = label, color = Color.White,
                        fontSize = 9.sp, fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTypography.fontFamily
                    )
                }

            }

        }
    }
}
