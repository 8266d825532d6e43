/*
 * Checks that SaveSettingCoroutine, run inside a DataStore edit, writes one preference chosen by
 * its second argument. With 0 it sets IS_SAF_ENABLED and leaves INJECT_BACKUP_FIRST absent. With 2
 * it sets INJECT_BACKUP_FIRST to the given flag.
 */
package app.skins

import androidx.datastore.preferences.core.edit
import com.jaltevia.gfx.data.AppDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SaveSettingCoroutineTest {
    @Test
    fun eachFlagWritesItsOwnKey() = runBlocking {
        val store = AppDataStore.get(RuntimeEnvironment.getApplication())

        store.edit { SaveSettingCoroutine(true, 0).run(it) }
        val saf = store.data.first()
        assertEquals(true, saf[AppDataStore.IS_SAF_ENABLED])
        assertNull(saf[AppDataStore.INJECT_BACKUP_FIRST])

        // This second edit goes to the same store, so the assertions also check that it keeps the
        // SAF value written by the first edit.
        store.edit { SaveSettingCoroutine(false, 2).run(it) }
        val both = store.data.first()
        assertEquals(false, both[AppDataStore.INJECT_BACKUP_FIRST])
        assertEquals(true, both[AppDataStore.IS_SAF_ENABLED])
    }
}
