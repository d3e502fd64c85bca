/*
 * Gathers JSON helpers that keep JSONException from reaching callers. They include Gson factories
 * with the same null and date settings as GsonUtils, and Gson parsing that returns null or an
 * empty list on failure. The typed org.json getters log the exception through SystemUtils and
 * return a default: an empty string, false or 0. logOutput comes from the parent class
 * OutputUtils.
 */
package com.talvatia.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils
    extends OutputUtils
{

    public JsonUtils()
    {
    }

    public static com.google.gson.Gson createDefaultGson()
    {
        return (new GsonBuilder()).serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    public static com.google.gson.Gson createGson(String dateTimeFormat)
    {
        return (new GsonBuilder()).serializeNulls().setDateFormat(dateTimeFormat).create();
    }

    /**
     * Setting excludeFieldsWithModifiers replaces Gson's default exclusion of both transient and
     * static fields, so only transient ones are skipped and static fields are included.
     */
    public static com.google.gson.Gson createGsonExcludingTransient()
    {
        return (new GsonBuilder()).serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithModifiers(new int[] {
            Modifier.TRANSIENT
        }).create();
    }

    /**
     * On failure this returns null, as GsonUtils.fromJsonObject does.
     */
    public static Object fromJsonSafe(String json, Type type, com.google.gson.Gson gson)
    {
        try
        {
            return gson.fromJson(json, type);
        }
        catch(Throwable throwable)
        {
            return null;
        }
    }

    /**
     * Every "[]" in the text is first replaced by null, so {"a":[]} is read as {"a":null}, and a
     * top-level "[]" becomes "null", which Gson parses to null rather than an empty list. The
     * first log line is written on every call before parsing; the second only on failure, with the
     * throwable's text.
     */
    public static ArrayList fromJsonListLogged(String json, Type type, com.google.gson.Gson gson)
    {
        json = replaceNullMarker(json);
        logOutput("test-gson[]i get a error");
        try
        {
            return gson.fromJson(json, type);
        }
        catch(Throwable throwable)
        {
            logOutput((new StringBuilder("test-gson[]i get a error ->")).append(throwable == null ? "null" : throwable.toString() + throwable.getMessage()).toString());
        }
        return new ArrayList();
    }

    /**
     * Malformed text is logged and replaced by an empty array, so bad input and a genuinely empty
     * array look the same to the caller.
     */
    private static JSONArray parseJsonArray(String s)
    {
        JSONArray jsonarray;
        try
        {
            jsonarray = new JSONArray(s);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
            return new JSONArray();
        }
        return jsonarray;
    }

    private static JSONObject parseJsonObject(String s)
    {
        JSONObject jsonobject;
        try
        {
            jsonobject = new JSONObject(s);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
            return new JSONObject();
        }
        return jsonobject;
    }

    private static JSONArray getJsonArray(JSONObject jsonobject, String s)
    {
        JSONArray jsonarray;
        try
        {
            jsonarray = jsonobject.getJSONArray(s);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
            return new JSONArray();
        }
        return jsonarray;
    }

    /**
     * An out-of-range index and an element that is not an object both give an empty JSONObject.
     */
    private static JSONObject getJsonObjectAt(JSONArray jsonarray, int i)
    {
        JSONObject jsonobject;
        try
        {
            jsonobject = jsonarray.getJSONObject(i);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
            return new JSONObject();
        }
        return jsonobject;
    }

    private static JSONObject getJsonObject(JSONObject jsonobject, String s)
    {
        JSONObject result;
        try
        {
            result = jsonobject.getJSONObject(s);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
            return new JSONObject();
        }
        return result;
    }

    public static String getString(JSONObject jsonobject, String key)
    {
        try
        {
            return jsonobject.getString(key);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
            return "";
        }
    }

    /**
     * A missing key or a value that cannot be read as a boolean is logged and reads as false, the
     * same as a stored false.
     */
    public static boolean getBoolean(JSONObject jsonobject, String key)
    {
        try
        {
            return jsonobject.getBoolean(key);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
        }
        return false;
    }

    /**
     * A stored 3.9 reads as 3; a missing key gives 0, which the caller cannot tell from a stored
     * 0.
     */
    public static int getInt(JSONObject jsonobject, String key)
    {
        try
        {
            return jsonobject.getInt(key);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
        }
        return 0;
    }

    public static long getLong(JSONObject jsonobject, String key)
    {
        try
        {
            return jsonobject.getLong(key);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
        }
        return 0L;
    }

    public static double getDouble(JSONObject jsonobject, String key)
    {
        try
        {
            return jsonobject.getDouble(key);
        }
        catch(JSONException jsonexception)
        {
            SystemUtils.logException(jsonexception);
        }
        return 0.0D;
    }

    /**
     * The replacement also hits text inside string values: {"a":[],"b":"x[]"} becomes
     * {"a":null,"b":"xnull"}. Null or empty input gives "".
     */
    public static String replaceNullMarker(String s)
    {
        if(TextUtils.isEmpty(s))
            return "";
        else
            return s.replace("[]", "null");
    }
}
