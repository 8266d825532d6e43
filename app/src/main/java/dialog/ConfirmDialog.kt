/*
 * Shows an alert with the given message and two text buttons in the app's font. AlertDialog's
 * first two positional arguments are the dismiss request and the confirm button, so onDismiss also
 * handles the back press.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.shape.AppColors
import app.shape.AppTypography

/** Asks before an injection: Inject confirms, Cancel and a tap outside dismiss. */
@Composable
fun ConfirmDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismiss,
        { TextButton(onConfirm) { Text("Inject", fontFamily = AppTypography.fontFamily) } },
        dismissButton = { TextButton(onDismiss) { Text("Cancel", fontFamily = AppTypography.fontFamily) } },
        text = { Text(message, fontFamily = AppTypography.fontFamily) },
        containerColor = AppColors.surface
    )
}
