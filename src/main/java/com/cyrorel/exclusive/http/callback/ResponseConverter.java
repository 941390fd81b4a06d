/*
 * 功能: Response转换, which turns an OkHttp response into T. The type comes from the constructor,
 * either a Type or a Class, or else from the converter's generic superclass. Parameterized types
 * go to parseParameterizedType, which handles BaseResponse specially. Plain classes go to
 * parseClass, which returns a String, JSONObject or JSONArray from the raw body, or else a
 * Gson-style parse through JsonUtils. Any other Type goes to parseType.
 */
package com.cyrorel.exclusive.http.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.cyrorel.exclusive.http.LoginFaileException;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.http.response.OtherResponse;
import com.cyrorel.exclusive.utils.JsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能: Response转换
 */
public class ResponseConverter<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public ResponseConverter() {
    }

    public ResponseConverter(Type type) {
        this.type = type;
    }

    public ResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws LoginFaileException, IOException, JSONException {
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动适配类型
                Type genType = getClass().getGenericSuperclass();
                // The type found here is cached, so the next call skips this lookup. It needs a
                // subclass with a concrete type argument.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A Class given to the constructor goes straight to parseClass without the
                // dispatch below.
                return parseClass(response, clazz);
            }
        }

        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws IOException, JSONException {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader only wraps the stream; the String, JSONObject and JSONArray branches read the
        // body with string() instead.
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            // body.string() reads the whole body and closes it, so these branches need no close().
            return (T) body.string(); // 如果是返回String类型, 所有服务器数据原样返回
        }
        if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        }
        // Other classes are parsed from the stream, then the response is closed.
        T data = (T) JsonUtils.fromJson(jsonReader, rawType); // 不需要泛型
        response.close();
        return data;
    }

    private T parseType(Response response, Type type)  {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = (T) JsonUtils.fromJson(jsonReader,type); // 不需要泛型
        response.close();
        return data;
    }

    /**
     * 解析带泛型的情况
     */
    private T parseParameterizedType(Response response, ParameterizedType rawType) throws LoginFaileException {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type superType = rawType.getRawType();
        // For BaseResponse<User>, superType is BaseResponse and genericType is User.
        Type genericType = rawType.getActualTypeArguments()[0];
        if (superType == BaseResponse.class) {
            if (genericType == Void.class) { // 泛型为Void时按OtherResponse解析
                // With Void there is no data field to type, so the JSON is read as OtherResponse
                // and turned into a BaseResponse. The caller still gets a BaseResponse, and the
                // status check below is skipped.
                OtherResponse otherResponse = (OtherResponse) JsonUtils.fromJson(jsonReader, OtherResponse.class);
                response.close();
                return (T) otherResponse.toBaseResponse();
            } else {
                BaseResponse baseResponse = (BaseResponse) JsonUtils.fromJson(jsonReader, rawType);
                response.close();
                // Status is compared as a string. A body with "status":"-1" throws, and
                // BaseCallback.onError turns that into the login message. Any other status, such
                // as "0", is returned as is.
                if (baseResponse.status.equals("-1")) { // status为-1时视为登录失效
                    throw new LoginFaileException();
                } else {
                    return (T) baseResponse;
                }
            }
        } else {
            // Other generic types, such as List<User>, are parsed as given.
            T data = (T) JsonUtils.fromJson(jsonReader, rawType);
            response.close();
            return data;
        }
    }
}
