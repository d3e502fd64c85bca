/*
 * Binds the views of BrowserActivity's layout to its fields and wires two click handlers, one to
 * goBack and one to toInfo. inject must run after the content view is set and before any bound
 * field is read, and reset clears every bound field again.
 */
package com.talvatia.app.browser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.R;

public class BrowserActivity$$ViewInjector<T extends com.talvatia.app.browser.BrowserActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An optional lookup, so txtTbMid and btnTbRight may end up null when the layout lacks them.
    view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
    target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
    // A required lookup fails at once when the id is missing, because a click method depends on
    // this view.
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap runs goBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack(view);
      }
    });
    view = finder.findOptionalView(source, R.id.btn_tb_right, null);
    target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
    view = finder.findRequiredView(source, R.id.iv_tb_right, "method 'toInfo'");
    target.ivTbRight = finder.castView(view, R.id.iv_tb_right, "field 'ivTbRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toInfo(view);
      }
    });
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content_view, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
    target.pro = finder.castView(view, R.id.pro, "field 'pro'");
    view = finder.findRequiredView(source, R.id.swipe_main, "field 'swiper'");
    target.swiper = finder.castView(view, R.id.swipe_main, "field 'swiper'");
  }

  /**
   * Nulls each field set by inject.
   */
  @Override
  public void reset(T target) {
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.ivTbRight = null;
    target.contentView = null;
    target.pro = null;
    target.swiper = null;
  }
}
