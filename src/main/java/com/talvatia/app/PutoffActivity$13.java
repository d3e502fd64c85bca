/*
 * Card-list receiver: on success it takes the first card from DataCenter's cached list and redraws
 * the bank row. A null or empty list keeps the previous card, even when that card is null. Failure
 * shows the broadcast's message.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Card;

import java.util.List;

class PutoffActivity$13 extends BroadcastReceiver {
    final PutoffActivity activity;

    PutoffActivity$13(PutoffActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.isSuccess(intent)) {
            List<Card> cards = DataCenter.getCards();
            if ((cards != null) && (!cards.isEmpty())) {
                this.activity.card = cards.get(0);
            }

            this.activity.refreshBankView();
            return;
        }

        this.activity.msg(this.activity.getMsg(intent));
    }
}
