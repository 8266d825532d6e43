/*
 * Relays progress from an unzip callback to a Kotlin lambda and resolves a deferred with true on
 * completion or false on error.
 */
package com.jaltevia.gfx.extraction

import com.jaltevia.gfx.IUnzipCallback
import kotlinx.coroutines.CompletableDeferred

class ShizukuExtractionStrategyCallback(
    private val onProgress: (Int, String) -> Unit,
    private val deferred: CompletableDeferred<Boolean>
) : IUnzipCallback.Stub() {
    override fun onProgress(percent: Int, fileName: String) {
        onProgress.invoke(percent, fileName)
    }

    override fun onError(message: String) {
        // The message is not passed on; if the deferred is already completed, this later
        // completion has no effect.
        deferred.complete(false)
    }

    override fun onComplete() {
        deferred.complete(true)
    }
}
