package com.pritefen.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves pictures for sharing into the public Pictures folder and tells the media scanner, so they
 * show in the gallery. The save methods do I/O and must run off the main thread.
 */
public class FileUtil {

    private static final String IMAGE_DIR = "pritefen";
    /**
     * Applies to connecting and to each read on its own, so a slow download can take longer than
     * 15 s in all.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Writes a base64 picture, with or without a "data:image/...;base64," prefix. Returns the file,
     * or null for empty or undecodable input or a failed write.
     */
    public static File saveBase64ToFile(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String extension = ".png";
        String data = base64;
        int comma = base64.indexOf(',');
        // Only a "data:" string with a comma is split. "data:image/jpeg;base64,..." gives .jpg;
        // png, gif or no prefix at all give .png.
        if (base64.startsWith("data:") && comma != -1) {
            if (base64.substring(0, comma).contains("jpeg") || base64.substring(0, comma).contains("jpg")) {
                extension = ".jpg";
            }
            data = base64.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // A header with nothing after the comma decodes to zero bytes; no empty file is written.
        if (bytes.length == 0) {
            return null;
        }
        return writeImage(bytes, extension);
    }

    /**
     * Downloads the picture at url and saves it. Returns null if the request does not answer 200
     * with a body, or the write fails.
     */
    public static File saveImageToSdCard(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // HttpURLConnection does not follow redirects between http and https, so such a
            // redirect ends here with null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The whole body is held in memory before writing.
            byte[] bytes = readAll(connection.getInputStream());
            if (bytes.length == 0) {
                return null;
            }
            String path = Uri.parse(url).getLastPathSegment();
            // Extension from the last path segment, query excluded: "a.PNG" gives .png; "a.webp"
            // or no segment gives .jpg.
            String extension = path != null && path.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
            return writeImage(bytes, extension);
        } catch (IOException e) {
            Logman.e("saveImageToSdCard " + url + ": " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * content:// Uri of a picture file in the media store; the file is added to the store if it is
     * not there yet. Null if it cannot be added.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            // A file already in the store by path reuses its row instead of adding another.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static File writeImage(byte[] bytes, String extension) {
        // Public Pictures/pritefen; writing there needs the storage permission
        // (PermissionUtil.GROUP_STORAGE).
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Name IMG_<millis>_<0–999><ext>; the random part only lowers the chance that two saves in
        // one millisecond share a name, and FileOutputStream would overwrite.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + extension);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Logman.e("writeImage " + file + ": " + e.getMessage());
            // A partly written file is removed, so no partial picture is left.
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Without a context the file is still returned but not scanned, so it may not show in the
        // gallery yet.
        Context context = SpConfig.getContext();
        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
