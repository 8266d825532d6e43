/*
 * Writes one boolean preference into a MutablePreferences being edited, with the flag choosing
 * which key receives the value.
 */
package app.skins

import androidx.datastore.preferences.core.MutablePreferences
import com.jaltevia.gfx.data.AppDataStore

class SaveSettingCoroutine(
    private val value: Boolean,
    private val flag: Int
) {

    fun run(dataStore: MutablePreferences) {
        when (flag) {
            BIT_SAF_PREF -> {
                dataStore.set(AppDataStore.IS_SAF_ENABLED, value)
            }
            else -> {
                dataStore.set(AppDataStore.INJECT_BACKUP_FIRST, value)
            }
        }
    }

    companion object {
        private const val BIT_SAF_PREF = 0
    }
}
