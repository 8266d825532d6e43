/*
 * Starts reading the favourites on IO in the view model's scope and logs the screen straight away.
 * FavoriteTask sets the state on Main once the read ends.
 */
package viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics.ScreenLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The favourites screen's load: androidx/lifecycle/q0_2.kt's case 3, moved out of that file. */
class FavoriteScreenLoad(private val viewModel: FavoriteViewModel) : () -> Unit {
    override fun invoke() {
        val scope = viewModel.viewModelScope
        scope.launch(Dispatchers.IO) { FavoriteTask(viewModel, null, 1)() }
        // The launch does not wait for its task, so the screen is logged without waiting
        // for FavoriteTask to finish.
        ScreenLogger.logScreen("Favorite Screen")
    }
}
