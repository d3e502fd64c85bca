/*
 * Binds PacketActivity's toolbar views, tab pager and tab strip into its fields, and sends
 * back-button clicks to goBack; reset clears those fields again.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PacketActivity$$ViewInjector<T extends PacketActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This lookup is optional, so a layout without this id leaves txtTbMid null instead of
    // failing.
    target.txtTbMid = finder.castView(finder.findOptionalView(source, R.id.txt_tb_mid, null), R.id.txt_tb_mid, "field 'txtTbMid'");
    // This view is required because goBack is bound to it, so a layout without btn_tb_left makes
    // inject throw.
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    // The debouncing listener ignores rapid repeat clicks, alongside goBack disabling the
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack(v);
      }
    });
    target.btnTbRight = finder.castView(finder.findOptionalView(source, R.id.btn_tb_right, null), R.id.btn_tb_right, "field 'btnTbRight'");
    target.vpMain = finder.castView(finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'"), R.id.vp_main, "field 'vpMain'");
    target.pstsMain = finder.castView(finder.findRequiredView(source, R.id.psts_main, "field 'pstsMain'"), R.id.psts_main, "field 'pstsMain'");
  }

  /**
   * Only the fields are nulled; the click listener stays on the button.
   */
  @Override public void reset(T target) {
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.vpMain = null;
    target.pstsMain = null;
  }
}
