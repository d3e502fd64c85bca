/*
 * Binds the icon and text views of one contact row to a ViewHolder. Both ids are required, so the
 * row layout must contain them, and reset nulls the two fields again.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

public class ContactActivity$ViewHolder$$ViewInjector<T extends ContactActivity.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_safety, "field 'ivSafety'");
        target.ivSafety = finder.castView(view, R.id.iv_safety, "field 'ivSafety'");
        view = finder.findRequiredView(source, R.id.tv_safety, "field 'tvSafety'");
        target.tvSafety = finder.castView(view, R.id.tv_safety, "field 'tvSafety'");
    }

    @Override
    public void reset(T target) {
        target.ivSafety = null;
        target.tvSafety = null;
    }
}
