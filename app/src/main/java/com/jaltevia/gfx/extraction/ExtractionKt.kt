/*
 * Unpacks a zip archive into a Storage Access Framework document tree, opening the archive from
 * the file passed as cacheDir and writing each entry under the tree granted by uri. Directory
 * entries are created first, one after another, shortest name first. File entries are then fed
 * through a channel to eight IO-dispatcher workers. All coroutines share uriByPath (relative path
 * to document URI), childrenByUri (cached child listings per parent) and mutexesByPath. Directory
 * locks are keyed by a first path segment, which holds no slash, while listing locks use a URI
 * string, which does, so the keys never collide and holding one lock never blocks on the other.
 */
package com.jaltevia.gfx.extraction

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Fetches existing children once and caches the query result for direct document id lookup.
 */
internal suspend fun listChildDocuments(
    cache: ConcurrentHashMap<Uri, ConcurrentHashMap<String, String>>,
    mutexesByPath: ConcurrentHashMap<String, Mutex>,
    treeUri: Uri,
    resolver: ContentResolver,
    parentUri: Uri,
): MutableMap<String, String> {
    // The fast path returns a cached listing without locking; a parent is queried at most once per
    // cache map.
    cache[parentUri]?.let { return it }
    val mutex = mutexesByPath.getOrPut(parentUri.toString()) { Mutex() }
    mutex.lock()
    try {
        // Checked again under the lock, because another coroutine may have filled the cache while
        // this one waited.
        cache[parentUri]?.let { return it }
        val parentDocId = DocumentsContract.getDocumentId(parentUri)
        val childrenUri =
            DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, parentDocId)
        // A concurrent map, since resolveDocumentPath adds newly created folders to this returned
        // listing while other coroutines read it.
        val children = ConcurrentHashMap<String, String>()
        resolver
            .query(
                childrenUri,
                arrayOf(
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                ),
                null,
                null,
                null,
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // The column indexes follow the projection order: 0 is the display name and 1
                    // is the document id.
                    val name = cursor.getString(0)
                    val documentId = cursor.getString(1)
                    // Rows with a null name or id are skipped; a null cursor leaves the listing
                    // empty, and that empty listing is still cached.
                    if (name != null && documentId != null) {
                        children[name] = documentId
                    }
                }
            }
        cache[parentUri] = children
        return children
    } finally {
        mutex.unlock()
    }
}

/**
 * Resolves the directory document for a relative path, creating missing directories on the way.
 */
internal suspend fun resolveDocumentPath(
    rootUri: Uri,
    uriByPath: ConcurrentHashMap<String, Uri>,
    childrenByUri: ConcurrentHashMap<Uri, ConcurrentHashMap<String, String>>,
    treeUri: Uri,
    resolver: ContentResolver,
    mutexesByPath: ConcurrentHashMap<String, Mutex>,
    relativePath: String,
): Uri {
    // Entries at the archive's top level have an empty parent path and map straight to the root.
    if (relativePath.isEmpty()) return rootUri
    uriByPath[relativePath]?.let { return it }
    // The lock is keyed by the first segment, so "a/b/c" and "a/d" both take the lock for "a" and
    // are serialized.
    val mutex = mutexesByPath.getOrPut(relativePath.substringBefore('/')) { Mutex() }
    mutex.lock()
    try {
        uriByPath[relativePath]?.let { return it }
        var currentUri = rootUri
        var currentPath = ""
        // For "a/b/c" the loop walks "a", then "a/b", then "a/b/c", reusing any prefix already
        // mapped.
        for (segment in relativePath.split("/")) {
            currentPath = if (currentPath.isEmpty()) segment else "$currentPath/$segment"

            val existingUri = uriByPath[currentPath]
            if (existingUri != null) {
                currentUri = existingUri
                continue
            }

            val children =
                listChildDocuments(
                    childrenByUri,
                    mutexesByPath,
                    treeUri,
                    resolver,
                    currentUri,
                )

            // A child found in the cached listing is reused rather than created again.
            val documentId = children[segment]
            val nextUri =
                if (documentId != null) {
                    DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId)
                } else {
                    val createdUri =
                        DocumentsContract.createDocument(
                            resolver,
                            currentUri,
                            DocumentsContract.Document.MIME_TYPE_DIR,
                            segment,
                        ) ?: throw IllegalStateException("IPC Fail: $currentPath")
                    // Recording the new id in the cached listing stops a later lookup under this
                    // parent from creating a second folder with the same name.
                    children[segment] = DocumentsContract.getDocumentId(createdUri)
                    createdUri
                }

            // Paths that share a prefix share their first segment, whose lock they all take, so no
            // other coroutine creates this folder meanwhile, and each folder is created once.
            currentUri = uriByPath.putIfAbsent(currentPath, nextUri) ?: nextUri
        }
        return currentUri
    } finally {
        mutex.unlock()
    }
}

