/*
 * Copies a picked video into the game folder's Audio/android/splash.mp4 through Shizuku's shell.
 * The content is first copied into a file in the app's external cache, and the shell then reads
 * that file with cat. The target folder is created, cleared and written by the shell's process,
 * not by the app.
 */
package com.jaltevia.gfx.extraction

import android.app.Application
import android.net.Uri
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/**
 * Every step runs in turn on the calling thread, because runShellCommand blocks until each command
 * exits.
 */
internal class SplashVideoCopyLambda(
    private val scope: CoroutineScope,
    private val application: Application,
    private val uri: Uri,
    private val folderPath: String,
    private val settings: ShizukuExtractionStrategy
) {
    /**
     * Returns true only if the shell copy succeeds; the temp file is deleted on every exit path.
     */
    fun invokeSuspend(): Boolean {
        // A fixed name, so each call overwrites the previous temp copy.
        val tempFile = File(application.externalCacheDir, "temp_video.mp4")
        try {
            // 1. Copy the video to a temporary file in the cache directory
            tempFile.absolutePath
            // A null stream returns false before any shell command touches the target.
            val inputStream: InputStream? = application.contentResolver.openInputStream(uri)
            if (inputStream == null) {
                if (tempFile.exists()) tempFile.delete()
                return false
            }
            // use closes both streams even when the copy fails, and the catch below then deletes
            // the partial temp file.
            inputStream.use { input ->
                tempFile.outputStream().use { fileOutputStream ->
                    input.copyTo(fileOutputStream)
                }
            }

            // 2. Prepare Target Path
            val normalizedPath = folderPath

            // Both "/sdcard/x" and "/sdcard/x/" give "/sdcard/x/Audio/android".
            val targetBase = if (normalizedPath.endsWith("/")) normalizedPath + "Audio/android" else "$normalizedPath/Audio/android"
            // Paths reach the shell through shellQuote, so a name like it's becomes 'it'\''s' and
            // stays one word.
            val fullPath = "$targetBase/splash.mp4"

            // 3. Create directory
            ShizukuExtractionStrategy.runShellCommand("mkdir -p ${shellQuote(targetBase)}")

            // 4. Delete old
            ShizukuExtractionStrategy.runShellCommand("rm -f ${shellQuote(fullPath)}")

            // 5. Copy via shell
            if (ShizukuExtractionStrategy.runShellCommand("cat ${shellQuote(tempFile.absolutePath)} > ${shellQuote(fullPath)}") == 0) {
                // 6. List the copied file
                ShizukuExtractionStrategy.runShellCommand("ls -l ${shellQuote(fullPath)}")
                // Reached only when cat exits 0; the results of mkdir, rm and ls are not checked.
                if (tempFile.exists()) tempFile.delete()
                return true
            } else {
                if (tempFile.exists()) tempFile.delete()
                // A non-zero exit from cat gives false, after the temp copy has been removed.
                return false
            }

        } catch (e: Exception) {
            // Exceptions from the stream copy or from the reflective Shizuku call end here as
            // false.
            if (tempFile.exists()) tempFile.delete()
            return false
        } catch (e: Throwable) {
            // Non-Exception throwables are rethrown after cleanup instead of being turned into
            // false.
            if (tempFile.exists()) tempFile.delete()
            throw e
        }
    }

    // Wraps a value in single quotes so the shell passes it on as one literal word
    private fun shellQuote(value: String): String =
        "'" + value.replace("'", "'\\''") + "'"
}
