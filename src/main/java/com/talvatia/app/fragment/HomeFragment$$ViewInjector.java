/*
 * ButterKnife binder for HomeFragment: inject looks up each required view in source by id, casts
 * it into the matching target field, and wires two views to onBuyClick through the two debouncing
 * listeners. reset nulls every field that inject set.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talvatia.app.R;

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
    // findRequiredView throws when the id is absent, using the description text to name the field
    // and method in the message.
    View view = finder.findRequiredView(source, R.id.btn_main, "field 'btnBuy' and method 'onBuyClick'");
    // castView casts the view to the field's type; a type mismatch fails with the same kind of
    // described error.
    target.btnBuy = finder.castView(view, R.id.btn_main, "field 'btnBuy'");
    // The listener is set on the found view itself, so the click binding doesn't depend on the
    // field keeping its value.
    view.setOnClickListener(new HomeFragment$$ViewInjector$1(this, target));
    // Each remaining field follows the same find-then-cast step; a missing id stops inject at that
    // line, leaving later fields unset.
    target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    target.tvDuration = finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'");
    target.tvMin = finder.castView(finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'"), R.id.tv_min, "field 'tvMin'");
    target.vpDoor = finder.castView(finder.findRequiredView(source, R.id.vp_door, "field 'vpDoor'"), R.id.vp_door, "field 'vpDoor'");
    target.cpDoor = finder.castView(finder.findRequiredView(source, R.id.cp_door, "field 'cpDoor'"), R.id.cp_door, "field 'cpDoor'");
    target.listShortcut = finder.castView(finder.findRequiredView(source, R.id.list_shortcut, "field 'listShortcut'"), R.id.list_shortcut, "field 'listShortcut'");
    target.llPutin = finder.castView(finder.findRequiredView(source, R.id.ll_putin, "field 'llPutin'"), R.id.ll_putin, "field 'llPutin'");
    target.llReward = finder.castView(finder.findRequiredView(source, R.id.ll_reward, "field 'llReward'"), R.id.ll_reward, "field 'llReward'");
    target.llInvite = finder.castView(finder.findRequiredView(source, R.id.ll_invite, "field 'llInvite'"), R.id.ll_invite, "field 'llInvite'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.ivCata = finder.castView(finder.findRequiredView(source, R.id.iv_cata, "field 'ivCata'"), R.id.iv_cata, "field 'ivCata'");
    target.pwPro = finder.castView(finder.findRequiredView(source, R.id.pw_pro, "field 'pwPro'"), R.id.pw_pro, "field 'pwPro'");
    target.tvPot = finder.castView(finder.findRequiredView(source, R.id.tv_pot, "field 'tvPot'"), R.id.tv_pot, "field 'tvPot'");
    target.swipeMain = finder.castView(finder.findRequiredView(source, R.id.swipe_main, "field 'swipeMain'"), R.id.swipe_main, "field 'swipeMain'");
    target.llNotice = finder.castView(finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice'"), R.id.ll_notice, "field 'llNotice'");
    target.ivNotice = finder.castView(finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'"), R.id.iv_notice, "field 'ivNotice'");
    target.ivPlace = finder.castView(finder.findRequiredView(source, R.id.iv_place, "field 'ivPlace'"), R.id.iv_place, "field 'ivPlace'");
    // view is reused for fl_top, the second view with a click binding.
    view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop' and method 'onBuyClick'");
    target.flTop = finder.castView(view, R.id.fl_top, "field 'flTop'");
    // Both views call the same onBuyClick, so the fragment can tell them apart only by the view
    // argument.
    view.setOnClickListener(new HomeFragment$$ViewInjector$2(this, target));
  }

  @Override
  public void reset(T target)
  {
    // Only the fields are nulled. The click listeners stay on the views.
    target.btnBuy = null;
    // Fields are cleared in the same order inject sets them.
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
