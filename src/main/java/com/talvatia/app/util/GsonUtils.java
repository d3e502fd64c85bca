/*
 * Creates Gson instances that write null fields and use a fixed or caller-given date pattern. The
 * parse methods use them and turn any failure into a fallback: an empty ArrayList or null.
 * getStringOrEmpty gives an empty string for a missing JSONObject key.
 */
package com.talvatia.app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {
    /**
     * Dates are read and written as yyyy-MM-dd HH:mm:ss; a fresh instance is built on each call.
     */
    public static Gson createDefaultGson() {
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }
    public static Gson createGson(String dateTimeFormat) {
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat(dateTimeFormat)
                .create();
    }

    /**
     * 使用给定的Gson对象解析参数json,返回泛型的ArrayList<T>对象
     *
     * @param json    json字符串
     * @param type    如：new TypeToken<ArrayList<T>>(){}.getType()
     * @param gsonObj Gson对象
     * @return ArrayList<T>对象,异常时返回一个空数组
     */
    public static ArrayList fromJsonList(String json, Type type, Gson gsonObj) {
        // Throwable is caught, so Errors as well as parse exceptions yield the empty list; a null
        // json makes Gson return null, which is passed through as is.
        try {
            return gsonObj.fromJson(json, type);
        } catch (Throwable ex) {
        }
        return new ArrayList();
    }

    /**
     * 使用给定的Gson对象解析参数json,返回T对象
     *
     * @param json    json字符串
     * @param type    如：new TypeToken<T>(){}.getType()
     * @param gsonObj Gson对象
     * @return T对象,异常时返回null
     */
    public static Object fromJsonObject(String json, Type type, Gson gsonObj) {
        try {
            return gsonObj.fromJson(json, type);
        } catch (Throwable ex) {
        }
        return null;
    }

    /**
     * 使用默认的Gson对象解析参数json,返回泛型T对象
     *
     * @param json    json字符串
     * @param type    如：TypeToken<T>(){}.getType()
     * @return T对象，异常时返回null
     */
    public static <T> T fromJson(String json, Type type) {
        // The result is cast to T unchecked, so a Type that does not match T fails at the caller's
        // assignment, not inside this method.
        try {
            return createDefaultGson().fromJson(json, type);
        } catch (Throwable ex) {
        }
        return null;
    }

    /**
     * Only JSONException is caught and logged; a null jsonObject still throws
     * NullPointerException, and a non-string value is coerced to text by getString.
     */
    public static String getStringOrEmpty(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (JSONException ex) {
            SystemUtils.logException(ex);
        }
        return "";
    }
}
