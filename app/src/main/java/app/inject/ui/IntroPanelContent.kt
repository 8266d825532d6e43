/*
 * Builds a Compose panel for either replacing the game intro with a chosen video or importing a
 * ZIP, depending on manualInject. As a ComposableAction it is invoked like a function, and every
 * value it shows comes from read-only constructor fields. Progress, label and status drive the
 * progress section, while onConfirm and onSubmit are wired to the two buttons. A non-null message
 * turns the panel into a confirmation prompt. A nonzero mode rebuilds the same panel with mode 0
 * inside a transparent padded Surface, so both modes share one layout.
 */
package app.inject.ui

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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
import app.function.ComposableAction
import app.media.VideoPreview
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.UniformCutCornerShape
import app.skins.InjectionState

class IntroPanelContent(
    val progress: Float,
    val mode: Int,
    val onConfirm: () -> Unit,
    val onSubmit: () -> Unit,
    val videoUri: Uri?,
    val message: String?,
    val label: String?,
    val status: InjectionState,
    val manualInject: Boolean
) : ComposableAction {

    // Mode 0 draws the panel body; any other mode wraps a mode-0 instance in a surface.
    @Composable
    override operator fun invoke(p1: Any?, p2: Any?) {
        if (mode == 0) {
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp).fillMaxWidth()) {
                Text(
                    text = if (manualInject) "Manual Inject" else "Custom Intro",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    letterSpacing = 2.sp
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The preview needs all three conditions: intro mode, a chosen video and no
                // injection running, so it disappears once status becomes INJECTING.
                if (!manualInject && videoUri != null && status != InjectionState.INJECTING) {
                    VideoPreview(videoUri)
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // A non-null message takes precedence over manualInject and turns this line into
                // the start of a question that the badge below completes; only without a message
                // does manualInject choose between the two instructions.
                Text(
                    if (message != null) "Are you sure you want to inject" else if (manualInject) "Use this feature to import skins not found in the app. Download the script from a third-party creator (e.g., YouTube), then select the ZIP file to continue." else "Select your custom video to replace the game's opening intro. Recommended format: .mp4 (16:9 ratio).",
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.fontFamily,
                    lineHeight = 16.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )

                // The badge exists only when message is non-null and appends the question mark, so
                // a message of "intro.mp4" shows as "intro.mp4?" under the prompt line.
                message?.let {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        it + "?",
                        modifier = Modifier
                            .background(AppColors.accent.copy(alpha = 0.4f), UniformCutCornerShape(20f))
                            .padding(horizontal = 14.dp, vertical = 4.dp),
                        color = Color.White,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppTypography.fontFamily,
                        letterSpacing = 1.sp
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // tween(300, 2000) means a 2000 ms delay and then a 300 ms animation, so after
                // status leaves INJECTING the progress block stays for two seconds before it fades
                // and shrinks; entry uses the default transition of AnimatedVisibility.
                AnimatedVisibility(
                    visible = status == InjectionState.INJECTING,
                    exit = fadeOut(tween(300, 2000)) + shrinkVertically(tween(300, 2000)),
                    content = InjectProgressContent(label, progress, 0)
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon button's content is a shared singleton that receives no panel
                    // values, so it looks the same in every state.
                    IconButton(onConfirm, content = IntroPanelSingletons.iconButtonContent)

                    Spacer(modifier = Modifier.width(8.dp))

                    // The same 30f cut-corner shape is given to the shadow, the border and the
                    // button, so all three outlines match; with a transparent container and zero
                    // padding, ConfirmButtonContent, built from message and manualInject, fills
                    // the button.
                    Button(
                        onClick = onSubmit,
                        modifier = Modifier
                            .shadow(10.dp, UniformCutCornerShape(30f), ambientColor = AppColors.glow, spotColor = AppColors.highlight)
                            .border(1.dp, Brush.horizontalGradient(listOf(Color.White.copy(alpha = 0.4f), Color.Transparent)), UniformCutCornerShape(30f))
                            .height(30.dp),
                        shape = UniformCutCornerShape(30f),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                        content = ConfirmButtonContent(message, manualInject)
                    )
                }
            }
        } else {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                color = Color.Transparent
            ) {
                // The inner instance receives mode 0 explicitly, so the wrapping happens exactly
                // once; both invoke arguments are null, and the body never reads them.
                IntroPanelContent(progress, 0, onConfirm, onSubmit, videoUri, message, label, status, manualInject).invoke(null, null)
            }
        }
    }
}
