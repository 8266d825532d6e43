/*
 * Reads the JSON history file from shared storage with Gson and passes the parsed list to the
 * HistoryViewModel on the main dispatcher. Both loaders parse the same way. A null parse result
 * becomes an empty list, and read or parse failures are caught and dropped, so no update reaches
 * the view model.
 */
package app.skins

import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.gfx.data.History
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.HistoryViewModel

/** The history file, in a hidden folder of shared storage. */
fun historyFile() = File(Environment.getExternalStorageDirectory(), ".lumina_metadata/history.json")

suspend fun loadHistory(owner: HistoryViewModel) {
    val historyFile = historyFile()
    if (!historyFile.exists()) {
        historyFile.absolutePath
        return
    }

    try {
        val json = historyFile.readText()
        val type = object : TypeToken<List<History>>() {}.type
        val list = Gson().fromJson<List<History>>(json, type) ?: emptyList()

        withContext(Dispatchers.Main) {
            updateHistory(owner, list, 0)
        }
    } catch (e: Exception) {
        e.message
    }
}

/**
 * Unlike loadHistory, a missing file calls resetHistory on the main thread, and a found file
 * passes 1 rather than 0 to updateHistory.
 */
suspend fun refreshHistory(owner: HistoryViewModel) {
    val historyFile = historyFile()
    if (!historyFile.exists()) {
        withContext(Dispatchers.Main) {
            resetHistory(owner, null, 7)
        }
        return
    }

    try {
        val json = historyFile.readText()
        val type = object : TypeToken<List<History>>() {}.type
        val list = Gson().fromJson<List<History>>(json, type) ?: emptyList()

        withContext(Dispatchers.Main) {
            updateHistory(owner, list, 1)
        }
    } catch (e: Exception) {
        e.message
    }
}
