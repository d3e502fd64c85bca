/*
 * Binds MsgCenterActivity's toolbar views, pager and tab strip into its fields and attaches goBack
 * to the back button. reset later nulls the same five fields. inject runs inside
 * ButterKnife.inject, so the activity must have set its content view first.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.widget.CustomPSTS;
import com.talvatia.app.widget.FalseViewPager;

public class MsgCenterActivity$$ViewInjector<T extends MsgCenterActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T activity, Object source) {
        View view;
        // Optional lookups pass a null description and leave the field null when the layout lacks
        // the view.
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        activity.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        activity.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // The debouncing listener drops rapid repeat taps before they reach goBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.goBack(view);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        activity.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        // vpMain and pstsMain are required, so inject throws if either id is missing. initStage
        // relies on this because it uses both fields without null checks.
        view = finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
        activity.vpMain = finder.castView(view, R.id.vp_main, "field 'vpMain'");
        view = finder.findRequiredView(source, R.id.psts_main, "field 'pstsMain'");
        activity.pstsMain = finder.castView(view, R.id.psts_main, "field 'pstsMain'");
    }

    @Override
    public void reset(T activity) {
        activity.txtTbMid = null;
        activity.btnTbLeft = null;
        activity.btnTbRight = null;
        activity.vpMain = null;
        activity.pstsMain = null;
    }
}
