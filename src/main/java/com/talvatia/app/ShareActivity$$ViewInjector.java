/*
 * Connects ShareActivity's toolbar fields, tvNumber and btnMain to activity_share during
 * ButterKnife.inject(this). Debouncing listeners bind the back button to goBack and the main
 * button to invite. The title and right button are optional lookups and may be null, and reset
 * clears all five fields.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareActivity$$ViewInjector<T extends ShareActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.goBack(v);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        // Required because the activity uses btnMain and invite is bound to it.
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'invite'");
        target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.invite(v);
            }
        });
    }

    /**
     * The listeners set in inject stay on their views after the fields are cleared.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.tvNumber = null;
        target.btnMain = null;
    }
}
