/*
 * Downloads a skin archive to a fixed cache file and extracts it with a strategy chosen from the
 * access mode and Android version. The download fills the first half of the progress bar. The
 * result is logged to Firebase Analytics, then either completes the view model's pending bindJob
 * or is handed to runExtraction. Cancellation is rethrown, and any other exception counts as a
 * failed result.
 */
package app.skins

import app.analytics.AnalyticsHolder
import android.os.Bundle
import com.jaltevia.gfx.extraction.CoroutineExtractionStrategy
import com.jaltevia.gfx.extraction.DirectExtractionStrategy
import com.jaltevia.gfx.extraction.ExtractionStrategy
import com.jaltevia.gfx.extraction.ShizukuExtractionStrategy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class SkinInjectCoroutine(
    private val viewModel: InjectViewModel,
    private val url: String,
    private val skinName: String
) {

    suspend fun run() {
        viewModel.injectionState.value = InjectionState.INJECTING

        // Download
        val downloadDir = viewModel.getApp().getExternalCacheDir()
        // Every run reuses this one file name, so the file is deleted before each download and no
        // stale bytes remain.
        val tempFile = File(downloadDir, "temp_skin.zip")
        // Read back later to compute duration_ms for the success event.
        viewModel.lastAttempt = System.currentTimeMillis()

        try {
            // Binding is only attempted on Android 11+ when no service exists yet and the
            // access-mode flag is off, which is the case that later picks
            // ShizukuExtractionStrategy.
            val serviceNeedsWarmup = viewModel.isAndroid11Plus && viewModel.unzipService == null && !viewModel.accessModeFlow.value
            if (serviceNeedsWarmup) {
                viewModel.setStatusText("Connecting to Shizuku...")
                try {
                    // A slow bind is abandoned after 3 seconds and extraction goes on with
                    // unzipService possibly still null. Other bind exceptions fall through to the
                    // outer catch.
                    withTimeout(3000L) {
                        ScanGamesCoroutine(viewModel, 2).run()
                    }
                } catch (e: TimeoutCancellationException) {
                    // Go on without the service when binding takes too long
                }
            }

            viewModel.setStatusText("Downloading...")

            if (tempFile.exists()) tempFile.delete()

            val connection = URL(url).openConnection()
            // This is -1 when the server sends no length, in which case progress is not updated
            // during the download.
            val fileSize = connection.contentLengthLong
            var downloaded: Long = 0

            connection.getInputStream().use { input ->
                FileOutputStream(tempFile).use { output ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        downloaded += bytesRead
                        if (fileSize > 0) {
                            // First 50% of progress is downloading
                            val progressVal = (downloaded.toFloat() / fileSize.toFloat()) * 0.5f
                            withContext(Dispatchers.Main) {
                                viewModel.setProgress(progressVal)
                            }
                        }
                    }
                }
            }

            // SAF extraction needs both the access-mode flag and a non-null safUri. Otherwise
            // Android 11+ uses Shizuku, and older versions extract directly.
            val strategy: ExtractionStrategy = when {
                viewModel.accessModeFlow.value && viewModel.safUri != null -> CoroutineExtractionStrategy()
                viewModel.isAndroid11Plus -> ShizukuExtractionStrategy()
                else -> DirectExtractionStrategy()
            }

            // Computed before extracting so that both analytics events report the same method.
            val extractionMethod = viewModel.describeExtraction(strategy)
            val success = strategy.extract(
                viewModel.getApp(),
                tempFile,
                skinName,
                viewModel.safUri,
                viewModel.unzipService,
                ExtractionCallback(viewModel)
            )

            if (success) {
                AnalyticsHolder.firebaseAnalytics.logEvent("injection_success", Bundle().apply {
                    putString("skin_file", viewModel.sourceText.value.toString())
                    putString("method_variant", extractionMethod)
                    putLong("duration_ms", System.currentTimeMillis() - viewModel.lastAttempt)
                })
            } else {
                AnalyticsHolder.firebaseAnalytics.logEvent("injection_failed", Bundle().apply {
                    putString("skin_file", viewModel.sourceText.value.toString())
                    putString("ml_variant", extractionMethod)
                    putString("failure_reason", "Strategy returned false")
                })
            }

            // A waiting bindJob receives the result instead of runExtraction, so only one of them
            // handles completion.
            if (viewModel.bindJob != null) {
                viewModel.bindJob!!.complete(success)
            } else {
                viewModel.runExtraction(
                    success,
                    if (success) "Inject Completed // ${viewModel.sourceText.value}" else "Extraction failed"
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation of this coroutine is neither logged nor reported as an
            // extraction failure.
            throw e
        } catch (e: Exception) {
            AnalyticsHolder.firebaseAnalytics.logEvent("injection_failed", Bundle().apply {
                putString("skin_file", viewModel.sourceText.value.toString())
                // The failure may happen before a strategy is chosen, so no method name is
                // available here.
                putString("ml_variant", "Unknown")
                putString("failure_reason", e.message ?: "Unknown error")
            })

            if (viewModel.bindJob != null) {
                viewModel.bindJob!!.complete(false)
            } else {
                viewModel.runExtraction(false, "Failed: ${e.message}")
            }
        }
    }
}
