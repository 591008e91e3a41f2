/*
 * Turns a Uri picked by the user into a file path for code that works with files. getRealPath
 * tries, in order, the path of a file Uri, then the "_data" column of a content Uri, then a copy
 * of the content into the cache directory. The two query helpers share the same pattern: ask the
 * resolver for one column, return null on any failure, and never throw.
 */
package com.pelveno.reader.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file path of a picked file. A "file" Uri gives its path. A "content" Uri gives the
     * "_data" column of a document or MediaStore item when the provider has one; otherwise its
     * content is copied into the cache directory and the copy's path is returned. Null when
     * neither works.
     */
    public static String getRealPath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A file Uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only document and MediaStore Uris are asked for "_data"; other content Uris go
            // straight to the copy.
            if (DocumentsContract.isDocumentUri(context, uri)
                    || MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                String path = getDataColumn(context, uri);
                if (path != null) {
                    return path;
                }
            }
            // Also reached when the "_data" lookup gives null.
            return copyToCache(context, uri);
        }
        // Any other scheme, or none, yields null.
        return null;
    }

    private static String getDataColumn(Context context, Uri uri) {
        String column = "_data";
        // Providers without the column may throw instead of returning an empty cursor.
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex gives -1 when the provider left the column out of the cursor.
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Any failure, including a provider that rejects the column, becomes null.
            e.printStackTrace();
        }
        return null;
    }

    private static String getDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = getDisplayName(context, uri);
        if (name == null) {
            // Without a display name the copy is named from the current time in milliseconds, e.g.
            // "picked_1700000000000".
            name = "picked_" + System.currentTimeMillis();
        }
        // FileOutputStream truncates an existing file, so a second pick with the same display name
        // overwrites the earlier copy.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null; then nothing is written.
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at end of stream; each chunk writes only the bytes actually
                // read.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Failure to open or copy, including a missing file, gives null.
            e.printStackTrace();
            return null;
        }
    }
}
