/*
 * Drives the unzip service through a proxy whose mRemote is the service's own binder, so each call
 * is marshalled the way a client's would be, and checks what reaches the callback. JUnit makes a
 * fresh instance per test, so progress and done start empty in each. The callback appends every
 * (percent, name) report to progress and settles done.
 */
package com.jaltevia.gfx

import com.jaltevia.gfx.extraction.ShizukuExtractionStrategyCallback
import com.jaltevia.gfx.extraction.writeZip
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * getCompleted is experimental coroutines API and throws IllegalStateException while the deferred
 * is pending, so each assertion on it also requires that done was settled before the call under
 * test returned.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class UnzipServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val remote = UnzipServiceProxy().apply { mRemote = UnzipService().asBinder() }
    private val progress = mutableListOf<Pair<Int, String>>()
    private val done = CompletableDeferred<Boolean>()
    private val callback = ShizukuExtractionStrategyCallback({ percent, name -> progress += percent to name }, done)

    @Test
    fun unzipsThroughTheRemoteBinder() {
        // Four entries in order: a folder, two files and one named with a leading .. that would
        // resolve beside dest.
        val zip = writeZip(File(app.cacheDir, "skin.zip"), mapOf("a/" to "", "a/b/c.bin" to "CCC", "d.txt" to "D", "../up.txt" to "U"))
        val dest = File(app.cacheDir, "out/dest")

        remote.unzip(zip.path, dest.path, callback)

        assertTrue(done.getCompleted())
        assertEquals("CCC", File(dest, "a/b/c.bin").readText())
        assertEquals("D", File(dest, "d.txt").readText())
        // dest.parentFile is where ../up.txt would land, so this checks that nothing was written
        // outside dest.
        assertFalse(File(dest.parentFile, "up.txt").exists())
        assertEquals(listOf(50 to "a/b/c.bin", 75 to "d.txt"), progress)
    }

    @Test
    fun missingZipCompletesFalse() {
        remote.unzip(File(app.cacheDir, "absent.zip").path, app.cacheDir.path, callback)

        assertFalse(done.getCompleted())
    }

    @Test
    fun callbackProxyWritesWhatTheStubReads() {
        val proxy = UnzipCallbackProxy().apply { mRemote = callback.asBinder() }

        proxy.onProgress(42, "face.bin")
        // onError settles done with false first, and a CompletableDeferred keeps only its first
        // completion, so the later onComplete leaves it false.
        proxy.onError("disk full")
        proxy.onComplete()

        assertEquals(listOf(42 to "face.bin"), progress)
        assertFalse(done.getCompleted())
    }
}
