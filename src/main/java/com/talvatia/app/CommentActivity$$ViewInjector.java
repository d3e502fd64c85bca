/*
 * Binds CommentActivity's toolbar views and content editor to its fields and wires their
 * listeners. The left and right toolbar buttons forward clicks to goBack and tryPost, and the
 * editor forwards each finished edit to onContentChanged. inject needs a view tree that already
 * holds the required ids, and reset clears every field it set.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

public class CommentActivity$$ViewInjector<T extends com.talvatia.app.CommentActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The middle title is looked up as optional, so a layout without it leaves txtTbMid null
        // instead of failing.
        view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
        target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
        // This id is required because goBack is bound to it. A missing id makes inject throw, even
        // though the field itself is marked optional.
        view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
        target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.goBack(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_tb_right, "method 'tryPost'");
        target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.tryPost(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'check'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        ((android.widget.TextView) view).addTextChangedListener(
                new android.text.TextWatcher() {
                    @Override
                    public void onTextChanged(
                            java.lang.CharSequence s,
                            int start,
                            int before,
                            int count
                    ) {
                    }

                    @Override
                    public void beforeTextChanged(
                            java.lang.CharSequence s,
                            int start,
                            int count,
                            int after
                    ) {
                    }

                    // Only this callback forwards anything, which matches the AFTER_TEXT_CHANGED
                    // callback declared on onContentChanged; the two callbacks above are left
                    // empty.
                    @Override
                    public void afterTextChanged(
                            android.text.Editable s
                    ) {
                        target.onContentChanged(s);
                    }
                });
    }

    /**
     * Nulls the four bound fields so the activity keeps no references to the released views.
     */
    @Override
    public void reset(T target) {
        target.txtTbMid = null;
        target.btnTbLeft = null;
        target.btnTbRight = null;
        target.etContent = null;
    }
}
