/*
 * Binds VipActivity's four views from the source and forwards clicks on btn_tb_left and btn_main
 * to goBack and openVip through ButterKnife's debouncing listeners; reset clears the same four
 * fields.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VipActivity$$ViewInjector<T extends VipActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // txt_tb_mid and btn_tb_right are looked up as optional because no click method binds to
        // them, while btn_tb_left and btn_main are required, so a missing one raises an error that
        // quotes the given description.
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.goBack(
                    p0
            );
                }
            });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'openVip'");
        // Cast to the field's type, which is FButton in VipActivity.
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.openVip(
                    p0
            );
                }
            });
    }

    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.btnMain = null;
    }
}
