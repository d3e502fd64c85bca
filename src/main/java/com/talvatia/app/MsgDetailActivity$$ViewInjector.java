/*
 * Populates MsgDetailActivity's toolbar views, title and content text views and WebView through
 * the finder, and clears them again in reset.
 */
package com.talvatia.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds MsgDetailActivity's views. tv_title, tv_content, wv_content and btn_tb_left are required,
 * so inject throws if any is missing from the layout. btn_tb_left is required because goBack is
 * bound to it.
 */
public class MsgDetailActivity$$ViewInjector<T extends MsgDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T activity, Object source) {
        View view;
        // txt_tb_mid and btn_tb_right are looked up as optional, so their fields stay null when
        // the layout lacks them.
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        activity.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        activity.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // Back taps go to goBack through ButterKnife's debouncing listener, which drops rapid
        // repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.goBack(view);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        activity.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        activity.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        activity.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
        activity.wvContent = finder.castView(view, R.id.wv_content, "field 'wvContent'");
    }

    @Override
    public void reset(T activity) {
        activity.txtTbMid = null;
        activity.btnTbLeft = null;
        activity.btnTbRight = null;
        activity.tvTitle = null;
        activity.tvContent = null;
        activity.wvContent = null;
    }
}
