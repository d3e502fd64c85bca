/*
 * Fills a bank row's ViewHolder with its icon and name views, both required; reset clears them.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

public class BankPickActivity$ViewHolder$$ViewInjector<T extends BankPickActivity.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Looked up in the row view passed as source, not in the activity.
        view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
        target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
        view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
        target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    }

    @Override public void reset(T target) {
        target.ivBank = null;
        target.tvBank = null;
    }
}
