package com.talvatia.app.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatia.app.R;
import com.talvatia.app.progress.ProgressWheel;
import com.talvatia.app.vpi.CirclePageIndicator;
import com.talvatia.app.widget.MFButton;

/**
 * Binds the home page views from fg_home. btn_main and fl_top both forward their clicks to
 * onBuyClick.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.btn_main, "field 'btnBuy' and method 'onBuyClick'");
    target.btnBuy = ((MFButton)finder.castView(view, R.id.btn_main, "field 'btnBuy'"));
    view.setOnClickListener(new HomeFragment$$ViewInjector$1(this, target));
    target.tvIncome = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'"));
    target.tvDuration = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'"));
    target.tvMin = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'"), R.id.tv_min, "field 'tvMin'"));
    target.vpDoor = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.vp_door, "field 'vpDoor'"), R.id.vp_door, "field 'vpDoor'"));
    target.cpDoor = ((CirclePageIndicator)finder.castView((View)finder.findRequiredView(source, R.id.cp_door, "field 'cpDoor'"), R.id.cp_door, "field 'cpDoor'"));
    target.listShortcut = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.list_shortcut, "field 'listShortcut'"), R.id.list_shortcut, "field 'listShortcut'"));
    target.llPutin = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_putin, "field 'llPutin'"), R.id.ll_putin, "field 'llPutin'"));
    target.llReward = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_reward, "field 'llReward'"), R.id.ll_reward, "field 'llReward'"));
    target.llInvite = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_invite, "field 'llInvite'"), R.id.ll_invite, "field 'llInvite'"));
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.ivCata = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_cata, "field 'ivCata'"), R.id.iv_cata, "field 'ivCata'"));
    target.pwPro = ((ProgressWheel)finder.castView((View)finder.findRequiredView(source, R.id.pw_pro, "field 'pwPro'"), R.id.pw_pro, "field 'pwPro'"));
    target.tvPot = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pot, "field 'tvPot'"), R.id.tv_pot, "field 'tvPot'"));
    target.swipeMain = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipe_main, "field 'swipeMain'"), R.id.swipe_main, "field 'swipeMain'"));
    target.llNotice = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice'"), R.id.ll_notice, "field 'llNotice'"));
    target.ivNotice = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'"), R.id.iv_notice, "field 'ivNotice'"));
    target.ivPlace = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_place, "field 'ivPlace'"), R.id.iv_place, "field 'ivPlace'"));
    view = (View)finder.findRequiredView(source, R.id.fl_top, "field 'flTop' and method 'onBuyClick'");
    target.flTop = ((FrameLayout)finder.castView(view, R.id.fl_top, "field 'flTop'"));
    view.setOnClickListener(new HomeFragment$$ViewInjector$2(this, target));
  }

  @Override
  public void reset(T target)
  {
    // Only the fields are nulled. The click listeners stay on the views.
    target.btnBuy = null;
    target.tvIncome = null;
    target.tvDuration = null;
    target.tvMin = null;
    target.vpDoor = null;
    target.cpDoor = null;
    target.listShortcut = null;
    target.llPutin = null;
    target.llReward = null;
    target.llInvite = null;
    target.tvName = null;
    target.ivCata = null;
    target.pwPro = null;
    target.tvPot = null;
    target.swipeMain = null;
    target.llNotice = null;
    target.ivNotice = null;
    target.ivPlace = null;
    target.flTop = null;
  }
}
