/*
 * Sends a Volley GET that logs its URL, attaches the app's headers and parses the body into a
 * JSONObject for the caller's listener. Network and parse errors go to
 * DataCenter.reportVolleyError through JGet$1 or JGet$2. Before parsing, the body is scanned so
 * that a NOAUTH reply starts the app's token-expiry handling.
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
import com.talvatia.app.util.OutputUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class JGet extends Request {
  private Response.Listener listener;

  /**
   * The URL is sent exactly as given; no build parameter is added.
   */
  public JGet(String url, Response.Listener listener) {
    super(Method.GET, url, new JGet$1());
    LogUtils.e("start->");
    LogUtils.e(url);
    LogUtils.e("<-start");
    this.listener = listener;
    // A 20000 ms timeout with 0 retries and backoff 1.0, so a single timeout goes straight to the
    // error listener.
    setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
  }

  public JGet(String url, List list, Response.Listener listener) {
    super(Method.GET, buildUrl(url, list), new JGet$2());
    LogUtils.e("start->");
    LogUtils.e(buildUrl(url, list));
    LogUtils.e("<-start");
    this.listener = listener;
    setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
  }

  /**
   * With version code 5, "a?x=1" becomes "a?x=1&build=5" and "a" becomes "a?build=5".
   */
  private static String appendBuildParam(String url) {
    boolean contains = url.contains("?");
    StringBuilder stringBuilder = new StringBuilder(url);
    if (contains) {
      stringBuilder.append("&");
      stringBuilder.append("build");
      stringBuilder.append("=");
      stringBuilder.append(String.valueOf(GoldApp.getInstance().versionCode));
    } else {
      stringBuilder.append("?");
      stringBuilder.append("build");
      stringBuilder.append("=");
      stringBuilder.append(String.valueOf(GoldApp.getInstance().versionCode));
    }
    return stringBuilder.toString();
  }

  /**
   * A null list returns the URL unchanged, and an empty list adds ?build=<versionCode>. Otherwise
   * pairs are appended raw, then build is added. For example, "u" with (a,1),(b,2) and version 7
   * gives "u?a=1&b=2&build=7".
   */
  private static String buildUrl(String url, List list) {
    StringBuilder stringBuilder = new StringBuilder(url);
    if (list != null) {
      int size = list.size();
      if (size > 0) {
        String separator;
        for (int i = 0; i < size; i++) {
          BasicNameValuePair basicNameValuePair = (BasicNameValuePair) list.get(i);
          if (i == 0) {
            separator = "?";
          } else {
            separator = "&";
          }
          stringBuilder.append(separator);
          stringBuilder.append(basicNameValuePair.getName());
          stringBuilder.append("=");
          stringBuilder.append(basicNameValuePair.getValue());
        }
        stringBuilder.append("&");
      } else {
        stringBuilder.append("?");
      }
      stringBuilder.append("build");
      stringBuilder.append("=");
      stringBuilder.append(String.valueOf(GoldApp.getInstance().versionCode));
    }
    return stringBuilder.toString();
  }

  @Override
  public Map<String, String> getParams() throws AuthFailureError {
    // A GET sends no body parameters, so query data must already be in the URL.
    return new HashMap<>();
  }

  @Override
  protected Response parseNetworkResponse(NetworkResponse networkResponse) {
    Response response;
    LogUtils.e("end->");
    LogUtils.e(getUrl());
    LogUtils.e(new String(networkResponse.data));
    LogUtils.e("<-end");
    // An HTML body is reported through MobclickAgent, and a NOAUTH marker triggers token-expiry
    // handling. Parsing still runs afterwards, so an HTML page ends as a ParseError.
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
    } catch (Exception e) {
      LogUtils.e(e);
      response = Response.error(new ParseError(e));
    }
    return response;
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    Map headers = super.getHeaders();
    // super.getHeaders gives an empty map that cannot be changed, so a fresh HashMap is used
    // before GoldApp adds its headers.
    if (headers == null || headers.equals(Collections.emptyMap())) {
      headers = new HashMap();
    }
    GoldApp.getInstance().addHeaders(headers);
    OutputUtils.logMap(headers);
    return headers;
  }

  @Override
  protected void deliverResponse(Object obj) {
    this.listener.onResponse(obj);
  }
}
