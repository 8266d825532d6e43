/*
 * Three ways to write the intro video to Audio/android/splash.mp4 under the game's folder: through
 * a storage access framework tree grant, through plain files, or through Shizuku's shell. Each
 * returns false when the video cannot be opened. The tree way also returns false when no grant is
 * given or the file cannot be created.
 */
package com.jaltevia.gfx.extraction

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** A way to put a video in as the game's intro: Audio/android/splash.mp4 under the game's folder. */
interface VideoInjector {
    /** True when the video is in. The game's folder is a path under Android/data on shared storage. */
    suspend fun inject(application: Application, video: Uri, gameFolder: String, grantedUri: Uri?): Boolean
}

/** Writes through the folder granted with the storage access framework, which is Android/data. */
class UriVideoInjector : VideoInjector {
    override suspend fun inject(application: Application, video: Uri, gameFolder: String, grantedUri: Uri?): Boolean =
        withContext(Dispatchers.IO) {
            val tree = grantedUri ?: return@withContext false
            val resolver = application.contentResolver
            val root = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
            val children = ConcurrentHashMap<Uri, ConcurrentHashMap<String, String>>()
            val locks = ConcurrentHashMap<String, Mutex>()
            // The path is made relative to Android/data because the tree's root is that folder;
            // for example, .../Android/data/a/b gives a/b.
            val folderPath = File(gameFolder).relativeTo(File(Environment.getExternalStorageDirectory(), "Android/data")).path
            // A new, empty folder map is passed in, so no folder lookup is reused between calls.
            val folder = resolveDocumentPath(root, ConcurrentHashMap(), children, tree, resolver, locks, "$folderPath/Audio/android")
            // An existing splash.mp4 is reused and overwritten. A new document is created only
            // when none is listed, and a failed create returns false.
            val target = listChildDocuments(children, locks, tree, resolver, folder)["splash.mp4"]
                ?.let { DocumentsContract.buildDocumentUriUsingTree(tree, it) }
                ?: DocumentsContract.createDocument(resolver, folder, "video/mp4", "splash.mp4")
                ?: return@withContext false
            // Mode "wt" truncates the old content first. The result is true only when both streams
            // opened and the copy finished.
            resolver.openInputStream(video)?.use { input -> resolver.openOutputStream(target, "wt")?.use { input.copyTo(it) } } != null
        }
}

/** Writes with the app's own storage access, below Android 11. */
class LegacyVideoInjector : VideoInjector {
    override suspend fun inject(application: Application, video: Uri, gameFolder: String, grantedUri: Uri?): Boolean =
        withContext(Dispatchers.IO) {
            // mkdirs is asked for the parent every time and does nothing when the folders already
            // exist.
            val target = File(gameFolder, "Audio/android/splash.mp4").apply { parentFile?.mkdirs() }
            // False only when the video cannot be opened, because the file's output stream either
            // opens or throws.
            application.contentResolver.openInputStream(video)?.use { input -> target.outputStream().use { input.copyTo(it) } } != null
        }
}

/** Copies through Shizuku's shell (Android 11 and later). */
class DefaultVideoInjector : VideoInjector {
    override suspend fun inject(application: Application, video: Uri, gameFolder: String, grantedUri: Uri?): Boolean =
        withContext(Dispatchers.IO) {
            // The copy blocks this IO thread until all the shell commands end.
            SplashVideoCopyLambda(this, application, video, gameFolder, ShizukuExtractionStrategy()).invokeSuspend()
        }
}
