package viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit
import app.skins.FavoriteError
import app.skins.FavoriteState
import app.skins.FavoriteStateNone
import app.skins.HeroListError
import app.skins.HeroListState
import app.skins.HeroListSuccess
import app.skins.HeroLoading
import app.skins.ListSuccess
import app.skins.NewlyAddedLoading
import app.skins.SaveSettingCoroutine
import app.skins.SkinCatalog
import app.skins.SourceStates
import app.skins.UpdateState
import app.skins.UpdateFailed
import app.skins.UpdateStateDone
import app.skins.UpdateSuccess
import app.skins.fetchPreparations
import app.skins.loadErrorMessage
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.History
import com.jaltevia.gfx.network.LuminaApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The view models below are made during MainContent's composition, and so are their states. Compose
 * does not report the first change to such a state that another thread makes before that
 * composition ends, so a load that ends that fast would never show: the results are loaded on the
 * IO dispatcher and set on the main thread.
 */

/** Heroes and newly added skins, as the content server sends them, loaded at the start. */
class HomeViewModel : ViewModel(), SkinCatalog {
    override val heroes = mutableStateOf<HeroListState>(HeroLoading)
    override val newlyAdded = mutableStateOf<FavoriteState>(NewlyAddedLoading)

    init {
        loadHeroes()
        viewModelScope.launch {
            newlyAdded.value = try {
                ListSuccess(withContext(Dispatchers.IO) { LuminaApi.service.getNewlyAdded() })
            } catch (e: Exception) {
                FavoriteError(loadErrorMessage(e))
            }
        }
    }

    /** Loads the heroes, at the start and again on the heroes screen's Retry. */
    fun loadHeroes() {
        heroes.value = HeroLoading
        viewModelScope.launch {
            heroes.value = try {
                HeroListSuccess(withContext(Dispatchers.IO) { LuminaApi.service.getHeroes() })
            } catch (e: Exception) {
                HeroListError(loadErrorMessage(e))
            }
        }
    }
}

/** The app update check, asked at the start. */
class StatusViewModel : ViewModel() {
    val state = mutableStateOf<UpdateState>(UpdateStateDone)

    init {
        viewModelScope.launch {
            state.value = try {
                UpdateSuccess(withContext(Dispatchers.IO) { LuminaApi.service.getAppUpdate() })
            } catch (_: Exception) {
                UpdateFailed
            }
        }
    }
}

/** The two preparation lists, loaded at the start. */
class SessionViewModel : ViewModel(), SourceStates {
    override val primary = mutableStateOf<FavoriteState>(FavoriteStateNone)
    override val secondary = mutableStateOf<FavoriteState>(FavoriteStateNone)

    init {
        viewModelScope.launch(Dispatchers.IO) { fetchPreparations(primary, "preparations/primary") }
        viewModelScope.launch(Dispatchers.IO) { fetchPreparations(secondary, "preparations/secondary") }
    }
}

/** What was injected: the entry of the injection in hand, and those that finished. */
class HistoryViewModel : ViewModel() {
    val lastEntry = mutableStateOf<History?>(null)
    val items = MutableStateFlow<List<History>>(emptyList())

    /** Keeps the entry of the injection in hand, newest first. */
    fun record() {
        val entry = lastEntry.value ?: return
        items.value = listOf(entry) + items.value
    }
}

/** The dashboard's own state; its screens read the other view models. */
class DashboardViewModel : ViewModel()

/** The settings store. */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    fun saveSetting(value: Boolean, flag: Int) {
        viewModelScope.launch { AppDataStore.get(getApplication()).edit { SaveSettingCoroutine(value, flag).run(it) } }
    }
}
