/*
 * Account-info receiver: stops the pull-to-refresh spinner first, so a failure also ends it. On
 * success it prints the usable balance as ￥amount元 in tvAmount; on failure it shows the
 * broadcast's message.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.util.FormatUtils;

class PutoffActivity$14 extends BroadcastReceiver {
    final PutoffActivity activity;

    PutoffActivity$14(PutoffActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.swipeMain.setRefreshing(false);
        if (this.activity.isSuccess(intent)) {
            this.activity.tvAmount.setText("￥"
                    + FormatUtils.formatMoney(GoldApp
                    .getInstance().getAccountInfo().getUsableBalance()) + "元");
            return;
        }

        this.activity.msg(this.activity.getMsg(intent));
    }
}
