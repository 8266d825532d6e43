package viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics.ScreenLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The favourites screen's load: androidx/lifecycle/q0_2.kt's case 3, moved out of that file. */
class FavoriteScreenLoad(private val b: Any?) : () -> Unit {
    override fun invoke() {
        val i = b as viewmodel.FavoriteViewModel
        val scope = i.viewModelScope
        scope.launch(Dispatchers.IO) { viewmodel.FavoriteTask(i, null, 1)() }
        // The launch does not wait for its task, so the screen is logged without waiting
        // for FavoriteTask to finish.
        ScreenLogger.logScreen("Favorite Screen")
    }
}
