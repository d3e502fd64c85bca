/*
 * Connects a ShareFragment's grid, cancel button and dialog container to the views with the
 * matching ids in source. Each view is looked up as required and cast to its field type. Only the
 * cancel view gets a listener. reset nulls all three fields so the fragment stops referring to the
 * destroyed views.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talvatia.app.R;

/**
 * Binds the share grid, the cancel button and the dialog body of dg_share. Cancel clicks go to
 * closeFrag.
 */
public class ShareFragment$$ViewInjector<T extends ShareFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    target.gridShare = finder.castView(finder.findRequiredView(source, R.id.grid_icon, "field 'gridShare'"), R.id.grid_icon, "field 'gridShare'");
    // One lookup serves both the btnCancel field and the closeFrag listener, so the message names
    // both.
    View view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'closeFrag'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new ShareFragment$$ViewInjector$1(this, target));
    target.dialogUmengShare = finder.castView(finder.findRequiredView(source, R.id.dialog_umeng_share, "field 'dialogUmengShare'"), R.id.dialog_umeng_share, "field 'dialogUmengShare'");
  }

  @Override
  public void reset(T target)
  {
    target.gridShare = null;
    target.btnCancel = null;
    target.dialogUmengShare = null;
  }
}
