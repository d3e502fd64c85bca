/*
 * Binds the views of a DealSetActivity to its fields and wires their events to its handler
 * methods. inject looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on target. Where a method is bound to the view, it then attaches a listener
 * that forwards to that method on the same target. reset sets the fields back to null. Views
 * looked up as optional may leave their field null, while a required view missing from source
 * fails inside the Finder with the quoted description, so inject must run after the layout is in
 * place.
 */
package com.talvatia.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * apt通过注解生成一个该类，该类为{@link butterknife.ButterKnife.Injector}的实现类
 */
public class DealSetActivity$$ViewInjector<T extends com.talvatia.app.DealSetActivity> implements ButterKnife.Injector<T> {

    /**
     * Order matters only within each view: the field is set before its listener is attached. Every
     * listener captures target, so events reach that same activity instance for as long as the
     * view keeps the listener.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Optional lookup: when the layout has no txt_tb_mid, null is cast and stored, so code
        // that uses txtTbMid must allow for null.
        target.txtTbMid = finder.castView((android.view.View) finder.findOptionalView(source, R.id.txt_tb_mid, null), R.id.txt_tb_mid, "field 'txtTbMid'");
        View view;
        // Required here because goBack is bound to it, even though the field is marked
        // @Optional. onResume calls it without a null check.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // Further clicks are ignored until the main thread has handled this one, which guards
        // goBack against a double tap.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.goBack(
                        p0
                );
            }
        });
        // Same optional lookup as txtTbMid; no method is bound to this view, so a null result is
        // simply stored.
        target.btnTbRight = finder.castView((android.view.View) finder.findOptionalView(source, R.id.btn_tb_right, null), R.id.btn_tb_right, "field 'btnTbRight'");
        // Required lookup: if tv_amount is absent the Finder fails with the given description
        // instead of returning null, so this field is non-null once inject returns.
        target.tvAmount = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
        // One lookup serves both the field and the watcher, which is why the description names
        // both. The view is cast to TextView for the watcher and to the field's own type for
        // etNum.
        view = finder.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'onInput'");
        target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            // Only this callback forwards, matching the AFTER_TEXT_CHANGED callback declared on
            // onInput; the other two are required by TextWatcher and do nothing. onInput runs
            // after every edit, including one that clears the field.
            @Override
            public void afterTextChanged(
                    Editable p0
            ) {
                target.onInput(
                        p0
                );
            }
        });
        target.tvWallet = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet'"), R.id.tv_wallet, "field 'tvWallet'");
        // Clicks on tv_putin reach putIn through the same debouncing listener type used for
        // btn_tb_left.
        view = finder.findRequiredView(source, R.id.tv_putin, "field 'tvPutin' and method 'putIn'");
        target.tvPutin = finder.castView(view, R.id.tv_putin, "field 'tvPutin'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.putIn(
                        p0
                );
            }
        });
        target.etPaypwd = finder.castView((android.view.View) finder.findRequiredView(source, R.id.et_paypwd, "field 'etPaypwd'"), R.id.et_paypwd, "field 'etPaypwd'");
        // This listener is not debounced. onCheckedChanged fires on every state change, including
        // ones made through setChecked in code, and passes both the button and its new state to
        // agree.
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'agree'");
        target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.agree(
                        p0, p1
                );
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'toForget'");
        target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.toForget(
                        p0
                );
            }
        });
        target.rlAgree = finder.castView((android.view.View) finder.findRequiredView(source, R.id.rl_agree, "field 'rlAgree'"), R.id.rl_agree, "field 'rlAgree'");
        // Clicks on btn_main go to preSubmit through the same debouncing listener type as the
        // other click bindings.
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'preSubmit'");
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.preSubmit(
                        p0
                );
            }
        });
        target.tvIncome = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
        target.tvAgree = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'"), R.id.tv_agree, "field 'tvAgree'");
    }

    /**
     * Only the fields are cleared; the listeners attached in inject stay on the views and still
     * hold a reference to target.
     */
    @Override
    public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.tvAmount = null;
        target.etNum = null;
        target.tvWallet = null;
        target.tvPutin = null;
        target.etPaypwd = null;
        target.cbAgree = null;
        target.tvForget = null;
        target.rlAgree = null;
        target.btnMain = null;
        target.tvIncome = null;
        target.tvAgree = null;
    }

}
