package app.skins

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevia.gfx.data.AppDataStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AppDataViewModel(application: Application) : AndroidViewModel(application) {
    val dataStore = AppDataStore.get(application)
    /**
     * The "backup first" setting. Starts as true, so it counts as on until the store first emits.
     */
    val appState: StateFlow<Boolean?> = dataStore.data
        .map { it[AppDataStore.INJECT_BACKUP_FIRST] ?: false }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            true
        )

    /**
     * Eager sharing keeps collecting until viewModelScope is cancelled, even with no subscribers.
     */
    init {
        // Starts sharing the SAF flag; the resulting state is not kept.
        dataStore.data
            .map { it[AppDataStore.IS_SAF_ENABLED] ?: false }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                false
            )
    }
}
