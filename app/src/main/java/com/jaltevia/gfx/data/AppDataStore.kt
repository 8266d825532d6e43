/*
 * Exposes one Preferences DataStore named app_prefs and two boolean keys; callers pass a Context
 * to get and read or write those flags.
 */
package com.jaltevia.gfx.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

object AppDataStore {
    /**
     * The delegate keeps one DataStore per process, so repeated get calls share it.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_prefs")

    val IS_SAF_ENABLED = booleanPreferencesKey("is_saf_enabled")
    val INJECT_BACKUP_FIRST = booleanPreferencesKey("inject_backup_first")

    fun get(context: Context): DataStore<Preferences> {
        return context.dataStore
    }
}
