/*
 * Binds AccountActivity's toolbar buttons, title, action list, refresh layout and header views
 * from the given source into the target's fields, and wires the two toolbar buttons to the
 * activity's backMain and openVip handlers. inject has to run after the layout is set, which
 * onCreate does through ButterKnife.inject. reset nulls the same eight fields so the target stops
 * holding the views. The click listeners set in inject stay attached to the views.
 */
package com.talvatia.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.widget.FalseListView;

public class AccountActivity$$ViewInjector<T extends AccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is missing, and the description names the handler so the
    // error points at backMain. The same view is then cast into btnTbLeft and given a debouncing
    // listener that forwards each click.
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'backMain'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backMain(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tb_right, "method 'openVip'");
    target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openVip(p0
        );
      }
    });
    // The middle title is the only optional lookup, so a layout without txt_tb_mid leaves txtTbMid
    // null instead of failing.
    view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
    target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");

    view = finder.findRequiredView(source, R.id.lst_action, "field 'lstAction'");
    target.lstAction = finder.castView(view, R.id.lst_action, "field 'lstAction'");

    view = finder.findRequiredView(source, R.id.swipe_main, "field 'swipeMain'");
    target.swipeMain = finder.castView(view, R.id.swipe_main, "field 'swipeMain'");

    view = finder.findRequiredView(source, R.id.iv_mobile, "field 'ivMobile'");
    target.ivMobile = finder.castView(view, R.id.iv_mobile, "field 'ivMobile'");

    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");

    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
  }

  /**
   * Drops the references to every view bound in inject, but the toolbar click listeners set there
   * are not removed.
   */
  @Override public void reset(final T target) {
    target.btnTbLeft = null;
    target.btnTbRight = null;
    target.txtTbMid = null;
    target.lstAction = null;
    target.swipeMain = null;
    target.ivMobile = null;
    target.tvPhone = null;
    target.llTop = null;
  }
}
