package com.telbevik.baselibrary.utils;

import com.google.gson.Gson;

public class GsonUtil {

    /**
     * One shared instance; Gson instances can be used from several threads at once.
     */
    private static final Gson sGson = new Gson();

    /**
     * null gives "null".
     */
    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    /**
     * Throws JsonSyntaxException on malformed JSON; null or empty JSON gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }
}
