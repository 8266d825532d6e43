/*
 * Small callbacks that the hero, history and settings screens hand to Compose. Each casts its
 * untyped arguments and forwards them to a view model, the navigation controller or the settings
 * store. On the hero screen, HistoryRecorder puts the pending History entry into lastEntry, and
 * HistoryViewModel.record later prepends that entry to the list and writes it out. The settings
 * callbacks edit the DataStore inside a view model's scope, so clearing that view model cancels a
 * pending save.
 */
package com.jaltevia.gfx

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.skins.AppDataViewModel
import app.skins.InjectMode
import app.skins.InjectViewModel
import app.skins.SaveSettingCoroutine
import app.skins.loadHistory
import app.skins.refreshHistory
import com.jaltevia.gfx.data.AppDataStore
import com.jaltevia.gfx.data.History
import com.jaltevia.gfx.network.HeroResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rikka.shizuku.Shizuku
import java.util.Date
import viewmodel.HistoryViewModel

/** The hero screen's Inject: the skin (sc, name) with its backup. The kind is not used. */
class InjectAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val presenter: InjectViewModel,
    private val context: Context,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(sc: Any?, name: Any?, backupSc: Any?) {
        // backupSc may be null, so it is cast to String?. sc and name must be non-null Strings or
        // the cast throws.
        presenter.injectSkin(sc as String, name as String, backupSc as String?, context, InjectMode.INJECT)
    }
}

/** The hero screen's way back. The kind is not used. */
class NavAction(private val navController: NavHostController, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

/** Keeps the entry of the injection that the hero screen starts: (skin, category, image, backup). */
class HistoryRecorder(private val hero: HeroResponse, private val history: HistoryViewModel) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(name: Any?, category: Any?, image: Any?, backupSc: Any?) {
        // Date() stamps the entry when the callback runs, and the hero's name comes from the
        // HeroResponse rather than the arguments. Here backupSc is cast to a non-null String, so a
        // null backup throws, unlike in InjectAction.
        history.lastEntry.value = History(
            category as String, name as String, hero.heroInfo.name, Date(), image as String, backupSc as String
        )
    }
}

/** Saves a switch of the settings under its flag (SaveSettingCoroutine's). */
class FlagAction(private val appData: AppDataViewModel, private val flag: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // flag picks which setting SaveSettingCoroutine writes the value into.
        appData.viewModelScope.launch { appData.dataStore.edit { SaveSettingCoroutine(value, flag).run(it) } }
    }
}

/**
 * The settings' SAF switch: saves the access mode, then reads the folder's and Shizuku's grants
 * again, as the start does. The kind is not used.
 */
class ToggleCallback(
    private val presenter: InjectViewModel,
    private val activity: MainActivity,
    private val shizukuGranted: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        presenter.viewModelScope.launch {
            // The save finishes before the grants are read again, because the folder refresh and
            // Shizuku check come after it in the same coroutine.
            AppDataStore.get(activity).edit { SaveSettingCoroutine(enabled, 0).run(it) }
            presenter.refreshFolderAccess()
            // && short-circuits, so checkSelfPermission is only asked once pingBinder finds
            // Shizuku's binder alive.
            shizukuGranted.value = Shizuku.pingBinder() && Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED
        }
    }
}

/** Reads the history file: mode 0 keeps the list when there is no file, mode 1 empties it. */
class ScreenLogAction(private val history: HistoryViewModel, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Both readers run on IO. Mode 0 calls loadHistory, and any other value calls
        // refreshHistory.
        history.viewModelScope.launch(Dispatchers.IO) { if (mode == 0) loadHistory(history) else refreshHistory(history) }
    }
}
