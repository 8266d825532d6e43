/*
 * Holds small pieces of screen state and the helpers screens call: a holder for the hero shown, a
 * screen reporter, and two functions that set or clear a HistoryViewModel's items.
 */
package app.skins

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.analytics.ScreenLogger
import com.jaltevia.gfx.data.History
import com.jaltevia.gfx.network.HeroResponse
import viewmodel.HistoryViewModel

/** The hero that the hero screen shows; nothing shows while it is null. */
class HeroViewModel : ViewModel() {
    val hero = mutableStateOf<HeroResponse?>(null)
}

/** Reports the screens that the user opens. */
class HeroController {
    @Suppress("UNUSED_PARAMETER")
    fun logScreen(context: Context, name: String) = ScreenLogger.logScreen(name)
}

/** Shows the history read from the history file. The flag is not used. */
fun updateHistory(owner: HistoryViewModel, list: List<History>, @Suppress("UNUSED_PARAMETER") flag: Int) {
    // Assigning the value replaces the shown list whole, in the order given, so an empty list
    // empties it just as resetHistory does.
    owner.items.value = list
}

/** Empties the history shown, when there is no history file. The list and flags are not used. */
@Suppress("UNUSED_PARAMETER")
fun resetHistory(owner: HistoryViewModel, list: List<History>?, flags: Int) {
    owner.items.value = emptyList()
}
