/*
 * Renders a full-size tinted box whose label and progress indicator reflect an InjectionState,
 * plus a thin Scaffold wrapper that hands its inner padding to caller content. The label is picked
 * by the state's ordinal, so the order of the enum entries decides which text shows.
 */
package app.inject.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.inject.ui.components.InjectingIndicator
import app.shape.AppColors
import app.shape.AppTypography
import app.skins.InjectionState

/**
 * The caller receives the Scaffold's inner padding and must apply it itself; nothing here pads the
 * content.
 */
@Composable
fun ScreenScaffold(
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold { paddingValues ->
        content(paddingValues)
    }
}

@Composable
fun RestoreButtonContent(
    state: InjectionState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.accent.copy(alpha = 0.2f), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The indicator is told to be active only for INJECTING; every other state passes
            // false.
            InjectingIndicator(state == InjectionState.INJECTING)
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text =
                    // Labels follow the declaration order of the InjectionState entries
                    when (state.ordinal) {
                        // Ordinal 0 gets the idle label, and ordinal 2, for example, gets
                        // Restoring.... Any entry past ordinal 4 reaches the else branch and
                        // throws, so a new state needs its own branch here.
                        0 -> "Restore All Skins"
                        1 -> "Restoring started"
                        2 -> "Restoring..."
                        3 -> "Restore Failed"
                        4 -> "Restored Success!"
                        else -> throw NoWhenBranchMatchedException()
                    },
                color = Color.White,
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
            )
        }
    }
}
