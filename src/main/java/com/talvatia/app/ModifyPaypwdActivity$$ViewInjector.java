/*
 * Binds the views of a ModifyPaypwdActivity to its fields and attaches click handlers. inject
 * resolves each id against source, casts the view and assigns it to target. It adds debouncing
 * listeners to the back button, the forgot-password text and the main button, which call goBack,
 * goForget and modifyPaypwd. reset clears all eight fields that inject assigns.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.widget.MFButton;

public class ModifyPaypwdActivity$$ViewInjector<T extends ModifyPaypwdActivity> implements ButterKnife.Injector<T> {

    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // txt_tb_mid and btn_tb_right are looked up as optional and may leave their fields null;
        // every other view here is required.
        target.txtTbMid = finder.castView(finder.findOptionalView(source, R.id.txt_tb_mid, null), R.id.txt_tb_mid, "field 'txtTbMid'");
        // btn_tb_left is required because its click handler is bound, and a missing view fails
        // with this description.
        final View view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clicked) {
                target.goBack(clicked);
            }
        });
        target.btnTbRight = finder.castView(finder.findOptionalView(source, R.id.btn_tb_right, null), R.id.btn_tb_right, "field 'btnTbRight'");
        target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
        target.etNewpwd = finder.castView(finder.findRequiredView(source, R.id.et_newpwd, "field 'etNewpwd'"), R.id.et_newpwd, "field 'etNewpwd'");
        target.etRepeatpwd = finder.castView(finder.findRequiredView(source, R.id.et_repeatpwd, "field 'etRepeatpwd'"), R.id.et_repeatpwd, "field 'etRepeatpwd'");
        final View forgetView = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'goForget'");
        target.tvForget = finder.castView(forgetView, R.id.tv_forget, "field 'tvForget'");
        forgetView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clicked) {
                target.goForget(clicked);
            }
        });
        // Clicks on the main button run modifyPaypwd on the target, which starts validation and
        // the change request.
        final View mainView = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'modifyPaypwd'");
        target.btnMain = finder.castView(mainView, R.id.btn_main, "field 'btnMain'");
        mainView.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View clicked) {
                target.modifyPaypwd(clicked);
            }
        });
    }

    /**
     * Clears the same set of fields that inject filled, so the activity holds no views after
     * reset.
     */
    public void reset(final T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.etPwd = null;
        target.etNewpwd = null;
        target.etRepeatpwd = null;
        target.tvForget = null;
        target.btnMain = null;
    }
}
