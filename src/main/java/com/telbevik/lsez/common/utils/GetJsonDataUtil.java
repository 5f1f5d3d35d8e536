package com.telbevik.lsez.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Reads a text file from the app's assets.
 */
public class GetJsonDataUtil {

    /**
     * The whole file as UTF-8 text, e.g. getJson(context, "bank.json"); "" if it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            // open() can throw before reader is assigned, which is why the finally block checks
            // for null.
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), Charset.forName("UTF-8")));
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                // Only count characters are appended, because the last read usually fills just
                // part of the buffer.
                builder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            // A failure partway through returns the text read up to then, not "".
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }
}
