package com.talvatia.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatia.app.R;

public class MoreFragment$ViewHolder$$ViewInjector<T extends MoreFragment.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // All seven ids are required in item_action_more.
    target.ivIcon = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'"));
    target.tvAction = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'"), R.id.tv_action, "field 'tvAction'"));
    target.tvActionValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_action_value, "field 'tvActionValue'"), R.id.tv_action_value, "field 'tvActionValue'"));
    target.ivArrow = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'"));
    target.rlAccount = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'"), R.id.rl_account, "field 'rlAccount'"));
    // lineAll and lineLeft are plain Views, so they need no cast.
    target.lineAll = ((View)finder.findRequiredView(source, R.id.line_all, "field 'lineAll'"));
    target.lineLeft = ((View)finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'"));
  }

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
