/*
 * Binds MyInvestDetailActivity's toolbar views and its eight figure TextViews to
 * activity_myinvest_detail when ButterKnife.inject(this) runs, and reset clears them. The only
 * click bound is the back button, which calls goBack; the figure views are plain fields. The
 * toolbar title and right button are optional lookups and may stay null. Each required lookup
 * throws when its id is missing from the layout, and its description names the field in that
 * error.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyInvestDetailActivity$$ViewInjector<T extends MyInvestDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // Looked up as required because goBack is bound to it.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.goBack(v);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        // Each required lookup stands on its own, so a layout without one of these ids fails at
        // that line and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_pct, "field 'tvPct'");
        target.tvPct = finder.castView(view, R.id.tv_pct, "field 'tvPct'");
        view = finder.findRequiredView(source, R.id.tv_created, "field 'tvCreated'");
        target.tvCreated = finder.castView(view, R.id.tv_created, "field 'tvCreated'");
        view = finder.findRequiredView(source, R.id.tv_todate, "field 'tvTodate'");
        target.tvTodate = finder.castView(view, R.id.tv_todate, "field 'tvTodate'");
        view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
        view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
        target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    }

    /**
     * Nulls every field that inject set; the back button's click listener stays on its view.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.tvName = null;
        target.tvAmount = null;
        target.tvPct = null;
        target.tvCreated = null;
        target.tvTodate = null;
        target.tvDuration = null;
        target.tvIncome = null;
        target.tvSum = null;
    }
}
