/*
 * Binds the views of PutonActivity's layout into the activity's fields, wires three click
 * handlers, and clears the same fields again in reset. inject looks up each id in source through
 * the finder, casts the view to the field's type and assigns it. findRequiredView throws when the
 * id is absent. Only txt_tb_mid and btn_tb_right are looked up as optional, and their fields get
 * null when missing. reset is the counterpart of inject: each of the sixteen fields inject sets is
 * nulled there.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatia.app.widget.MFButton;

public class PutonActivity$$ViewInjector<T extends PutonActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: if the layout lacks this id, txtTbMid gets null, so callers must check it.
    view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
    target.txtTbMid = (TextView) finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
    // Looked up as required even though the field is marked @Optional, because a click listener is
    // set on it; the description string names both uses for the error message.
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = (TextView) finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    // view still holds the btn_tb_left view here, so the reassignment order of view decides which
    // view gets each listener.
    view.setOnClickListener(new PutonActivity$$ViewInjector$1(this, target));
    view = finder.findOptionalView(source, R.id.btn_tb_right, null);
    target.btnTbRight = (TextView) finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = (ImageView) finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
    target.rlBank = (RelativeLayout) finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    // The same view becomes both a field and the toBank click target, so the error description
    // lists both.
    view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop' and method 'toBank'");
    target.flTop = (FrameLayout) finder.castView(view, R.id.fl_top, "field 'flTop'");
    view.setOnClickListener(new PutonActivity$$ViewInjector$2(this, target));
    view = finder.findRequiredView(source, R.id.tv_add_top, "field 'tvAddTop'");
    target.tvAddTop = (TextView) finder.castView(view, R.id.tv_add_top, "field 'tvAddTop'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = (EditText) finder.castView(view, R.id.et_amount, "field 'etAmount'");
    // As with flTop, btnMain is stored and also gets the toAccount listener, which is attached
    // below before view is reused.
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'toAccount'");
    target.btnMain = (MFButton) finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view.setOnClickListener(new PutonActivity$$ViewInjector$3(this, target));
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.list_card, "field 'listCard'");
    target.listCard = (ListView) finder.castView(view, R.id.list_card, "field 'listCard'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = (LinearLayout) finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.tab_a, "field 'tabA'");
    // Stored without castView because tabA is declared as a plain View.
    target.tabA = view;
    view = finder.findRequiredView(source, R.id.rl_addbox, "field 'rlAddbox'");
    target.rlAddbox = (RelativeLayout) finder.castView(view, R.id.rl_addbox, "field 'rlAddbox'");
  }
  /**
   * Drops every view reference that inject set; listeners already attached to the views are not
   * removed here.
   */
  @Override public void reset(T target) {
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.ivBank = null;
    target.tvName = null;
    target.tvInfo = null;
    target.rlBank = null;
    target.flTop = null;
    target.tvAddTop = null;
    target.etAmount = null;
    target.btnMain = null;
    target.tvAdd = null;
    target.listCard = null;
    target.llAdd = null;
    target.tabA = null;
    target.rlAddbox = null;
  }
}
