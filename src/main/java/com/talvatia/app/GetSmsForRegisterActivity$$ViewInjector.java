/*
 * Binds the registration-SMS screen's views into the activity's fields and attaches the numbered
 * listener classes, so clicks and checkbox changes reach the activity's handlers. inject looks up
 * each view by id in source, casts and stores it, then registers its listener. reset clears the
 * stored fields but leaves the listeners on the views. The description strings given to the finder
 * name the field or method involved when a lookup or cast fails.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

public class GetSmsForRegisterActivity$$ViewInjector<T extends GetSmsForRegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the btnTbLeft field and the close listener, so the view is found
    // once and reused.
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'close'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    view.setOnClickListener(new GetSmsForRegisterActivity$$ViewInjector$1(this, target));
    // btn_tb_right is looked up as optional with no description, and it gets no listener.
    view = finder.findOptionalView(source, R.id.btn_tb_right, null);
    target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
    view = finder.findRequiredView(source, R.id.txt_tb_mid, "method 'hideSoft'");
    target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
    view.setOnClickListener(new GetSmsForRegisterActivity$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'toCode'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view.setOnClickListener(new GetSmsForRegisterActivity$$ViewInjector$3(this, target));
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'");
    target.tvReward = finder.castView(view, R.id.tv_reward, "field 'tvReward'");
    view = finder.findRequiredView(source, R.id.ctv_agree, "field 'ctvAgree' and method 'onAgreeChanged'");
    target.ctvAgree = finder.castView(view, R.id.ctv_agree, "field 'ctvAgree'");
    ((CompoundButton) view).setOnCheckedChangeListener(new GetSmsForRegisterActivity$$ViewInjector$4(this, target));
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'openAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new GetSmsForRegisterActivity$$ViewInjector$5(this, target));
    view = finder.findRequiredView(source, R.id.ll_agree, "field 'llAgree'");
    target.llAgree = finder.castView(view, R.id.ll_agree, "field 'llAgree'");
    // fl_top only receives a listener and is never stored in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.fl_top, "method 'hideSoft'");
    view.setOnClickListener(new GetSmsForRegisterActivity$$ViewInjector$6(this, target));
  }

  /**
   * Nulls every field that inject assigned, so the activity no longer holds the views; listeners
   * set by inject are not removed.
   */
  @Override public void reset(T target) {
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.txtTbMid = null;
    target.etMobile = null;
    target.btnMain = null;
    target.tvReward = null;
    target.ctvAgree = null;
    target.tvAgreement = null;
    target.llAgree = null;
  }
}
