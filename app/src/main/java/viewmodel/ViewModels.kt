package viewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit
import app.skins.FavoriteState
import app.skins.FavoriteStateNone
import app.skins.HeroListState
import app.skins.HeroLoading
import app.skins.NewlyAddedLoading
import app.skins.SaveSettingCoroutine
import app.skins.SkinCatalog
import app.skins.SourceStates
import app.skins.UpdateState
import app.skins.UpdateStateDone
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.History
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Heroes and newly added skins, as the content server sends them. */
class HomeViewModel : ViewModel(), SkinCatalog {
    override val heroes = mutableStateOf<HeroListState>(HeroLoading)
    override val newlyAdded = mutableStateOf<FavoriteState>(NewlyAddedLoading)
}

/** The app update check. */
class StatusViewModel : ViewModel() {
    val state = mutableStateOf<UpdateState>(UpdateStateDone)
}

/** The two preparation lists. */
class SessionViewModel : ViewModel(), SourceStates {
    override val primary = mutableStateOf<FavoriteState>(FavoriteStateNone)
    override val secondary = mutableStateOf<FavoriteState>(FavoriteStateNone)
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
