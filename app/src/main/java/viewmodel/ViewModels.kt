/*
 * View models that load the app's start data from the content API and keep history, favourites and
 * settings. Each network load runs its request on IO inside withContext and assigns the state from
 * the coroutine on Main, turning any exception into an error state. History and favourites are
 * kept as Gson JSON files on shared storage. HistoryViewModel.record only records after lastEntry
 * has been set.
 */
package viewmodel

import android.app.Application
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import app.skins.UpdateFailed
import app.skins.UpdateState
import app.skins.UpdateStateDone
import app.skins.UpdateSuccess
import app.skins.fetchPreparations
import app.skins.historyFile
import app.skins.loadErrorMessage
import app.skins.loadHistory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.Favorite
import com.jaltevia.gfx.data.History
import com.jaltevia.gfx.network.LuminaApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/*
 * The view models below are made during MainContent's composition, and so are their states. Compose
 * does not report the first change to such a state that another thread makes before that
 * composition ends, so a load that ends that fast would never show: the results are loaded on the
 * IO dispatcher and set on the main thread.
 */

/** Heroes and newly added skins, as the content server sends them, loaded at the start. */
class HomeViewModel : ViewModel(), SkinCatalog {
    /**
     * Both states start in their loading value, so the screens show loading until the first result
     * arrives.
     */
    override val heroes = mutableStateOf<HeroListState>(HeroLoading)
    override val newlyAdded = mutableStateOf<FavoriteState>(NewlyAddedLoading)

    init {
        loadHeroes()
        // The newly added list and the heroes load at the same time, in two separate coroutines.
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
        // Setting HeroLoading first makes a Retry show the spinner again while the new request
        // runs.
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
    /**
     * UpdateStateDone is the start value, so nothing about updates shows until the check ends. A
     * failure gives UpdateFailed, with no message.
     */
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
        // The two lists are fetched in parallel, and each call is given the state it fills and its
        // path.
        viewModelScope.launch(Dispatchers.IO) { fetchPreparations(primary, "preparations/primary") }
        viewModelScope.launch(Dispatchers.IO) { fetchPreparations(secondary, "preparations/secondary") }
    }
}

/**
 * What was injected: the entry of the injection in hand, and those that finished, kept in the
 * history file that HistoryLoader reads.
 */
class HistoryViewModel : ViewModel() {
    val lastEntry = mutableStateOf<History?>(null)
    /**
     * items holds the newest entry first, because record prepends to it.
     */
    val items = MutableStateFlow<List<History>>(emptyList())

    init {
        viewModelScope.launch(Dispatchers.IO) { loadHistory(this@HistoryViewModel) }
    }

    /** Keeps the entry of the injection in hand, newest first, and writes the history file. */
    fun record() {
        // With no pending entry nothing is recorded. lastEntry is kept after recording, so calling
        // record twice adds the entry twice.
        val entry = lastEntry.value ?: return
        items.value = listOf(entry) + items.value
        // The JSON is built on the calling thread from the new list, so the IO write below writes
        // exactly this list even if items changes meanwhile.
        val json = Gson().toJson(items.value)
        viewModelScope.launch(Dispatchers.IO) { historyFile().apply { parentFile?.mkdirs() }.writeText(json) }
    }
}

/** The favourite skins, kept in a Gson file beside the history's. */
class FavoriteViewModel : ViewModel() {
    val favoritesState = mutableStateOf<List<Favorite>>(emptyList())

    companion object {
        private fun favoritesFile() = File(Environment.getExternalStorageDirectory(), ".lumina_metadata/favorites.json")

        /** The stored favourites as JSON; empty when there are none. */
        @Suppress("UNUSED_PARAMETER")
        fun readFavorites(viewModel: FavoriteViewModel): String = favoritesFile().takeIf { it.exists() }?.readText().orEmpty()

        @Suppress("UNUSED_PARAMETER")
        fun writeFavorites(viewModel: FavoriteViewModel, json: String) = favoritesFile().apply { parentFile?.mkdirs() }.writeText(json)
    }
}

/** Reads the favourites into the screen's state; unreadable JSON counts as none. The continuation and kind are not used. */
class FavoriteTask(
    private val viewModel: FavoriteViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val favorites = try {
            Gson().fromJson<List<Favorite>>(FavoriteViewModel.readFavorites(viewModel), object : TypeToken<List<Favorite>>() {}.type)
        } catch (_: Exception) {
            null
        }
        // orEmpty turns both a failed parse and a null result into an empty list before the state
        // is set on Main.
        withContext(Dispatchers.Main) { viewModel.favoritesState.value = favorites.orEmpty() }
    }
}

/** The dashboard's own state; its screens read the other view models. */
class DashboardViewModel : ViewModel()

/** The settings store. */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * flag picks the setting. The edit runs in the view model's scope, so it stops if the view
     * model is cleared first.
     */
    fun saveSetting(value: Boolean, flag: Int) {
        viewModelScope.launch { AppDataStore.get(getApplication()).edit { SaveSettingCoroutine(value, flag).run(it) } }
    }
}
