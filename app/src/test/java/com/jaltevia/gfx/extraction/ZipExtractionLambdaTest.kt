/*
 * Tests the per-worker extraction step and the full coroutine strategy against the file-backed
 * document tree. The first test fills a channel with every entry, closes it and runs one
 * ZipExtractionLambda on the calling thread, so every write is done by the time the assertions
 * run. The second runs the whole strategy over many files whose folders do not exist yet and
 * checks that concurrent workers never made a numbered duplicate folder.
 */
package com.jaltevia.gfx.extraction

import android.provider.DocumentsContract
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZipExtractionLambdaTest {
    @Test
    fun writesEntriesSkippingDotDotAndReusingSameNamedDocuments() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val (tree, folder) = FileTreeProvider.registerTree(app)
        // The existing file is longer than the new text, so the expected "new" shows the document
        // was reused and fully overwritten, with no leftover tail and no "config.ini (1)".
        File(folder, "config.ini").writeText("an older and longer config")
        // ../escape.txt would resolve to filesDir, beside tree.
        val zip = ZipFile(writeZip(File(app.cacheDir, "skin.zip"), mapOf("model/body.bin" to "BODY", "config.ini" to "new", "../escape.txt" to "X")))
        // With UNLIMITED capacity every send finishes before any receiver runs, and close lets the
        // consumer end after the last entry.
        val entries = Channel<ZipEntry>(Channel.UNLIMITED)
        zip.entries().asSequence().forEach { entries.send(it) }
        entries.close()
        // The document uri of the tree's root, the parent of top-level entries.
        val root = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))

        ZipExtractionLambda(
            entries, tree, app.contentResolver, zip, root, ConcurrentHashMap(), ConcurrentHashMap(), ConcurrentHashMap(),
            AtomicLong(), AtomicLong(), 10L, { _, _ -> },
        ).run()

        assertEquals("BODY", File(folder, "model/body.bin").readText())
        assertEquals("new", File(folder, "config.ini").readText())
        assertEquals(setOf("model", "config.ini"), folder.list()!!.toSet())
        // filesDir holds only tree, so the .. entry wrote nothing beside it.
        assertEquals(setOf("tree"), app.filesDir.list()!!.toSet())
    }

    @Test
    fun eightWorkersCreateEachMissingFolderOnce() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val (tree, folder) = FileTreeProvider.registerTree(app)
        // Each hero's two files lie in two folders that the tree lacks, which workers resolve at once.
        val files = (1..40).flatMap { listOf("Art/hero$it/body.bin" to "BODY$it", "Art/hero$it/fx/glow.bin" to "GLOW$it") }.toMap()
        // 40 heroes × 2 files gives 80 files needing 81 folders: Art, forty heroN and forty
        // heroN/fx. The zip has no folder entries, so every folder is made during extraction.
        val zip = writeZip(File(app.cacheDir, "skin.zip"), files)

        assertTrue(CoroutineExtractionStrategy().extract(app, zip, "skin", tree, null) { _, _ -> })

        // A folder created twice would show up as "... (1)" through createDocument's renaming, so
        // no name may end that way.
        assertEquals(emptyList<String>(), folder.walk().map { it.name }.filter { it.endsWith("(1)") }.toList())
        for ((name, text) in files) assertEquals(text, File(folder, name).readText())
    }
}
