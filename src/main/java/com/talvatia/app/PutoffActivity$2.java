/*
 * Withdrawal-result receiver: always hides the progress first. On success it closes the password
 * dialog, shows the success dialog, clears the amount box and reloads account info. Failure shows
 * the broadcast's message.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.SystemUtils;

class PutoffActivity$2 extends BroadcastReceiver {
    final PutoffActivity activity;

    PutoffActivity$2(PutoffActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.showPro(false);
        if (this.activity.isSuccess(intent)) {
            SystemUtils.dismissDialog(this.activity.dialog);
            this.activity.showWithdrawSuccessDialog();
            this.activity.etAmount.setText("");
            DataCenter.getAccountInfoChecked(true);
            return;
        }

        this.activity.msg(this.activity.getMsg(intent));
    }
}
