package com.talvatia.app.interf;

import android.webkit.WebViewClient;

/**
 * The app's base WebViewClient; screens override the callbacks they need.
 */
public class SimpleWebClient extends WebViewClient {
}
