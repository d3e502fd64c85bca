/*
 * Binds ContactActivity's toolbar views, its contact list and its introduction text to the
 * activity's fields, and sends left-button clicks to goBack. Only the middle title and the right
 * button may be missing; the other three ids must exist or inject throws.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

public class ContactActivity$$ViewInjector<T extends ContactActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.goBack(v);
                    }
                });
        // No method is bound to the right button, so it is looked up as optional and may stay
        // null.
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.list_safety, "field 'listSafety'");
        target.listSafety = finder.castView(view, R.id.list_safety, "field 'listSafety'");
        view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
        target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
    }

    /**
     * Clears all five fields that inject set.
     */
    @Override
    public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.listSafety = null;
        target.tvMain = null;
    }
}
