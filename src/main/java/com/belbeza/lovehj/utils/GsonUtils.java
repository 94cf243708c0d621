/*
 * Converts objects to and from JSON through one Gson instance shared by all calls; Gson instances
 * are thread-safe.
 */
package com.belbeza.lovehj.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson mGson = new Gson();

    public static String toJson(Object object) {
        return mGson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }
}
