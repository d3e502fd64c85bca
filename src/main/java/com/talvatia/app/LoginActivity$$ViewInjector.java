/*
 * Binds LoginActivity's layout views to its fields and attaches its click listeners, for use by
 * ButterKnife.inject(this) in onCreate. inject looks up each id in the source with
 * findRequiredView and casts the view to the field's type. For clickable ids it attaches the
 * matching numbered listener. One local view variable is reused, so each listener goes on the view
 * just found. reset nulls the seven fields but leaves the listeners on the views.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatia.app.widget.MFButton;

public class LoginActivity$$ViewInjector<T extends LoginActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // The description strings only appear in the exception that findRequiredView throws when an id
    // is missing, so a missing view fails at once instead of leaving a null field.
    View view = finder.findRequiredView(source, R.id.btn_tb_left, "field 'btnTbLeft' and method 'goBack'");
    target.btnTbLeft = ((TextView)finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'"));
    view.setOnClickListener(new LoginActivity$$ViewInjector$1(this, target));
    view = finder.findRequiredView(source, R.id.btn_tb_right, "field 'btnTbRight' and method 'toReg'");
    target.btnTbRight = ((TextView)finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'"));
    view.setOnClickListener(new LoginActivity$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = ((EditText)finder.castView(view, R.id.et_mobile, "field 'etMobile'"));
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = ((EditText)finder.castView(view, R.id.et_pwd, "field 'etPwd'"));
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'doLogin'");
    target.btnMain = ((MFButton)finder.castView(view, R.id.btn_main, "field 'btnMain'"));
    view.setOnClickListener(new LoginActivity$$ViewInjector$3(this, target));
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'toCode'");
    target.tvForget = ((TextView)finder.castView(view, R.id.tv_forget, "field 'tvForget'"));
    view.setOnClickListener(new LoginActivity$$ViewInjector$4(this, target));
    // The fl_top lookup that follows only attaches a hideSoft listener and stores no field.
    view = finder.findRequiredView(source, R.id.txt_tb_mid, "method 'hideSoft'");
    target.txtTbMid = ((TextView)finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'"));
    view.setOnClickListener(new LoginActivity$$ViewInjector$5(this, target));
    ((View)finder.findRequiredView(source, R.id.fl_top, "method 'hideSoft'"))
        .setOnClickListener(new LoginActivity$$ViewInjector$6(this, target));
  }

  @Override
  public void reset(T target)
  {
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.etMobile = null;
    target.etPwd = null;
    target.btnMain = null;
    target.tvForget = null;
    target.txtTbMid = null;
  }
}
