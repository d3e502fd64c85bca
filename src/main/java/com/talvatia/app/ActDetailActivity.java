/*
 * Shows the account's total, usable balance, invested amount, frozen funds and interest as money
 * labels. initStage binds whatever DataCenter returns straight away. While the screen is resumed,
 * accountReceiver listens for "get_accountinfo": on success it rebinds from GoldApp's account, and
 * on failure it shows the message. BaseActivity calls regCasts and unregCasts from onResume and
 * onPause, so a broadcast that arrives during a pause is never seen.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.AccountInfo;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.SystemUtils;

/**
 * Asset detail of the account (AccountFragment's header): total, usable balance, invested,
 * frozen and interest. The cached figures show at once; "get_accountinfo" redraws them.
 */
public class ActDetailActivity extends BaseActivity {

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_availiable)
    TextView tvAvailiable;
    @InjectView(R.id.tv_invest)
    TextView tvInvest;
    @InjectView(R.id.tv_frozen)
    TextView tvFrozen;
    @InjectView(R.id.tv_income)
    TextView tvIncome;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        // Disabling the button stops a second tap from finishing the screen twice; onResume turns
        // it back on.
        v.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_detail);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        // Runs from onCreate after injection, so the TextViews are already set when bindAccount
        // writes to them.
        bindAccount(DataCenter.getAccountInfoChecked(true));
    }

    private void bindAccount(AccountInfo info) {
        // Each line is a fixed label followed by FormatUtils.formatMoney of the matching
        // AccountInfo amount.
        tvAmount.setText("总资产：￥" + FormatUtils.formatMoney(info.getTotal()));
        tvAvailiable.setText("可用余额：￥" + FormatUtils.formatMoney(info.getUsableBalance()));
        tvInvest.setText("在投金额：￥" + FormatUtils.formatMoney(info.getTotalInvest()));
        tvFrozen.setText("冻结资金：￥" + FormatUtils.formatMoney(info.getFrozenFund()));
        tvIncome.setText("利息收入：￥" + FormatUtils.formatMoney(info.getTotalInterest()));
    }

    private final BroadcastReceiver accountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                // On success the new figures are read from GoldApp, not from the intent.
                bindAccount(GoldApp.getInstance().getAccountInfo());
            } else {
                msg(getMsg(intent));
            }
        }
    };

    @Override
    public void initTb() {
        // Called from BaseActivity.setContentView: sets the icon-and-text toolbar layout with this
        // screen's title and an empty right text.
        setToolbar(R.layout.tb_ic_txt, R.string.title_act_detail, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // super.regCasts keeps the shared timeout and notice receivers registered alongside this
        // one.
        SystemUtils.registerReceiverCompat(accountReceiver, "get_accountinfo", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(accountReceiver, this);
    }
}
