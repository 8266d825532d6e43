/*
 * Shows a full-width, single-line text field whose text is always the caller's searchQuery. The
 * field keeps no text of its own, so an edit shows only after onSearch leads the caller to pass it
 * back.
 */
package widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shape.AppTypography

/** A one-line search box; each keystroke goes to onSearch. */
@Composable
fun SearchField(placeHolder: String, searchQuery: String, onSearch: (String) -> Unit, modifier: Modifier = Modifier) {
    TextField(
        searchQuery, onSearch, modifier.fillMaxWidth(), singleLine = true,
        placeholder = { Text(placeHolder, fontFamily = AppTypography.fontFamily) }
    )
}
