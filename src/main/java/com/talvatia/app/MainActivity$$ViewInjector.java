/*
 * Binds MainActivity's layout views to its fields and wires three toolbar clicks to its handler
 * methods. inject looks up each id in source through the ButterKnife finder, casts the view to the
 * field's type and assigns it. reset clears the same fields again. inject must run after the
 * layout is in place, because every required lookup fails when its id is absent. The fields stay
 * assigned until reset is called.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatia.app.widget.FalseViewPager;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views. Each lookup carries a description string that names
   * the field or method needing the view; that string appears in the error raised when a required
   * id is missing or its view has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.ll_home_small, "field 'llHomeSmall'");
    target.llHomeSmall = finder.castView(view, R.id.ll_home_small, "field 'llHomeSmall'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome'");
    target.llHome = finder.castView(view, R.id.ll_home, "field 'llHome'");
    view = finder.findRequiredView(source, R.id.iv_invest, "field 'ivInvest'");
    target.ivInvest = finder.castView(view, R.id.iv_invest, "field 'ivInvest'");
    view = finder.findRequiredView(source, R.id.tv_invest, "field 'tvInvest'");
    target.tvInvest = finder.castView(view, R.id.tv_invest, "field 'tvInvest'");
    view = finder.findRequiredView(source, R.id.ll_invest_small, "field 'llInvestSmall'");
    target.llInvestSmall = finder.castView(view, R.id.ll_invest_small, "field 'llInvestSmall'");
    view = finder.findRequiredView(source, R.id.ll_invest, "field 'llInvest'");
    target.llInvest = finder.castView(view, R.id.ll_invest, "field 'llInvest'");
    view = finder.findRequiredView(source, R.id.iv_account, "field 'ivAccount'");
    target.ivAccount = finder.castView(view, R.id.iv_account, "field 'ivAccount'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.ll_account_small, "field 'llAccountSmall'");
    target.llAccountSmall = finder.castView(view, R.id.ll_account_small, "field 'llAccountSmall'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount'");
    target.llAccount = finder.castView(view, R.id.ll_account, "field 'llAccount'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.ll_more_small, "field 'llMoreSmall'");
    target.llMoreSmall = finder.castView(view, R.id.ll_more_small, "field 'llMoreSmall'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.iv_tabline, "field 'ivTabline'");
    target.ivTabline = finder.castView(view, R.id.iv_tabline, "field 'ivTabline'");
    // The same view is both the ivTbRight field and the toManage click target.
    view = finder.findRequiredView(source, R.id.iv_tb_right, "method 'toManage'");
    target.ivTbRight = finder.castView(view, R.id.iv_tb_right, "field 'ivTbRight'");
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the tapped view
    // to toManage on the target.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.toManage(view);
        }
      });
    // Like the icon above, this one view serves both the btnTbRight field and the rightClick
    // handler.
    view = finder.findRequiredView(source, R.id.btn_tb_right, "method 'rightClick'");
    target.btnTbRight = finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.rightClick(view);
        }
      });
    // This is the only optional lookup: a missing id yields null instead of an error, so txtTbMid
    // can be null after inject.
    view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
    target.txtTbMid = finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
    view = finder.findRequiredView(source, R.id.btn_tb_left, "method 'toBa'");
    target.btnTbLeft = finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.toBa(view);
        }
      });
    // The pager must be a FalseViewPager, the declared type of the field it is cast into.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
  }

  /**
   * Drops every reference that inject assigned, 22 fields in all. The click listeners set in
   * inject stay on the views and still hold the target.
   */
  @Override public void reset(T target) {
    target.ivHome = null;
    target.tvHome = null;
    target.llHomeSmall = null;
    target.llHome = null;
    target.ivInvest = null;
    target.tvInvest = null;
    target.llInvestSmall = null;
    target.llInvest = null;
    target.ivAccount = null;
    target.tvAccount = null;
    target.llAccountSmall = null;
    target.llAccount = null;
    target.ivMore = null;
    target.tvMore = null;
    target.llMoreSmall = null;
    target.llMore = null;
    target.ivTabline = null;
    target.ivTbRight = null;
    target.btnTbRight = null;
    target.txtTbMid = null;
    target.btnTbLeft = null;
    target.idViewpager = null;
  }
}
