/*
 * Fills BankPickActivity's toolbar fields and listBank from the views with matching ids in source
 * and hooks the back button up to goBack; reset sets the same fields back to null.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BankPickActivity$$ViewInjector<T extends BankPickActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // Required because the click listener is attached to it, while the other two toolbar ids
        // may be missing and leave their fields null.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.goBack(v);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        // The list is required; without it inject fails and the message names listBank.
        view = finder.findRequiredView(source, R.id.list_bank, "field 'listBank'");
        target.listBank = finder.castView(view, R.id.list_bank, "field 'listBank'");
    }

    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.listBank = null;
    }
}
