/*
 * Binds the real-name screen's toolbar, input fields and auth button to RnameAuthActivity, wiring
 * goBack and auth as click handlers, and nulls those fields on reset. txtTbMid and btnTbRight are
 * optional lookups and may be left null. Every other id is required, and a missing one throws with
 * its quoted description. castView converts each view to its field's type, for example EditText
 * for etRname and FButton for btnAuth.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.hoang8f.widget.FButton;

public class RnameAuthActivity$$ViewInjector <T extends com.talvatia.app.RnameAuthActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // Required because goBack is bound to it, even though the field is @Optional.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        // The debouncing listener lets a burst of quick taps reach goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.goBack(clicked);
            }
        });
        view = finder.findOptionalView(source, R.id.btn_tb_right, null);
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view = finder.findRequiredView(source, R.id.et_rname, "field 'etRname'");
        target.etRname = finder.castView(view, R.id.et_rname, "field 'etRname'");
        view = finder.findRequiredView(source, R.id.et_id, "field 'etId'");
        target.etId = finder.castView(view, R.id.et_id, "field 'etId'");
        view = finder.findRequiredView(source, R.id.tv_rname, "field 'tvRname'");
        target.tvRname = finder.castView(view, R.id.tv_rname, "field 'tvRname'");
        // One required lookup serves both the btnAuth field and the auth handler, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.btn_main, "field 'btnAuth' and method 'auth'");
        target.btnAuth = finder.castView(view, R.id.btn_main, "field 'btnAuth'");
        // auth receives the tapped button itself, which is the view it disables.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.auth(clicked);
            }
        });
    }

    /**
     * Only the seven fields are nulled here; the click listeners that inject attached to the views
     * stay in place.
     */
    @Override public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.etRname = null;
        target.etId = null;
        target.tvRname = null;
        target.btnAuth = null;
    }
}
