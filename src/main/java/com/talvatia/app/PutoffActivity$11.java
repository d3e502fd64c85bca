/*
 * Pull-to-refresh handler for swipeMain: keeps the base listener's handling, then asks DataCenter
 * for fresh account info. accountInfoReceiver switches the spinner off when its broadcast arrives.
 */
package com.talvatia.app;

import android.support.v4.widget.SwipeRefreshLayout;

import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.service.DataCenter;

class PutoffActivity$11 extends SimpleSwipListener {
    final PutoffActivity activity;

    PutoffActivity$11(PutoffActivity activity, SwipeRefreshLayout layout) {
        super(layout);
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        DataCenter.getAccountInfoChecked(true);
    }
}
