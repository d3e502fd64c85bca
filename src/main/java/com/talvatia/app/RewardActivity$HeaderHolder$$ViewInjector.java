/*
 * Looks up the header holder's two text views by id in source, throwing with the quoted field name
 * if either is absent, and reset nulls both fields again.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RewardActivity$HeaderHolder$$ViewInjector <T extends RewardActivity.HeaderHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'");
        target.tvIncome = finder.castView(view, R.id.tv_income, "field 'tvIncome'");
    }

    @Override public void reset(T target) {
        target.tvMoney = null;
        target.tvIncome = null;
    }
}
