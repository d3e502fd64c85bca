/*
 * Binds PostActivity's toolbar views and two text fields into its fields and wires their
 * callbacks. The left and right toolbar buttons call goBack and tryPost through debounced click
 * listeners, and every finished edit of either field calls updateSubmitState.
 */
package com.talvatia.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PostActivity$$ViewInjector<T extends PostActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.txtTbMid = finder.castView(
        finder.findOptionalView(source, R.id.txt_tb_mid, null), R.id.txt_tb_mid, "field 'txtTbMid'");
    // This view is required because goBack is bound to it, so inject throws if the layout lacks
    // it.
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    // Debounced, so rapid repeat taps on back call goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack(v);
      }
    });
    // This view is required here because tryPost is bound to it, even though PostActivity marks
    // the field optional.
    view = finder.findRequiredView(source, R.id.btn_tb_right, "method 'tryPost'");
    target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tryPost(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'check'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only the after-change callback is used and the other two are empty, so updateSubmitState
      // sees each edit once it has been applied.
      @Override
      public void afterTextChanged(Editable editable) {
        target.updateSubmitState(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    });
    // Same wiring as the title field, so an edit to either field re-checks both.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'check'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.updateSubmitState(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    });
  }

  @Override
  public void reset(T target) {
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.etTitle = null;
    target.etContent = null;
  }
}
