/*
 * Lays out a bottom action bar of five text controls, each forwarding a click to its own callback.
 * The bar is a transparent Surface whose visible panel comes from a background modifier in
 * PanelShape(60f, 0f), and that panel reaches beneath the navigation bar. Four of the controls are
 * gated by enforceUpdate, while Skip is a styled Button with no enabled flag.
 */
package app.inject.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.inject.ui.theme.ActionShape
import app.inject.ui.theme.PanelColor
import app.inject.ui.theme.PanelShape
import app.inject.ui.theme.ShadowAmbientColor
import app.inject.ui.theme.ShadowSpotColor

@Composable
fun UpdateActions(
    onUpdate: () -> Unit,
    enforceUpdate: Boolean,
    onLater: () -> Unit,
    onSkip: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The Surface color is transparent, so the 95% opaque PanelColor background is the only fill.
    // Because navigationBarsPadding comes after background, the fill covers the inset area while
    // the content is pushed above it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .drawWithContent { drawContent() }
            .background(PanelColor.copy(alpha = 0.95f), PanelShape(60f, 0f))
            .navigationBarsPadding(),
        shape = PanelShape(60f, 0f),
        color = Color.Transparent,
    ) {
        // The row has a fixed 80dp height. SpaceBetween puts the first and last controls at the
        // edges and spreads the leftover width evenly between all five.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When enforceUpdate is false, this button and the Later, Retry and Dismiss buttons
            // are disabled and ignore taps.
            IconButton(
                onClick = { onUpdate() },
                enabled = enforceUpdate,
            ) { Text("Update") }
            IconButton(
                onClick = { onLater() },
                enabled = enforceUpdate,
            ) { Text("Later") }
            // Skip sets no enabled flag, so it reacts to taps whatever enforceUpdate is. Its
            // container is transparent, so the shadow and the white-to-transparent border, both in
            // ActionShape(1), make up its whole outline at a fixed 115 by 35dp.
            Button(
                onClick = { onSkip() },
                modifier = Modifier
                    .shadow(
                        elevation = 8.dp,
                        shape = ActionShape(1),
                        ambientColor = ShadowAmbientColor,
                        spotColor = ShadowSpotColor,
                    )
                    .border(
                        width = 1.dp,
                        brush = Brush.horizontalGradient(
                            listOf(Color.White.copy(alpha = 0.4f), Color.Transparent),
                        ),
                        shape = ActionShape(1),
                    )
                    .height(35.dp)
                    .width(115.dp),
                shape = ActionShape(1),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
            ) { Text("Skip") }
            IconButton(
                onClick = { onRetry() },
                enabled = enforceUpdate,
            ) { Text("Retry") }
            IconButton(
                onClick = { onDismiss() },
                enabled = enforceUpdate,
            ) { Text("Dismiss") }
        }
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}
