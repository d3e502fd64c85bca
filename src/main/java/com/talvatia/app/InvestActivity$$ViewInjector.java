/*
 * Binds InvestActivity's toolbar views, tab strip and pager from a source through a ButterKnife
 * Finder, and hooks the back button's clicks to goBack. Optional lookups leave a field null when
 * its id is absent, while required lookups make inject fail with the quoted field or method name;
 * reset nulls the same five fields.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

public class InvestActivity$$ViewInjector<T extends com.talvatia.app.InvestActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.txtTbMid = (android.widget.TextView) finder.castView((android.view.View) finder.findOptionalView(source, R.id.txt_tb_mid, null), R.id.txt_tb_mid, "field 'txtTbMid'");
    View view;
    // btnTbLeft is looked up as required because goBack is bound to it, so it is never null
    // after inject despite @Optional.
    view = (android.view.View) finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = (android.widget.TextView) finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap reaches goBack once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.goBack(view);
      }
    });
    target.btnTbRight = (android.widget.TextView) finder.castView((android.view.View) finder.findOptionalView(source, R.id.btn_tb_right, null), R.id.btn_tb_right, "field 'btnTbRight'");
    target.tabsInvest = (com.talvatia.app.widget.CustomPSTS) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tabs_invest, "field 'tabsInvest'"), R.id.tabs_invest, "field 'tabsInvest'");
    target.lstInvest = (android.support.v4.view.ViewPager) finder.castView((android.view.View) finder.findRequiredView(source, R.id.lst_invest, "field 'lstInvest'"), R.id.lst_invest, "field 'lstInvest'");
  }

  /**
   * Only the field references are cleared; the click listener stays set on the back button view.
   */
  @Override public void reset(T target) {
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.tabsInvest = null;
    target.lstInvest = null;
  }
}
