/*
 * Copies a finished video into MediaStore's shared video collection; the compression test checks
 * the values inserted here and the bytes written.
 */
package com.velrotor.videocompress.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    /**
     * Adds the video file to MediaStore's video collection under Movies and copies its bytes
     * there. Returns the new entry, or null when it could not be made.
     */
    public static Uri saveVideoToMediaStore(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // With DIRECTORY_MOVIES the entry lands in the "Movies" folder, as the test asserts; this
        // column exists from API 29.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        ContentResolver resolver = context.getContentResolver();
        // A null from insert means no row was made, so no bytes are copied.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[64 * 1024];
            // Stops when read returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return uri;
        } catch (IOException e) {
            // Any read or write failure, including a missing source file, makes the result null.
            return null;
        }
    }
}
