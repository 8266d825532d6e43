/*
 * Builds the body of an update prompt from an AppUpdateResponse: the upper-cased title, the
 * message, a version badge with a bulleted changelog, and a row of actions. The constraints'
 * forceUpdate flag decides whether a Skip button that calls onDismiss appears. The Update button
 * always appears and passes the response and context to launchUpdate. Nothing here holds state, so
 * the whole layout is derived from the parameters on each composition.
 */
package app.inject.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.AppColors
import app.shape.UniformCutCornerShape
import app.shape.AppTypography
import com.jaltevia.gfx.network.AppUpdateResponse

/**
 * context is used only to pass on to launchUpdate when Update is pressed.
 */
@Composable
fun UpdateDialogContent(
    updateResponse: AppUpdateResponse,
    onDismiss: () -> Unit,
    context: Context,
) {
    // The Surface is transparent, so any dialog backdrop comes from the caller. Its 8dp outer
    // padding plus the Column's 24dp puts the text 32dp in from the edge.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        color = Color.Transparent,
    ) {
        // The title is upper-cased with Kotlin's uppercase(), which uses invariant rules rather
        // than the device locale, so a locale such as Turkish does not change which capital
        // letters appear.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
        ) {
            // Title
            Text(
                text = updateResponse.updateData.title.uppercase(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                letterSpacing = 2.sp,
            )

            // The gaps are 12dp after the title, 40dp after the message and 24dp before the
            // buttons. Between the badge and the first changelog line there are 8dp plus that
            // line's 6dp top padding.
            Spacer(modifier = Modifier.height(12.dp))

            // Message
            Text(
                text = updateResponse.updateData.message,
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.fontFamily,
                lineHeight = 16.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )
            Spacer(modifier = Modifier.height(40.dp))
            // Changelog section
            Box(modifier = Modifier.fillMaxWidth()) {
                Column {
                    // The badge inserts latestVersion as given, so 2.1 reads WHAT'S NEW v2.1. The
                    // background comes before the padding, so the cut-corner fill also covers the
                    // 14 by 4dp padding around the text.
                    Text(
                        text = "WHAT'S NEW v${updateResponse.latestVersion}",
                        modifier = Modifier
                            .background(AppColors.accent.copy(alpha = 0.4f), UniformCutCornerShape(20f))
                            .padding(horizontal = 14.dp, vertical = 4.dp),
                        color = Color.White,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.fontFamily,
                        letterSpacing = 2.sp,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each changelog entry gets one Text, prefixed with -- and set 6dp below the
                    // previous one; an empty list leaves only the badge.
                    updateResponse.updateData.changelog.forEach { line ->
                        Text(
                            text = "-- $line",
                            modifier = Modifier.padding(top = 6.dp),
                            color = Color.White.copy(alpha = 0.6f),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppTypography.fontFamily,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With forceUpdate true, neither Skip nor its spacer is composed. That leaves
                // Update as the only action, with no way to call onDismiss from this content.
                if (!updateResponse.constraints.forceUpdate) {
                    TextButton(
                        onClick = onDismiss,
                    ) {
                        Text(
                            "Skip",
                        )
                    }

                    // The 8dp gap exists only beside Skip; Arrangement.End keeps Update at the
                    // right edge either way.
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The container is transparent, so the button's look comes only from the shadow
                // and the gradient border. The button shape uses the same UniformCutCornerShape(30f) as the
                // shadow and the border.
                Button(
                    onClick = { launchUpdate(updateResponse, context) },
                    modifier = Modifier
                        .shadow(
                            elevation = 10.dp,
                            shape = UniformCutCornerShape(30f),
                            ambientColor = AppColors.glow,
                            spotColor = AppColors.highlight,
                        )
                        .border(
                            width = 1.dp,
                            brush = Brush.horizontalGradient(
                                listOf(Color.White.copy(alpha = 0.4f), Color.Transparent),
                            ),
                            shape = UniformCutCornerShape(30f),
                        )
                        .height(30.dp),
                    shape = UniformCutCornerShape(30f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // With zero content padding, the label sits directly inside the 30dp-high
                    // cut-corner outline.
                    Text("Update")
                }
            }
        }
    }
}
