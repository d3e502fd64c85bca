/*
 * Binds the account screen's views from a root view into an AccountFragment's fields, and clears
 * them again on reset. `inject` looks up each required view by resource id, casts it to the
 * field's type and stores it, and it routes clicks on the account row to `toDetail`. `reset` nulls
 * the same eight fields so the fragment stops holding views once they are gone.
 * `ButterKnife.inject(this, rootV)` in `onCreateView` and `ButterKnife.reset(this)` in
 * `onDestroyView` dispatch to this class.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.R;

public class AccountFragment$$ViewInjector<T extends AccountFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvAmount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvAvailiable = finder.castView(finder.findRequiredView(source, R.id.tv_availiable, "field 'tvAvailiable'"), R.id.tv_availiable, "field 'tvAvailiable'");
    target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
    target.lstAction = finder.castView(finder.findRequiredView(source, R.id.lst_action, "field 'lstAction'"), R.id.lst_action, "field 'lstAction'");
    // The account row is looked up once and used for both the field and the click listener. Its
    // description string names both bindings, so a missing view reports both in the error.
    View view = finder.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'toDetail'");
    target.llAccount = finder.castView(view, R.id.ll_account, "field 'llAccount'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling `doClick`, so
    // `toDetail` is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.toDetail(clicked);
      }
    });
    target.ivDetail = finder.castView(finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'"), R.id.iv_detail, "field 'ivDetail'");
    target.swipeMain = finder.castView(finder.findRequiredView(source, R.id.swipe_main, "field 'swipeMain'"), R.id.swipe_main, "field 'swipeMain'");
    target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
  }
  
  /**
   * Only the fields are cleared; the click listener stays attached to the row view, which is
   * discarded along with the rest of the layout.
   */
  @Override
  public void reset(T target)
  {
    target.tvAmount = null;
    target.tvAvailiable = null;
    target.tvIncome = null;
    target.lstAction = null;
    target.llAccount = null;
    target.ivDetail = null;
    target.swipeMain = null;
    target.contentView = null;
  }
}
