/*
 * Amount watcher: after each edit it parses the box, takes the fee from BizUtils.calcCommission
 * and shows the fee and the net in tvCanPutoff. Example: typing 100 with a fee of 2 shows fee 2
 * and net 98. A fee equal to or above the amount shows the net as "-".
 */
package com.talvatia.app;

import android.text.Editable;

import com.talvatia.app.interf.SimpleTextWatcher;
import com.talvatia.app.util.BizUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.StringUtils;

class PutoffActivity$12 extends SimpleTextWatcher {
    final PutoffActivity activity;

    PutoffActivity$12(PutoffActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        float withdrawal = StringUtils.parseFloatSafe(editable.toString());
        float fee = BizUtils.calcCommission(withdrawal);
        float amount = withdrawal - fee;
        String amountStr = FormatUtils.formatMoney(amount);
        if (amount <= 0f) {
            amountStr = "-";
        }
        String tips = "本次提取手续费：" + FormatUtils.formatMoney(fee) + "元；实际到账金额：" + amountStr + "元";
        this.activity.tvCanPutoff.setText(tips);
    }
}
