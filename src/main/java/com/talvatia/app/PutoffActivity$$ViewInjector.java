/*
 * Binds the withdrawal screen's views into PutoffActivity and wires its three click handlers.
 * inject looks each view up in source through the finder, casts it to the field's type and stores
 * it. The title and right toolbar button are optional lookups that leave the field null when
 * absent; every other view is required, and the given description string is what the finder
 * reports if it is missing. Clicks go from btn_tb_left to goBack, btn_main to preSubmit and
 * rl_bank to toBank. reset nulls the same sixteen fields that inject sets.
 */
package com.talvatia.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatia.app.widget.MFButton;

public class PutoffActivity$$ViewInjector<T extends PutoffActivity>
        implements
        ButterKnife.Injector<T> {
    @Override
    public void inject(
            ButterKnife.Finder finder, T activity, Object source) {
        // Optional lookup: passing null as the description means a missing title view yields null,
        // and castView passes that null through to the field.
        activity.txtTbMid = ((TextView) finder.castView(finder.findOptionalView(source,
                R.id.txt_tb_mid,
                null),
                R.id.txt_tb_mid,
                "field 'txtTbMid'"));

        // btn_tb_left is fetched as a required view even though its field is optional, because the
        // goBack click binding needs the view to exist; the same View then feeds both the field
        // and the listener.
        View view = finder.findRequiredView(source,
                R.id.btn_tb_left,
                "method 'goBack'");

        activity.btnTbLeft = ((TextView) finder.castView(view,
                R.id.btn_tb_left,
                "field 'btnTbLeft'"));
        view.setOnClickListener(new PutoffActivity$$ViewInjector$1(this,
                activity));
        activity.btnTbRight = ((TextView) finder.castView(finder.findOptionalView(source,
                R.id.btn_tb_right,
                null),
                R.id.btn_tb_right,
                "field 'btnTbRight'"));
        activity.tvAmount = ((TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_amount,
                "field 'tvAmount'"),
                R.id.tv_amount,
                "field 'tvAmount'"));
        activity.llAccount = ((LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.ll_account,
                "field 'llAccount'"),
                R.id.ll_account,
                "field 'llAccount'"));
        activity.tvCardName = ((TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_card_name,
                "field 'tvCardName'"),
                R.id.tv_card_name,
                "field 'tvCardName'"));
        activity.tvBank = ((TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_bank,
                "field 'tvBank'"),
                R.id.tv_bank,
                "field 'tvBank'"));
        activity.ivArrow = ((ImageView) finder.castView(finder.findRequiredView(source,
                R.id.iv_arrow,
                "field 'ivArrow'"),
                R.id.iv_arrow,
                "field 'ivArrow'"));
        activity.tvAmountName = ((TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_amount_name,
                "field 'tvAmountName'"),
                R.id.tv_amount_name,
                "field 'tvAmountName'"));
        // etAmount and etPaypwd are cast to EditText and the other text views to TextView, so a
        // layout that changes a widget's type fails here at cast time.
        activity.etAmount = ((EditText) finder.castView(finder.findRequiredView(source,
                R.id.et_amount,
                "field 'etAmount'"),
                R.id.et_amount,
                "field 'etAmount'"));
        activity.tvCanPutoff = ((TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_can_putoff,
                "field 'tvCanPutoff'"),
                R.id.tv_can_putoff,
                "field 'tvCanPutoff'"));
        activity.tvPaypwdName = ((TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_paypwd_name,
                "field 'tvPaypwdName'"),
                R.id.tv_paypwd_name,
                "field 'tvPaypwdName'"));
        activity.etPaypwd = ((EditText) finder.castView(finder.findRequiredView(source,
                R.id.et_paypwd,
                "field 'etPaypwd'"),
                R.id.et_paypwd,
                "field 'etPaypwd'"));
        activity.tvForgetPaypwd = ((TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_forget_paypwd,
                "field 'tvForgetPaypwd'"),
                R.id.tv_forget_paypwd,
                "field 'tvForgetPaypwd'"));

        // btn_main is looked up once and serves both the btnMain field and the preSubmit listener,
        // so the description names both uses. The rl_bank row further down is bound only for its
        // click and gets no field.
        View view1 = finder.findRequiredView(source,
                R.id.btn_main,
                "field 'btnMain' and method 'preSubmit'");

        // The layout's btn_main must be an MFButton or this cast fails.
        activity.btnMain = ((MFButton) finder.castView(view1,
                R.id.btn_main,
                "field 'btnMain'"));
        view1.setOnClickListener(new PutoffActivity$$ViewInjector$2(this,
                activity));
        activity.swipeMain = ((SwipeRefreshLayout) finder.castView(finder.findRequiredView(source,
                R.id.swipe_main,
                "field 'swipeMain'"),
                R.id.swipe_main,
                "field 'swipeMain'"));
        ((View) finder.findRequiredView(source,
                R.id.rl_bank,
                "method 'toBank'")).setOnClickListener(new PutoffActivity$$ViewInjector$3(this,
                activity));
    }

    /**
     * Clears every view reference that inject stored so the activity no longer holds the views;
     * the click listeners stay attached to the views themselves.
     */
    @Override
    public void reset(
            T activity) {
        activity.txtTbMid = null;
        activity.btnTbLeft = null;
        activity.btnTbRight = null;
        activity.tvAmount = null;
        activity.llAccount = null;
        activity.tvCardName = null;
        activity.tvBank = null;
        activity.ivArrow = null;
        activity.tvAmountName = null;
        activity.etAmount = null;
        activity.tvCanPutoff = null;
        activity.tvPaypwdName = null;
        activity.etPaypwd = null;
        activity.tvForgetPaypwd = null;
        activity.btnMain = null;
        activity.swipeMain = null;
    }
}
