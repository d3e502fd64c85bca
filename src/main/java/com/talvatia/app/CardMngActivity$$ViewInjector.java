/*
 * Binds an activity's list, toolbar, main button, swipe layout and empty-text views, and its click
 * handlers, from a finder source. inject finds each view by id, casts it to the field's type and
 * stores it on the target. The left toolbar, right toolbar and main buttons also get debounced
 * click listeners that call goBack, toggleChoice and attemptDelete. reset sets all seven bound
 * fields back to null.
 */
package com.talvatia.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import info.hoang8f.widget.FButton;

public class CardMngActivity$$ViewInjector<T extends com.talvatia.app.CardMngActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.listCard = ((ListView) finder.castView(finder.findRequiredView(source, R.id.list_card, "field 'listCard'"), R.id.list_card, "field 'listCard'"));
    // The middle title is found as optional, so a layout without it leaves txtTbMid null instead
    // of failing; every other view here is required.
    target.txtTbMid = ((TextView) finder.castView(finder.findOptionalView(source, R.id.txt_tb_mid, null), R.id.txt_tb_mid, "field 'txtTbMid'"));
    View view;
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'goBack'");
    target.btnTbLeft = ((TextView) finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'"));
    // The listener goes on the same view instance that was just cast into btnTbLeft, so the field
    // and the handler share one widget.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tb_right, "method 'toggleChoice'");
    target.btnTbRight = ((TextView) finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView before passing it on, because
        // toggleChoice takes a TextView rather than a plain View.
        target.toggleChoice(
          (TextView) finder.castParam(p0, "doClick", 0, "toggleChoice", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'attemptDelete'");
    target.btnMain = ((FButton) finder.castView(view, R.id.btn_main, "field 'btnMain'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptDelete(p0);
      }
    });
    target.swipeMain = ((SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.swipe_main, "field 'swipeMain'"), R.id.swipe_main, "field 'swipeMain'"));
    target.tvEmpty = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'"));
  }

  @Override
  public void reset(T target) {
    target.listCard = null;
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.btnMain = null;
    target.swipeMain = null;
    target.tvEmpty = null;
  }
}
