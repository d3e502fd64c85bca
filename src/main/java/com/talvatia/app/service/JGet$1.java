/*
 * Error listener for JGet's URL-only constructor. It passes every Volley error to
 * DataCenter.reportVolleyError.
 */
package com.talvatia.app.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JGet$1 implements Response.ErrorListener {
  @Override
  public void onErrorResponse(VolleyError volleyError) {
    DataCenter.reportVolleyError(volleyError);
  }
}
