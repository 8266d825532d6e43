/*
 * Ends an injection run by publishing the result text and a full or empty progress bar, pausing,
 * then resetting the view model's state.
 */
package app.skins

import kotlinx.coroutines.delay

/**
 * Shows the result for 2 seconds, then sets the final state and clears the skin name.
 */
class FinishInjectCoroutine(
    private val viewModel: InjectViewModel,
    private val statusText: String,
    private val success: Boolean
) {

    suspend fun run() {
        viewModel.setStatusText(statusText)
        viewModel.setProgress(if (success) 1.0f else 0.0f)
        delay(2000)
        // A success leaves FINISHED so the UI can show completion, while a failure returns to NONE
        // as if nothing had started.
        viewModel.injectionState.value = if (success) InjectionState.FINISHED else InjectionState.NONE
        viewModel.sourceText.value = "Unknown"
    }
}
