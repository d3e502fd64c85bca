/*
 * Fills ActDetailActivity's view fields from the views with matching ids in source and hooks the
 * back button up to goBack; reset sets the same fields back to null. ButterKnife.inject(this) in
 * the activity's onCreate triggers this after setContentView, so the content and toolbar views
 * must already exist by then.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActDetailActivity$$ViewInjector<T extends ActDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // An optional id may be missing: findOptionalView then returns null and the field stays
        // null.
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // The back button is looked up as required because a click listener is attached to it; if
        // it is absent, the injection fails with the given description.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // The debouncing listener drops rapid repeat clicks, and goBack disables the button as
        // well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.goBack(v);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        // The five amount TextViews are required; if one is missing, inject fails and the message
        // names the field.
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_availiable, "field 'tvAvailiable'");
        target.tvAvailiable = finder.castView(view, R.id.tv_availiable, "field 'tvAvailiable'");
        view = finder.findRequiredView(source, R.id.tv_invest, "field 'tvInvest'");
        target.tvInvest = finder.castView(view, R.id.tv_invest, "field 'tvInvest'");
        view = finder.findRequiredView(source, R.id.tv_frozen, "field 'tvFrozen'");
        target.tvFrozen = finder.castView(view, R.id.tv_frozen, "field 'tvFrozen'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    }

    /**
     * Drops every reference, so the activity no longer holds the views.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.tvAmount = null;
        target.tvAvailiable = null;
        target.tvInvest = null;
        target.tvFrozen = null;
        target.tvIncome = null;
    }
}
