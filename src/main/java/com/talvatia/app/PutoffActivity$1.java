/*
 * Receives the commission broadcast and, on success, rewrites the fee tip under the amount box
 * from the amount currently typed; on failure it shows the broadcast's message. The tip uses the
 * same fee and net arithmetic as the amount text watcher, so the two agree once the fee data has
 * loaded.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talvatia.app.util.BizUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.StringUtils;

class PutoffActivity$1 extends BroadcastReceiver {
    final PutoffActivity activity;

    PutoffActivity$1(PutoffActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.isSuccess(intent)) {
            // The null checks cover view fields that reset has cleared, and a tip that is still
            // empty is left as it is; only a tip that already has text gets rewritten.
            if (this.activity.etAmount != null) {
                if (this.activity.tvCanPutoff != null) {
                    if (!TextUtils.isEmpty(this.activity.tvCanPutoff.getText().toString().trim())) {
                        float withdrawal = StringUtils.parseFloatSafe(this.activity.etAmount.getText().toString().trim());
                        float fee = BizUtils.calcCommission(withdrawal);
                        // Same arithmetic as the amount watcher: net = withdrawal − fee,
                        // and a net at or below 0 prints "-".
                        float amount = withdrawal - fee;
                        String amountStr = FormatUtils.formatMoney(amount);
                        if (amount <= 0f) {
                            amountStr = "-";
                        }
                        String tips = "本次提取手续费：" + FormatUtils.formatMoney(fee) + "元；实际到账金额：" + amountStr + "元";
                        this.activity.tvCanPutoff.setText(tips);
                    }
                }
            }

            return;
        }

        this.activity.msg(this.activity.getMsg(intent));
    }
}
