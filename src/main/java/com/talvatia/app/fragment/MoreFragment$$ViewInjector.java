/*
 * Connects a MoreFragment's view fields to its layout. inject looks each id up in source through
 * the Finder, casts it to the field's type and attaches the logout click forwarder. reset clears
 * both fields. inject must run before the fragment uses listAction or btnLogout, and reset once
 * the views are gone.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talvatia.app.R;

/**
 * Binds the action list and the logout button of fg_more. The button's click goes to logout.
 */
public class MoreFragment$$ViewInjector<T extends MoreFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.listAction = finder.castView(finder.findRequiredView(source, R.id.list_action, "field 'listAction'"), R.id.list_action, "field 'listAction'");
    // The btn_main view is fetched once and used for both the field and the listener, which is why
    // the message names both.
    View view = finder.findRequiredView(source, R.id.btn_main, "field 'btnLogout' and method 'logout'");
    target.btnLogout = finder.castView(view, R.id.btn_main, "field 'btnLogout'");
    view.setOnClickListener(new MoreFragment$$ViewInjector$1(this, target));
  }

  @Override
  public void reset(T target)
  {
    target.listAction = null;
    target.btnLogout = null;
  }
}
