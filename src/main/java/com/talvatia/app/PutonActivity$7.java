/*
 * Receiver for CARD_LIST broadcasts, registered in regCasts. On success it selects the first card
 * DataCenter now holds and redraws the card area; on failure it shows the message carried in the
 * broadcast.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Card;

import java.util.List;

// 银行卡列表更新后选中第一张卡
class PutonActivity$7 extends BroadcastReceiver {
	final PutonActivity activity;

	PutonActivity$7(PutonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.isSuccess(intent)) {
			List<Card> cards = DataCenter.getCards();
			// A null or empty list keeps the previous card, and refreshCardView still shows that
			// card.
			if (cards != null && !cards.isEmpty()) {
				activity.card = cards.get(0);
			}
			activity.refreshCardView();
		} else {
			activity.msg(intent.getStringExtra(DataCenter.KEY_MSG));
		}
	}
}
