/*
 * Three ways to copy a skin zip's entries into the shared Android/data folder: writes through a
 * storage access framework grant, an unzip service reached through Shizuku, or an in-process
 * UnzipService. All take the same arguments and ignore the ones they do not need; none of them
 * reads skinName. The two service-based ways share unzipThrough, which turns the service's
 * callbacks into one suspended result.
 */
package com.jaltevia.gfx.extraction

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import com.jaltevia.gfx.IUnzipService
import com.jaltevia.gfx.UnzipService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import rikka.shizuku.Shizuku
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/** A way to put a skin zip's files into the game's data folder, by the zip's own paths. */
interface ExtractionStrategy {
    /** Reports (percent, file) as it goes; true when every file is in. */
    suspend fun extract(
        application: Application,
        zip: File,
        skinName: String,
        safUri: Uri?,
        unzipService: IUnzipService?,
        onProgress: (Int, String) -> Unit,
    ): Boolean
}

/** Android/data on shared storage, the folder that the SAF picker opens. */
private fun gameDataFolder() = File(Environment.getExternalStorageDirectory(), "Android/data")

/** Unzips through an unzip service, which writes the files itself. */
private suspend fun unzipThrough(service: IUnzipService, zip: File, onProgress: (Int, String) -> Unit): Boolean {
    // The result is whatever the callback puts into done, and await suspends until it has been
    // completed.
    val done = CompletableDeferred<Boolean>()
    service.unzip(zip.absolutePath, gameDataFolder().absolutePath, ShizukuExtractionStrategyCallback(onProgress, done))
    return done.await()
}

/**
 * Writes into the folder granted through the storage access framework, with eight workers that put
 * each file over the game's own file of that name.
 */
class CoroutineExtractionStrategy : ExtractionStrategy {
    override suspend fun extract(
        application: Application, zip: File, skinName: String, safUri: Uri?, unzipService: IUnzipService?,
        onProgress: (Int, String) -> Unit,
    ): Boolean {
        // Without a granted tree there is nowhere to write, so false is returned before the zip is
        // even opened.
        val treeUri = safUri ?: return false
        return withContext(Dispatchers.IO) {
            ZipFile(zip).use { zipFile ->
                val entries = zipFile.entries().toList()
                // root is the document for the granted tree itself.
                val root = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
                // Capacity 128 means send suspends once that many entries are waiting for a
                // worker.
                val channel = Channel<ZipEntry>(128)
                // These maps, locks and counters are shared by all eight workers, which run in
                // parallel on the IO dispatcher, hence the concurrent types.
                val folders = ConcurrentHashMap<String, Uri>()
                val children = ConcurrentHashMap<Uri, ConcurrentHashMap<String, String>>()
                val locks = ConcurrentHashMap<String, Mutex>()
                val written = AtomicLong()
                val lastReport = AtomicLong()
                coroutineScope {
                    repeat(8) {
                        launch {
                            // The last but one argument is the total uncompressed size of all
                            // entries, summed again for each worker.
                            ZipExtractionLambda(
                                channel, treeUri, application.contentResolver, zipFile, root, folders, children, locks,
                                written, lastReport, entries.sumOf { it.size }, onProgress
                            ).run()
                        }
                    }
                    // Sending runs in the same coroutineScope as the workers. close marks the end
                    // of the entries, and coroutineScope waits for all eight workers before use
                    // closes the zip.
                    entries.forEach { channel.send(it) }
                    channel.close()
                }
            }
            // true is returned whenever the scope ends without an exception. A worker that throws
            // cancels the others, and its exception leaves extract.
            true
        }
    }
}

/** Writes through the unzip service that Shizuku runs with the shell's rights (Android 11 and later). */
class ShizukuExtractionStrategy : ExtractionStrategy {
    override suspend fun extract(
        application: Application, zip: File, skinName: String, safUri: Uri?, unzipService: IUnzipService?,
        onProgress: (Int, String) -> Unit,
    ): Boolean = unzipService?.let { unzipThrough(it, zip, onProgress) } ?: false

    companion object {
        /** Runs a command in Shizuku's shell and gives its exit code. */
        fun runShellCommand(command: String): Int {
            // Shizuku keeps newProcess out of its public API.
            val newProcess = Shizuku::class.java.getDeclaredMethod(
                "newProcess", Array<String>::class.java, Array<String>::class.java, String::class.java
            ).apply { isAccessible = true }
            // waitFor blocks the calling thread until the shell exits; an exit code of 0 means
            // success.
            return (newProcess.invoke(null, arrayOf("sh", "-c", command), null, null) as Process).waitFor()
        }
    }
}

/** Writes with the app's own storage access, below Android 11. */
class DirectExtractionStrategy : ExtractionStrategy {
    override suspend fun extract(
        application: Application, zip: File, skinName: String, safUri: Uri?, unzipService: IUnzipService?,
        onProgress: (Int, String) -> Unit,
    ): Boolean = unzipThrough(UnzipService(), zip, onProgress)
}
