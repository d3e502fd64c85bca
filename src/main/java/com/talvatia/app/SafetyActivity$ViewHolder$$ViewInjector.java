/*
 * Binds the icon and label views of one safety list row to a ViewHolder. Both are required, so
 * inject fails on a row layout that lacks either one; reset clears both fields again.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

public class SafetyActivity$ViewHolder$$ViewInjector<T extends SafetyActivity.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_safety, "field 'ivSafety'");
        target.ivSafety = finder.castView(view, R.id.iv_safety, "field 'ivSafety'");
        view = finder.findRequiredView(source, R.id.tv_safety, "field 'tvSafety'");
        target.tvSafety = finder.castView(view, R.id.tv_safety, "field 'tvSafety'");
    }

    @Override public void reset(T target) {
        target.ivSafety = null;
        target.tvSafety = null;
    }
}
