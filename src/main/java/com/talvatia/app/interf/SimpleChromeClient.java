/*
 * A WebChromeClient that copies a WebView's load progress onto a ProgressBar and its page title
 * onto a TextView. Either view may be null. That callback then only runs the base WebChromeClient
 * behavior, and the other still updates its view.
 */
package com.talvatia.app.interf;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the page's load progress on the bar and its title on the title view.
 */
public class SimpleChromeClient extends WebChromeClient {
    private final ProgressBar progressBar;
    private final TextView titleView;

    public SimpleChromeClient(ProgressBar progressBar, TextView titleView) {
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports progress from 0 to 100, which fills a ProgressBar that keeps its default
        // max of 100.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * An empty page title leaves the title view as it is.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
