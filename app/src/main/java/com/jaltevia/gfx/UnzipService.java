/*
 * Unzips a zip file entry by entry into a destination folder and reports each written file to an
 * optional IUnzipCallback. The error path returns early, so at most one of onError and onComplete
 * is sent per call.
 */
package com.jaltevia.gfx;

import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The unzip service behind IUnzipService. It runs in a process of its own, reached through
 * UnzipServiceProxy.
 */
public class UnzipService extends IUnzipService.Stub {

    @Override
    public void unzip(String zipPath, String destPath, IUnzipCallback callback) throws RemoteException {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            List<? extends ZipEntry> entries = Collections.list(zipFile.entries());
            int done = 0;
            for (ZipEntry entry : entries) {
                done++;
                // Names containing ".." are skipped, as in ZipExtractionLambda.
                if (entry.getName().contains("..")) continue;
                File target = new File(destPath, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made for every file, because a zip need not list a directory
                // entry before the files inside it.
                target.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream out = new FileOutputStream(target)) {
                    in.transferTo(out);
                }
                // done counts every entry, skipped ones included. With 4 entries, the third gives
                // 3*100/4 = 75 and the last gives 100. Directories and skipped names send no
                // progress.
                if (callback != null) callback.onProgress(done * 100 / entries.size(), entry.getName());
            }
        } catch (IOException | RuntimeException e) {
            // getMessage can be null, and String.valueOf turns that into the text "null".
            if (callback != null) callback.onError(String.valueOf(e.getMessage()));
            return;
        }
        if (callback != null) callback.onComplete();
    }

    /**
     * The service's process serves nothing else, so destroy ends it.
     */
    @Override
    public void destroy() {
        System.exit(0);
    }
}