/**
 * Extracts an archive using coroutines.
 */
suspend fun CoroutineScope.extractZip(
    uri: Uri?,
    application: Application,
    cacheDir: File,
    innerBlock: (Long, Long) -> Unit,
): Boolean {
    // A null destination returns false before the archive is opened.
    uri ?: return false
    val resolver = application.contentResolver
    val zipFile = withContext(Dispatchers.IO) { ZipFile(cacheDir) }

    val entries = zipFile.entries().iterator().asSequence().toList()
    // The summed entry sizes are the total passed to every progress call.
    val totalBytes = entries.sumOf { it.size }
    val destinationRoot = uri
    // The root document comes from the tree's own document id and is stored under the empty path.
    val rootUri =
        DocumentsContract.buildDocumentUriUsingTree(
            destinationRoot,
            DocumentsContract.getTreeDocumentId(destinationRoot),
        )
    val uriByPath = ConcurrentHashMap<String, Uri>(256)
    uriByPath[""] = rootUri
    val childrenByUri = ConcurrentHashMap<Uri, ConcurrentHashMap<String, String>>()
    val mutexesByPath = ConcurrentHashMap<String, Mutex>()
    // With a capacity of 128, send suspends once the workers fall that far behind.
    val channel = Channel<ZipEntry>(128)
    val writtenBytes = AtomicLong(0L)
    val processedEntries = AtomicLong(0L)

    // Create all directories first, parents before their children.
    entries.filter(ZipEntry::isDirectory)
        .sortedBy { it.name.length }
        .forEach { entry ->
            resolveDocumentPath(
                rootUri = rootUri,
                uriByPath = uriByPath,
                childrenByUri = childrenByUri,
                treeUri = destinationRoot,
                resolver = resolver,
                mutexesByPath = mutexesByPath,
                relativePath = entry.name.trimEnd('/'),
            )
        }

    // Workers write the files while the entries are fed through the channel.
    val workers =
        List(8) {
            launch(Dispatchers.IO) {
                // Each worker leaves this loop only after the channel is closed and drained.
                for (entry in channel) {
                    val parentUri =
                        resolveDocumentPath(
                            rootUri = rootUri,
                            uriByPath = uriByPath,
                            childrenByUri = childrenByUri,
                            treeUri = destinationRoot,
                            resolver = resolver,
                            mutexesByPath = mutexesByPath,
                            relativePath = entry.name.substringBeforeLast('/', ""),
                        )
                    val fileUri =
                        DocumentsContract.createDocument(
                            resolver,
                            parentUri,
                            "application/octet-stream",
                            entry.name.substringAfterLast('/'),
                        ) ?: throw IllegalStateException("IPC Fail: ${entry.name}")
                    // When no output stream is returned, the created document is left unwritten,
                    // yet the entry is still counted below.
                    resolver.openOutputStream(fileUri)?.use { output ->
                        zipFile.getInputStream(entry).use { input -> input.copyTo(output) }
                    }
                    processedEntries.incrementAndGet()
                    // This can run on several threads at once; addAndGet keeps the sum cumulative.
                    // For entries of 100 and 50 bytes, with a total of 150, the calls are (100,
                    // 150) and then (150, 150), in whichever order the workers finish.
                    innerBlock(writtenBytes.addAndGet(entry.size), totalBytes)
                }
            }
        }

    // Only file entries are sent, because the directories already exist.
    entries.filterNot(ZipEntry::isDirectory)
        .forEach { entry ->
            channel.send(entry)
        }
    // Closing lets each worker's loop end once the buffered entries are consumed.
    channel.close()
    // The archive is closed only after every worker has joined, because they all read their
    // entries from it.
    workers.forEach { it.join() }
    zipFile.close()
    return true
}
