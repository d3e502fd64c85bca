package com.talvatia.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talvatia.app.R;
import com.talvatia.app.widget.FalseListView;

import info.hoang8f.widget.FButton;

/**
 * Binds the action list and the logout button of fg_more. The button's click goes to logout.
 */
public class MoreFragment$$ViewInjector<T extends MoreFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.listAction = ((FalseListView)finder.castView((View)finder.findRequiredView(source, R.id.list_action, "field 'listAction'"), R.id.list_action, "field 'listAction'"));
    View view = (View)finder.findRequiredView(source, R.id.btn_main, "field 'btnLogout' and method 'logout'");
    target.btnLogout = ((FButton)finder.castView(view, R.id.btn_main, "field 'btnLogout'"));
    view.setOnClickListener(new MoreFragment$$ViewInjector$1(this, target));
  }

  @Override
  public void reset(T target)
  {
    target.listAction = null;
    target.btnLogout = null;
  }
}
