package com.telbevik.lsez.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON parsing with one shared Gson.
 */
public class GsonUtils {
    /**
     * Gson instances are thread-safe, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /**
     * Parses a JSON object; null or empty text gives null, malformed JSON throws
     * JsonSyntaxException.
     */
    public static <T> T gsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Parses a JSON array into a list of cls, e.g. gsonToList("[{...},{...}]", BankBean.class);
     * null or empty text gives null.
     */
    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        // The parameterized type keeps cls at runtime; with plain List.class, Gson would fill the
        // list with maps instead of cls objects.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
