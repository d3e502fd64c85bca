/*
 * Wires InvestDetailActivity's view fields and its two click methods to the views of
 * activity_invest_detail when ButterKnife.inject(this) runs in onCreate, and reset clears them
 * again. The toolbar title and right button are optional lookups, so a null from findOptionalView
 * is stored as is. Every other lookup is required, and the string passed with it names the field
 * or method in the error raised when the view is missing. Each click passes through a
 * DebouncingOnClickListener into the activity's own method.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InvestDetailActivity$$ViewInjector<T extends InvestDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // Looked up as required because goBack is bound to it, so the description names the method
        // rather than the field.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.goBack(v);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
        view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
        target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'toBuy'");
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        // btn_main carries both the field and toBuy, and toBuy also disables the button itself
        // while it runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.toBuy(v);
            }
        });
    }

    /**
     * Nulls every field that inject set, so the activity no longer refers to the views; the
     * listeners set in inject stay on their views.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.tvName = null;
        target.tvIncome = null;
        target.tvDuration = null;
        target.tvMin = null;
        target.tvAmount = null;
        target.btnMain = null;
    }
}
