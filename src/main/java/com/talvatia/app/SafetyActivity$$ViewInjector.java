/*
 * Binds the views of a SafetyActivity to its fields and wires the left toolbar button's click to
 * goBack. inject resolves each id in source through the finder; reset clears every field it set.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SafetyActivity$$ViewInjector<T extends SafetyActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title view is optional, so a layout without it leaves txtTbMid null instead of
        // failing.
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // Required despite the field's @Optional, because goBack is bound to it; a layout
        // without it makes inject throw.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // The debouncing listener drops clicks that arrive in quick succession, so goBack is not
        // run twice for one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack(v);
      }
    });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        // The list and the main text view are required, so their fields are never null after
        // inject returns.
        view = finder.findRequiredView(source, R.id.list_safety, "field 'listSafety'");
        target.listSafety = finder.castView(view, R.id.list_safety, "field 'listSafety'");
        view = finder.findRequiredView(source, R.id.tv_main, "field 'tvMain'");
        target.tvMain = finder.castView(view, R.id.tv_main, "field 'tvMain'");
    }

    /**
     * Nulls the same five fields that inject sets, so the target no longer holds references to its
     * views.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.listSafety = null;
        target.tvMain = null;
    }
}
