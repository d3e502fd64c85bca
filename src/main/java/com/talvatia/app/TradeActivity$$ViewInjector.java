/*
 * Binds TradeActivity's views for a given source: each id is looked up through the finder, cast to
 * the field's type and stored in the target. Three of the views also get click listeners that
 * forward to target methods. Each listener is attached right after its lookup, while the shared
 * view variable still holds that view. reset nulls the same eight fields.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TradeActivity$$ViewInjector<T extends TradeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Looked up as required, not optional, because toggleCata is bound to it; a missing id
        // raises an error that quotes this description.
        view = finder.findRequiredView(source, R.id.txt_tb_mid, "method 'toggleCata'");
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    // The clicked view is cast to TextView so toggleCata can read and change its
                    // tag.
                    target.toggleCata(
                    (TextView) finder.castParam(p0, "doClick", 0, "toggleCata", 0)
            );
                }
            });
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
        // The optional lookup is used because no click method binds to btn_tb_right, so no error
        // description is needed here.
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.list_record, "field 'listRecord'");
        target.listRecord = finder.castView(view, R.id.list_record, "field 'listRecord'");
        view = finder.findRequiredView(source, R.id.list_cata, "field 'listCata'");
        target.listCata = finder.castView(view, R.id.list_cata, "field 'listCata'");
        view = finder.findRequiredView(source, R.id.ll_cata, "field 'llCata'");
        target.llCata = finder.castView(view, R.id.ll_cata, "field 'llCata'");
        view = finder.findRequiredView(source, R.id.sp_bottom, "field 'spBottom' and method 'spaceClick'");
        // Stored without castView because the field is a plain View.
        target.spBottom = view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.spaceClick(
                    p0
            );
                }
            });
        view = finder.findRequiredView(source, R.id.line_red, "field 'lineRed'");
        target.lineRed = view;
    }

    /**
     * Drops each view reference set by inject; the click listeners stay on the views.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.listRecord = null;
        target.listCata = null;
        target.llCata = null;
        target.spBottom = null;
        target.lineRed = null;
    }
}
