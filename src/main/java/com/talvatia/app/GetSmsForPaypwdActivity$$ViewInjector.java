/*
 * Binds GetSmsForPaypwdActivity's views from the layout source and wires their click handlers;
 * reset clears the fields. Each step finds a view by id, casts it into the target field, and
 * attaches a debounced listener that forwards to the activity.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

public class GetSmsForPaypwdActivity$$ViewInjector<T extends GetSmsForPaypwdActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup despite the optional field, because hideSoft is bound to txt_tb_mid; a
    // layout without it fails injection.
    view = finder.findRequiredView(source, R.id.txt_tb_mid, "method 'hideSoft'");
    target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
    view.setOnClickListener(new GetSmsForPaypwdActivity$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    view.setOnClickListener(new GetSmsForPaypwdActivity$$ViewInjector$2(this, target));
    // Optional lookup: if btn_tb_right is absent, the field becomes null and no listener is set.
    view = finder.findOptionalView(source, R.id.btn_tb_right, null);
    target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'getSms'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view.setOnClickListener(new GetSmsForPaypwdActivity$$ViewInjector$3(this, target));
    target.etMobile = finder.castView(
      finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
    // fl_top has no field and only gets a click handler.
    view = finder.findRequiredView(source, R.id.fl_top, "method 'hideSoft'");
    view.setOnClickListener(new GetSmsForPaypwdActivity$$ViewInjector$4(this, target));
  }

  @Override
  public void reset(T target) {
    // Only the fields are cleared; listeners from inject stay on the views.
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.btnMain = null;
    target.etMobile = null;
  }
}
