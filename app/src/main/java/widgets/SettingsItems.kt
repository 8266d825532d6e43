/*
 * Draws the settings screen, one setting's card and a section heading. ToggleItem and LabelItem
 * take a Composer and a changed mask as plain parameters and run their body through call, instead
 * of being marked @Composable. ToggleItem runs its action once and pads the screen down by value
 * dp. It then passes both switch states and callbacks to SettingsContent and invokes the content
 * that comes back inside a BoxWithConstraints. LabelItem lays out one card as an icon, a column
 * with the title and subtitle, and a switch. SectionTitle is an ordinary composable.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.UniformCutCornerShape
import app.ui.SettingsContent
import app.compose.call

/** The settings screen and its cards, called with the composer by hand. */
object ShapeKt {
    /**
     * The settings: the first switch is "Optimize Injection", the second "SAF Method", which shows
     * in SAF mode. action runs once when the screen opens; value is the space above it, in dp.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun ToggleItem(
        firstChecked: Boolean, onFirstChange: (Nothing) -> Any?, secondChecked: Boolean, onSecondChange: (Nothing) -> Any?,
        value: Float, action: () -> Any?, modifier: Modifier, composer: Composer, changed: Int
    ) = composer.call {
        // Keyed on Unit, so action starts when the screen first composes and is not started again
        // when it recomposes.
        LaunchedEffect(Unit) { action() }
        BoxWithConstraints(Modifier.padding(top = value.dp)) {
            // SettingsContent gets secondChecked twice, then the second callback, then
            // firstChecked and the first callback. The unchecked casts only change the callbacks'
            // declared type.
            SettingsContent(
                modifier, secondChecked, secondChecked, onSecondChange as (Nothing) -> Unit, firstChecked, onFirstChange as (Nothing) -> Unit
            )
                .invoke(this, currentComposer, 0)
        }
    }

    /** A setting's card: its icon, title and explanation, and its switch. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun LabelItem(
        checked: Boolean, callback: (Nothing) -> Unit, title: String, subtitle: String, icon: Int, modifier: Modifier,
        composer: Composer, changed: Int
    ) = composer.call {
        // The cut-corner background comes before the padding, so the 16 dp inset lies inside the
        // coloured shape.
        Row(
            modifier.background(AppColors.surface, UniformCutCornerShape(24f)).padding(16.dp),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            Icon(painterResource(icon), null, Modifier.size(24.dp), tint = AppColors.accent)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left after the 24 dp icon, the 12 dp
            // gap and the switch, which keeps the switch at the right edge.
            Column(Modifier.weight(1f)) {
                Text(title, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily)
                Text(subtitle, color = Color.White.copy(alpha = 0.5f), fontSize = 9.sp, fontFamily = AppTypography.fontFamily)
            }
            // The callback is cast to take a Boolean, and Switch calls it with the new state. The
            // switch shows checked exactly as given, so it moves only when the caller passes a new
            // value.
            Switch(checked, callback as (Boolean) -> Unit)
        }
    }
}

/** A section's title on the settings screen. */
@Composable
fun SectionTitle(title: String) {
    // A section heading: smaller and dimmer than a card's title, with letters spaced 2 sp apart.
    Text(title, color = Color.White.copy(alpha = 0.6f), fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = AppTypography.fontFamily, letterSpacing = 2.sp)
}
