/*
 * Wires the close icon of AgreeFragment's layout to `closeFrag` through ButterKnife's debouncing
 * click listener, which drops rapid repeat clicks. No fields are bound, so there is nothing to
 * clear on reset.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvatia.app.R;

public class AgreeFragment$$ViewInjector<T extends AgreeFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    ((View)finder.findRequiredView(source, R.id.iv_close, "method 'closeFrag'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.closeFrag(clicked);
      }
    });
  }
  
  /**
   * Left empty because `inject` stores no views in the target.
   */
  @Override
  public void reset(T target) {}
}
