/*
 * Binds the reward screen's views to the RewardActivity fields, wires the back button to goBack,
 * and nulls those fields again on reset. inject looks up each id in source through the finder.
 * Optional lookups pass a null description and may leave a field null, while required lookups
 * throw with the quoted description when the id is absent. castView converts each found view to
 * the field's declared type. reset clears the same seven fields that inject assigns, so a field
 * added to one method has to be added to the other.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class RewardActivity$$ViewInjector <T extends com.talvatia.app.RewardActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // Required despite @Optional on the field, because goBack is bound to this view. The
        // description names the method for the error message.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap reaches goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.goBack(clicked);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.list_record, "field 'listRecord'");
        target.listRecord = finder.castView(view, R.id.list_record, "field 'listRecord'");
        view = finder.findRequiredView(source, R.id.line_red, "field 'lineRed'");
        // lineRed is declared as a plain View, so the found view is assigned directly with no
        // cast.
        target.lineRed = view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    }

    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.listRecord = null;
        target.lineRed = null;
        target.tvMoney = null;
        target.tvIncome = null;
    }
}
