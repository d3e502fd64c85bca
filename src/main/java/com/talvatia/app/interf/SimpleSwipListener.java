/*
 * A base refresh listener that holds the SwipeRefreshLayout it serves. onRefresh turns the spinner
 * on, and subclasses extend it to start the actual load.
 */
package com.talvatia.app.interf;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Refresh listener that keeps its layout's spinner showing while the refresh it starts runs.
 * Whoever receives the result stops the spinner.
 */
public abstract class SimpleSwipListener implements SwipeRefreshLayout.OnRefreshListener {
    protected final SwipeRefreshLayout swipeLayout;

    public SimpleSwipListener(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onRefresh() {
        // A null layout is allowed; the spinner step is then skipped. Subclasses should call
        // super.onRefresh() so the spinner appears.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }
}
