/*
 * Runs when onCreate calls ButterKnife.inject(this). It finds each view, casts it to the declared
 * field type, and sets DebouncingOnClickListeners on four ids, each forwarding to one activity
 * method. hideSoft is reached from two views, the toolbar title and fl_top, so a tap on either
 * closes the keyboard. Only btn_tb_right is optional here.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.widget.MFButton;

/**
 * Binds SetPayPwdActivity's fields and click methods to the views of its layout.
 */
public class SetPayPwdActivity$$ViewInjector<T extends SetPayPwdActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required here, unlike on the other screens, because hideSoft is bound to the title.
        view = finder.findRequiredView(source, R.id.txt_tb_mid, "method 'hideSoft'");
        // The explicit casts match the declared field types; if the view has a different type,
        // castView fails with the given description.
        target.txtTbMid = (TextView) finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.hideSoft(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = (TextView) finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        // The only optional lookup in this injector; a null is stored as is.
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = (TextView) finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.et_cap, "field 'etCap'");
        target.etCap = (EditText) finder.castView(view, R.id.et_cap, "field 'etCap'");
        // tvRepeat both shows the countdown and is clicked to ask for a code.
        view = finder.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat' and method 'getCap'");
        target.tvRepeat = (TextView) finder.castView(view, R.id.tv_repeat, "field 'tvRepeat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.getCap(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_paypwd, "field 'etPaypwd'");
        target.etPaypwd = (EditText) finder.castView(view, R.id.et_paypwd, "field 'etPaypwd'");
        view = finder.findRequiredView(source, R.id.et_repeatpwd, "field 'etRepeatpwd'");
        target.etRepeatpwd = (EditText) finder.castView(view, R.id.et_repeatpwd, "field 'etRepeatpwd'");
        // setPaypwd disables this button itself and enables it again only when a check fails.
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'setPaypwd'");
        target.btnMain = (MFButton) finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setPaypwd(p0);
            }
        });
        // fl_top has no field; it only routes clicks to hideSoft.
        view = finder.findRequiredView(source, R.id.fl_top, "method 'hideSoft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.hideSoft(p0);
            }
        });
    }

    /**
     * Clears the fields that inject set; the listeners, including the one on fl_top, stay on their
     * views.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.tvMobile = null;
        target.etCap = null;
        target.tvRepeat = null;
        target.etPaypwd = null;
        target.etRepeatpwd = null;
        target.btnMain = null;
    }
}
