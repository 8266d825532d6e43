/*
 * Gives composable lambdas to the inject panel and the skill card: a status label over a progress
 * bar, the main button's label, and shared Close content. Each function returns a lambda whose
 * receiver is the scope its host gives, AnimatedVisibilityScope or RowScope, so a host can pass it
 * straight as its content parameter. The values are captured when the lambda is built, so a host
 * must build it again to show new values.
 */
package app.inject.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shape.AppColors
import app.shape.AppTypography

/** The inject panel's progress: the status label over a bar. The flags are not used. */
@Suppress("UNUSED_PARAMETER")
fun InjectProgressContent(label: String?, progress: Float, flags: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // A null label shows as empty text, and the bar still draws under it.
        Text(label.orEmpty(), color = Color.White.copy(alpha = 0.7f), fontSize = 9.sp, fontFamily = AppTypography.fontFamily)
        Spacer(Modifier.height(6.dp))
        // Progress runs from 0 to 1, so 0.5f fills half the bar. The accent colour fills the bar
        // over a track of faint white.
        LinearProgressIndicator({ progress }, Modifier.fillMaxWidth(), AppColors.accent, Color.White.copy(alpha = 0.1f))
    }
}

/** The inject panel's main button: Select until a file is chosen, then Inject. */
fun ConfirmButtonContent(message: String?, manualInject: Boolean): @Composable RowScope.() -> Unit = {
    Box(
        Modifier.fillMaxSize().background(Brush.horizontalGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd))),
        contentAlignment = Alignment.Center
    ) {
        // The label depends only on whether the message is null: null gives Select. Otherwise
        // manualInject picks Inject Skin over Inject Intro. The message's own text is never shown.
        Text(
            if (message == null) "Select" else if (manualInject) "Inject Skin" else "Inject Intro", color = Color.White,
            fontSize = 9.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.fontFamily
        )
    }
}

/**
 * The lambda is a val of an object, built once, so every skill card shares the same instance.
 */
object SkinCardSingletons {
    /** The label of the skill card's button, which closes the card. */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text("Close", color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.fontFamily)
    }
}

/**
 * Likewise built once and shared by every use of the panel's close button.
 */
object IntroPanelSingletons {
    /** The close icon of the panel's icon button. */
    val iconButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, "Close", tint = Color.White.copy(alpha = 0.5f)) }
}
