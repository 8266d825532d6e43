/*
 * Shows a 10dp white spinner with a 1dp stroke while active. When inactive it emits nothing and
 * takes no space.
 */
package app.inject.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A small spinner, shown while active. */
@Composable
fun InjectingIndicator(active: Boolean) {
    if (active) CircularProgressIndicator(Modifier.size(10.dp), Color.White, strokeWidth = 1.dp)
}
