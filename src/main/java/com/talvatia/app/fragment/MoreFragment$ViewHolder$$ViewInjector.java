/*
 * Fills the seven view fields of a MoreFragment.ViewHolder from a row view and clears them again.
 * inject looks up each id in source with findRequiredView, which names the quoted field when the
 * id is missing, and then casts it to the field's declared type. reset sets every field back to
 * null so the holder stops referring to the row's views.
 */
package com.talvatia.app.fragment;

import butterknife.ButterKnife;

import com.talvatia.app.R;

public class MoreFragment$ViewHolder$$ViewInjector<T extends MoreFragment.ViewHolder>
  implements ButterKnife.Injector<T>
{
  /**
   * source is the row view that the ids are searched in.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // All seven ids are required in item_action_more.
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvAction = finder.castView(finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'"), R.id.tv_action, "field 'tvAction'");
    target.tvActionValue = finder.castView(finder.findRequiredView(source, R.id.tv_action_value, "field 'tvActionValue'"), R.id.tv_action_value, "field 'tvActionValue'");
    target.ivArrow = finder.castView(finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
    target.rlAccount = finder.castView(finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'"), R.id.rl_account, "field 'rlAccount'");
    // lineAll and lineLeft are plain Views, so they need no cast.
    target.lineAll = finder.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    target.lineLeft = finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
  }

  /**
   * reset must clear exactly the fields inject sets, so a field added to one belongs in the other.
   */
  @Override
  public void reset(T target)
  {
    target.ivIcon = null;
    target.tvAction = null;
    target.tvActionValue = null;
    target.ivArrow = null;
    target.rlAccount = null;
    target.lineAll = null;
    target.lineLeft = null;
  }
}
