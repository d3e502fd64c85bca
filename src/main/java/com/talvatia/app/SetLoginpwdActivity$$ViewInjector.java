/*
 * Binds SetLoginpwdActivity's views and click handlers from a finder source, and clears the view
 * fields again on reset. inject looks up each id and casts it into the matching target field.
 * Where a handler is named, it attaches a DebouncingOnClickListener that forwards the clicked view
 * to that target method. Views looked up with findRequiredView must exist in the layout or
 * injection fails with the quoted description; btn_tb_right alone is looked up as optional.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.widget.MFButton;

public class SetLoginpwdActivity$$ViewInjector<T extends SetLoginpwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // txt_tb_mid is looked up as required because a click method is bound to it, even though the
    // field itself is marked optional in the activity.
    view = finder.findRequiredView(source, R.id.txt_tb_mid, "method 'hideSoft'");
    target.txtTbMid = (TextView) finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hideSoft(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = (TextView) finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack(p0);
      }
    });
    // When the layout lacks this id, btnTbRight ends up null rather than injection failing.
    target.btnTbRight = (TextView) finder.castView(finder.findOptionalView(source, R.id.btn_tb_right, null), R.id.btn_tb_right, "field 'btnTbRight'");
    target.etCap = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_cap, "field 'etCap'"), R.id.et_cap, "field 'etCap'");
    target.etPwd = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
    target.etPwdRepeat = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_pwd_repeat, "field 'etPwdRepeat'"), R.id.et_pwd_repeat, "field 'etPwdRepeat'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'edit'");
    target.btnMain = (MFButton) finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.edit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat' and method 'reGetCap'");
    target.tvRepeat = (TextView) finder.castView(view, R.id.tv_repeat, "field 'tvRepeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reGetCap(p0);
      }
    });
    target.tvMobile = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
    // fl_top gets only the click binding and no field, so it shares hideSoft with txt_tb_mid.
    view = finder.findRequiredView(source, R.id.fl_top, "method 'hideSoft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hideSoft(p0);
      }
    });
  }

  /**
   * Nulls the nine injected view fields; the click listeners attached in inject are not touched
   * here.
   */
  @Override public void reset(T target) {
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.etCap = null;
    target.etPwd = null;
    target.etPwdRepeat = null;
    target.btnMain = null;
    target.tvRepeat = null;
    target.tvMobile = null;
  }
}
