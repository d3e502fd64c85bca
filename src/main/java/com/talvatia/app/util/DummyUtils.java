/*
 * Builds sample messages, trade records and rewards for dummy mode without any network call.
 * Messages and rewards get fixed ids 1 to count and are written through DbUtils, so calling again
 * with the same count rewrites the same rows instead of adding more; trades are only returned to
 * the caller.
 */
package com.talvatia.app.util;

import com.talvatia.app.data.MsgDao;
import com.talvatia.app.data.ProfitDao;
import com.talvatia.app.table.Msg;
import com.talvatia.app.table.Profit;
import com.talvatia.app.table.Trade;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample rows for DataCenter's dummy mode, made without the server.
 */
public class DummyUtils {
    /**
     * One day in milliseconds, 86,400,000; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Stores count messages, ids 1 to count; odd ids are system notices.
     */
    public static void makeMsgs(int count) {
        List<Msg> msgs = new ArrayList<Msg>();
        for (int i = 1; i <= count; i++) {
            Msg msg = new Msg();
            msg.setId(i);
            msg.setTitle("消息" + i);
            msg.setContent("<p>消息" + i + "</p>");
            msg.setIsSys(i % 2 == 1);
            msgs.add(msg);
        }
        DbUtils.saveOrUpdateAll(new MsgDao(), msgs);
    }

    /**
     * Returns count records, alternating top-ups (in) and withdrawals (out); nothing is stored.
     */
    public static List<Trade> makeTrades(int count) {
        List<Trade> trades = new ArrayList<Trade>();
        for (int i = 1; i <= count; i++) {
            boolean in = i % 2 == 1;
            Trade trade = new Trade();
            trade.setDesc(in ? "充值" : "提现");
            // The fee grows with the index: record 3 is a top-up of 300, record 4 a withdrawal of
            // 400.
            trade.setFee(100f * i);
            trade.setDirection(in);
            trades.add(trade);
        }
        return trades;
    }

    /**
     * Stores count rewards, ids 1 to count, each valid for 30 days from now.
     */
    public static void makeProfits(int count) {
        // Read once, so every reward in the batch has the same created and validTo times.
        long now = System.currentTimeMillis();
        List<Profit> profits = new ArrayList<Profit>();
        for (int i = 1; i <= count; i++) {
            Profit profit = new Profit();
            profit.setId(i);
            profit.setName("红包" + i);
            profit.setInterest(i);
            profit.setCreated(now);
            // 30 days is 2,592,000,000 ms, beyond int range, which the long DAY keeps correct.
            profit.setValidTo(now + 30 * DAY);
            profits.add(profit);
        }
        DbUtils.saveOrUpdateAll(new ProfitDao(), profits);
    }
}
