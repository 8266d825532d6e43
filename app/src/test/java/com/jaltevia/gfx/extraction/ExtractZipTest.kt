/*
 * Runs extractZip into a document tree served by FileTreeProvider, then reads the results straight
 * from disk under the tree's folder. Progress reports may arrive from several threads and out of
 * order, so the test locks around its two counters and keeps the largest done value seen.
 */
package com.jaltevia.gfx.extraction

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtractZipTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Folder entries carry no bytes, so the expected total is the file lengths alone: 4 + 4 + 5 +
     * 6 = 19.
     */
    private val files = mapOf(
        "skin/" to "", "skin/model/" to "", "skin/model/body.bin" to "BODY", "skin/model/face.bin" to "FACE",
        "skin/sound/" to "", "skin/sound/voice.ogg" to "VOICE", "readme.txt" to "README",
    )

    @Test
    fun extractsEveryFolderAndFileIntoTheTree() = runBlocking {
        val (tree, folder) = FileTreeProvider.registerTree(app)
        val zip = writeZip(File(app.cacheDir, "skin.zip"), files)
        var written = 0L
        var total = -1L

        assertTrue(extractZip(tree, app, zip) { done, all -> synchronized(files) { written = maxOf(written, done); total = all } })

        for ((name, text) in files) {
            val file = File(folder, name)
            if (name.endsWith("/")) assertTrue(name, file.isDirectory) else assertEquals(text, file.readText())
        }
        // Only the two top-level names may appear, so a stray numbered copy such as "skin (1)"
        // from a repeated create fails here.
        assertEquals(setOf("skin", "readme.txt"), folder.list()!!.toSet())
        assertEquals(files.values.sumOf { it.length }.toLong(), total)
        assertEquals(total, written)
    }

    @Test
    fun nullUriReturnsFalse() = runBlocking {
        // With no tree uri the result is false; the zip named here does not exist either.
        assertFalse(extractZip(null, app, File(app.cacheDir, "absent.zip")) { _, _ -> })
    }
}
