/*
 * Binds the views of a CardAddActivity layout to that activity's fields, wires their click
 * handlers, and later clears the fields. inject looks up each view by id on the given source
 * through the Finder, casts it to the field's type and stores it on the target. Some views also
 * get a click listener that forwards to an activity method. reset sets the same twelve fields back
 * to null so the target no longer holds the views.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class CardAddActivity$$ViewInjector<T extends com.talvatia.app.CardAddActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every view
    // looked up this way must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'etId'");
    target.etId = finder.castView(view, R.id.et_id, "field 'etId'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'toBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view to
    // toBank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.toBank(v);
      }
    });
    // tv_bank and ll_bank share toBank, so tapping either one opens the bank picker.
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'toBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.toBank(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_bank, "field 'icBank'");
    target.icBank = finder.castView(view, R.id.ic_bank, "field 'icBank'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_card, "field 'etCard'");
    target.etCard = finder.castView(view, R.id.et_card, "field 'etCard'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'bindCard'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.bindCard(v);
      }
    });
    // findOptionalView lets a layout leave out txt_tb_mid, and btn_tb_right below; the field then
    // stays null instead of the lookup failing.
    view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
    target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
    // btn_tb_left is looked up as required because goBack is bound to it, even though its field
    // carries @Optional in the activity.
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.goBack(v);
      }
    });
    view = finder.findOptionalView(source, R.id.btn_tb_right, null);
    target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
  }

  /**
   * After reset the activity's view fields are null, so anything that runs later must not
   * dereference them.
   */
  @Override public void reset(T target) {
    target.etName = null;
    target.etId = null;
    target.etMobile = null;
    target.tvBank = null;
    target.llBank = null;
    target.icBank = null;
    target.title = null;
    target.etCard = null;
    target.btnMain = null;
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
  }
}
