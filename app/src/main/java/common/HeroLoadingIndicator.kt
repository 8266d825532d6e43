/*
 * Draws a spinner in the accent colour, centred in a Box that takes the caller's modifier, so the
 * caller decides the area it fills.
 */
package common

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.shape.AppColors

/** The heroes' loading state: a spinner in the middle of the area. */
@Composable
fun HeroLoadingIndicator(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.accent) }
}
