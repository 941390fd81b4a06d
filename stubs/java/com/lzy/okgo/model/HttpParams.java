// Replacement for OkGo (not served): the string and file parameters of a request.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A null value is stored here as an empty string, while OkGo's HttpParams drops it.
        urlParamsMap.put(key, value == null ? "" : value);
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams other) {
        urlParamsMap.putAll(other.urlParamsMap);
        fileParamsMap.putAll(other.fileParamsMap);
    }

    @Override
    public String toString() {
        return "HttpParams" + urlParamsMap + (fileParamsMap.isEmpty() ? "" : " files" + fileParamsMap);
    }
}
