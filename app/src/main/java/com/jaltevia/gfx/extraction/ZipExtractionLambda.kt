/*
 * Drains zip entries from a shared channel and writes each file into a document tree through the
 * Storage Access Framework. Workers share maps of created directories and listed children,
 * per-directory mutexes, a running byte total and the last report time. For each entry the worker
 * resolves the parent directory and reuses a child document with the same name or creates one. It
 * then streams the entry's bytes, throttling progress callbacks.
 */
package com.jaltevia.gfx.extraction

import android.content.ContentResolver
import android.net.Uri
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.sync.Mutex

class ZipExtractionLambda(
    private val entries: ReceiveChannel<ZipEntry>,
    private val treeUri: Uri,
    private val resolver: ContentResolver,
    private val zipFile: ZipFile,
    private val parentUri: Uri,
    private val createdIds: ConcurrentHashMap<String, Uri>,
    private val documentIdMap: ConcurrentHashMap<Uri, ConcurrentHashMap<String, String>>,
    private val directoryIds: ConcurrentHashMap<String, Mutex>,
    private val bytesCopied: AtomicLong,
    private val lastReportTime: AtomicLong,
    private val totalBytes: Long,
    private val onProgress: (Int, String) -> Unit
) {
    suspend fun run() {
        // One 1 MiB buffer per worker, reused for every entry it takes from the channel.
        val buf = ByteArray(1024 * 1024)
        for (e in entries) {
            val name = e.name
            // Directory entries are skipped because parent directories are resolved from each
            // file's path instead.
            if (name.contains("..") || e.isDirectory) continue
            // For a/b/c.bin this gives parentPath a/b and simple c.bin; a top-level x.bin gives an
            // empty parentPath and simple x.bin.
            val parentPath = name.substringBeforeLast('/', "")
            val simple = name.substringAfterLast('/', name)
            val parentDoc = resolveDocumentPath(parentUri, createdIds, documentIdMap, treeUri, resolver, directoryIds, parentPath)
            val children = listChildDocuments(documentIdMap, directoryIds, treeUri, resolver, parentDoc)
            // Reusing an existing child with the same name means a repeated extraction overwrites
            // that file rather than adding a second one.
            var out = children[simple]?.let { id -> android.provider.DocumentsContract.buildDocumentUriUsingTree(treeUri, id) }
            if (out == null) {
                out = android.provider.DocumentsContract.createDocument(resolver, parentDoc, "application/octet-stream", simple)
                // Recording the new id in the shared children map lets later entries for this
                // directory find it without listing again.
                out?.let { children[simple] = android.provider.DocumentsContract.getDocumentId(it) }
            }
            // If creation returned null, the entry is skipped.
            out ?: continue
            // Mode wt truncates an existing document before the new bytes are written.
            zipFile.getInputStream(e).use { ins ->
                resolver.openOutputStream(out, "wt")?.use { os ->
                    var r: Int
                    while (ins.read(buf).also { r = it } != -1) {
                        os.write(buf, 0, r)
                        val bytes = bytesCopied.addAndGet(r.toLong())
                        val now = System.currentTimeMillis()
                        // When several workers read the same lastTime, only the one whose
                        // compareAndSet succeeds reports.
                        val lastTime = lastReportTime.get()
                        // Report progress at most once every 200 ms across all workers
                        if (now - lastTime > 200 && lastReportTime.compareAndSet(lastTime, now)) {
                            // For example, 50 MB copied of 200 MB total gives 25; a totalBytes of
                            // zero yields 0.
                            val percent = if (totalBytes > 0) ((bytes.toFloat() / totalBytes) * 100).toInt() else 0
                            onProgress(percent, simple)
                        }
                    }
                }
            }
        }
    }
}
