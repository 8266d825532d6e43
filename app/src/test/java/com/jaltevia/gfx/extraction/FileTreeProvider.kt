/*
 * Gives the extraction tests a document tree backed by real files. registerTree installs
 * FileTreeProvider under a fixed authority and returns the tree uri for the folder "tree" together
 * with that folder, which the tests then inspect directly. Document ids are paths relative to
 * filesDir, so ids from queries, creates and tree uris all resolve against that one base. writeZip
 * builds the input archives, and BundleQueryContentResolver turns the older query form into the
 * Bundle form so queries reach the provider.
 */
package com.jaltevia.gfx.extraction

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver

/**
 * The host's storage provider, standing in for Android's under Robolectric: each document is a file
 * under the context's files folder, and its id is the file's path there.
 */
class FileTreeProvider : DocumentsProvider() {
    /**
     * Computed on each access, since the provider's context is set only once it is created; a null
     * context throws here.
     */
    private val base get() = context!!.filesDir

    override fun onCreate() = true

    /**
     * No roots are listed; the tests reach documents only through tree uris.
     */
    override fun queryRoots(projection: Array<String>?) = MatrixCursor(projection ?: emptyArray())

    /**
     * The id "tree" resolves to filesDir/tree and "tree/model" to filesDir/tree/model.
     */
    override fun queryDocument(documentId: String, projection: Array<String>?) =
        cursor(projection, listOf(File(base, documentId)))

    /**
     * listFiles gives null for a plain file or a missing path, and the !! then throws; sortOrder
     * is ignored and rows come in file-system order.
     */
    override fun queryChildDocuments(parentDocumentId: String, projection: Array<String>?, sortOrder: String?) =
        cursor(projection, File(base, parentDocumentId).listFiles()!!.toList())

    /**
     * parseMode turns a mode string such as "r", "w" or "wt" into open flags, so a truncating open
     * truncates the file on disk.
     */
    override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(base, documentId), ParcelFileDescriptor.parseMode(mode))

    override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String {
        val parent = File(base, parentDocumentId)
        var target = File(parent, displayName)
        // copy starts at 1, so taking "config.ini" twice gives "config.ini (1)" and then
        // "config.ini (2)".
        var copy = 1
        // As on a device, a name that is taken gets a number rather than replacing the document.
        while (target.exists()) target = File(parent, "$displayName (${copy++})")
        // A directory mime type makes a folder; any other type makes an empty file.
        if (mimeType == Document.MIME_TYPE_DIR) target.mkdir() else target.createNewFile()
        // The new id is relative to filesDir, like every other id here.
        return target.relativeTo(base).path
    }

    /**
     * A plain prefix test on ids; the added slash keeps "tree2/x" from counting as a child of
     * "tree".
     */
    override fun isChildDocument(parentDocumentId: String, documentId: String) =
        documentId.startsWith("$parentDocumentId/")

    private fun cursor(projection: Array<String>?, files: List<File>): MatrixCursor {
        // With no projection the rows carry only the id and display name.
        val columns = projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME)
        return MatrixCursor(columns).apply {
            for (file in files) {
                // Each row follows the projection's column order; columns other than id and
                // display name, such as mime type or size, are null.
                addRow(columns.map { column ->
                    when (column) {
                        Document.COLUMN_DOCUMENT_ID -> file.relativeTo(base).path
                        Document.COLUMN_DISPLAY_NAME -> file.name
                        else -> null
                    }
                })
            }
        }
    }

    companion object {
        /**
         * The same authority goes into the provider info and the tree uri, which is how the
         * resolver routes tree calls here.
         */
        private const val AUTHORITY = "com.jaltevia.gfx.test.documents"

        /** Registers the provider and grants a tree on the folder "tree", returned with its uri. */
        fun registerTree(context: Context): Pair<Uri, File> {
            // Exported with uri grants allowed and MANAGE_DOCUMENTS for both read and write, the
            // permissions a DocumentsProvider is declared with.
            val info = ProviderInfo().apply {
                authority = AUTHORITY
                exported = true
                grantUriPermissions = true
                readPermission = Manifest.permission.MANAGE_DOCUMENTS
                writePermission = Manifest.permission.MANAGE_DOCUMENTS
            }
            // Robolectric attaches the created provider to the resolver under the info's
            // authority.
            Robolectric.buildContentProvider(FileTreeProvider::class.java).create(info)
            // mkdirs does nothing when the folder already exists.
            val folder = File(context.filesDir, "tree").apply { mkdirs() }
            // The tree's document id is "tree", the folder's path relative to filesDir, matching
            // the provider's id scheme.
            return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "tree") to folder
        }
    }
}

/** Writes a zip of the given entries; a name ending in "/" is a folder entry. */
fun writeZip(file: File, entries: Map<String, String>): File {
    // use closes the stream, which writes the zip's central directory; without that close the file
    // is not a readable zip.
    ZipOutputStream(file.outputStream()).use { zip ->
        for ((name, text) in entries) {
            // Entries are written in map iteration order, and mapOf keeps insertion order, so
            // callers decide which entry comes first.
            zip.putNextEntry(ZipEntry(name))
            // A folder entry writes zero bytes.
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
    }
    return file
}

/**
 * From Android O on, a query reaches the provider with its arguments in a Bundle, the only form that
 * DocumentsProvider takes; Robolectric's own shadow hands them on loose.
 */
@Implements(ContentResolver::class)
class BundleQueryContentResolver : ShadowContentResolver() {
    /**
     * Selection, its arguments and the sort order are packed into one bundle, and the cancellation
     * signal passed on is null.
     */
    @Implementation
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? =
        query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null)
}
