package com.cyrorel.exclusive.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * 解析失败抛出 Gson 的 JsonParseException（非受检异常）
     */
    public static Object fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
