/*
 * Sends a Volley POST whose form parameters are the given name-value pairs plus the build version.
 * It adds the app's headers and parses the body into a JSONObject for the listener. Timeout, HTML
 * reporting, NOAUTH handling and error routing through JPost$1 match JGet.
 */
package com.talvatia.app.service;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.apkfuns.logutils.LogUtils;
import com.talvatia.app.GoldApp;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JPost extends Request {
  private List<BasicNameValuePair> params;
  private Response.Listener listener;

  public JPost(String url, List list, Response.Listener listener) {
    super(Method.POST, url, new JPost$1());
    setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
    // May be null; getParams then sends only build.
    this.params = list;
    this.listener = listener;
    LogUtils.e("start->");
    LogUtils.e(url);
    LogUtils.e(list);
    LogUtils.e("<-start");
  }

  @Override
  public Map<String, String> getParams() throws AuthFailureError {
    Map<String, String> hashMap = new HashMap<>();
    // build is put first, so a pair named build in the list overwrites it, and later duplicate
    // names overwrite earlier ones.
    hashMap.put("build", String.valueOf(GoldApp.getInstance().versionCode));
    if (this.params != null) {
      for (BasicNameValuePair pair : this.params) {
        hashMap.put(pair.getName(), pair.getValue());
      }
    }
    return hashMap;
  }

  @Override
  protected Response parseNetworkResponse(NetworkResponse networkResponse) {
    Response response;
    LogUtils.e("end->");
    LogUtils.e(getUrl());
    try {
      // getParams rebuilds the map only for logging. Its body never throws, but the checked
      // AuthFailureError must still be caught.
      LogUtils.e(getParams());
    } catch (AuthFailureError e) {
      LogUtils.e(e);
    }
    LogUtils.e(new String(networkResponse.data));
    LogUtils.e("<-end");
    if (new String(networkResponse.data).contains("<!DOCTYPE html>") || new String(networkResponse.data).contains("NOAUTH")) {
      if (new String(networkResponse.data).contains("<!DOCTYPE html>")) {
        MobclickAgent.reportError(GoldApp.getInstance(), new String(networkResponse.data));
      }
      if (new String(networkResponse.data).contains("NOAUTH")) {
        GoldApp.getInstance().handleTokenExpired();
      }
    }
    try {
      JSONObject jsonObject = new JSONObject(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers)));
      response = Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(networkResponse));
    } catch (UnsupportedEncodingException e) {
      response = Response.error(new ParseError(e));
    } catch (JSONException e) {
      response = Response.error(new ParseError(e));
    }
    return response;
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    Map headers = super.getHeaders();
    // Replaces a null or empty header map with a mutable one before GoldApp adds its headers.
    if (headers == null || headers.equals(Collections.emptyMap())) {
      headers = new HashMap();
    }
    GoldApp.getInstance().addHeaders(headers);
    LogUtils.e(headers);
    return headers;
  }

  @Override
  protected void deliverResponse(Object obj) {
    this.listener.onResponse(obj);
  }
}
