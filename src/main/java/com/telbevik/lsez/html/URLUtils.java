/*
 * Helpers for reading a query parameter from a URL string and for setting one.
 */
package com.telbevik.lsez.html;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * url 处理工具类
 *
 */
public class URLUtils {

    public static String addParam(String url, String key, String value) {

        if (!TextUtils.isEmpty(url)) {
            // A trailing & is dropped first, so a replace or append does not leave "&&".
            if (url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
            // An existing pair is replaced in place, so addParam("a?k=1&b=2","k","9") gives
            // "a?k=9&b=2". Otherwise Uri.Builder appends an encoded pair. An empty url is returned
            // unchanged.
            if (url.contains(key + "=")) {
                url = url.replaceAll("(" + key + "=[^&]*)", URLEncoder.encode(key) + "=" + URLEncoder.encode(value));
            } else {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter(key, value);
                url = builder.build().toString();
            }
        }

        return url;
    }

    public static String getQueryParam(String url, String key) {
        Uri uri = Uri.parse(url);

        return uri.getQueryParameter(key);
    }
}
