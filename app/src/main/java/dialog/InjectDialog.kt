/*
 * Wraps the skin or intro panel in a Compose Dialog, run through the caller's composer. onDismiss
 * is given both to the Dialog and to the panel, so a back press or a tap outside closes it just as
 * the icon button does.
 */
package dialog

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.Dialog
import app.inject.ui.IntroPanelContent
import app.skins.InjectionState
import app.compose.call

/** The dialog for a custom skin (a zip) or a custom intro (a video), over the app. */
object InjectDialog {
    /**
     * Called by MainContent with its own composer. The icon button closes the dialog; the main
     * button confirms. The changed flags are not used.
     */
    @Suppress("UNUSED_PARAMETER")
    fun show(
        statusText: String, progress: Float, state: InjectionState, customSkin: Boolean, fileName: String?, uri: Uri?,
        onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int,
    ) = composer.call {
        Dialog(onDismiss) { IntroPanelContent(progress, 1, onDismiss, onConfirm, uri, fileName, statusText, state, customSkin)(null, null) }
    }
}
