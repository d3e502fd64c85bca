/*
 * Binds the eight views of one row of the account action list into a row holder, using the row's
 * inflated view as the source. The holder's constructor triggers this, and the adapter keeps the
 * holder in the row's tag, so the lookups run once per inflated row rather than on every bind.
 * Every lookup is required, so a row layout missing any of these ids fails when the holder is
 * built.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaking.slideswitch.SlideSwitch;

public class AccountActivity$ViewHolder$$ViewInjector<T extends AccountActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");

    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");

    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");

    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");

    // The two divider lines are plain View fields, so the found view is stored directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.line_all, "field 'lineAll'");
    target.lineAll = view;

    view = finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineLeft = view;

    view = finder.findRequiredView(source, R.id.space_bottom, "field 'spaceBottom'");
    target.spaceBottom = finder.castView(view, R.id.space_bottom, "field 'spaceBottom'");

    view = finder.findRequiredView(source, R.id.sc_action, "field 'scAction'");
    target.scAction = finder.castView(view, R.id.sc_action, "field 'scAction'");
  }

  /**
   * Clears every row view from the holder so it no longer references the row.
   */
  @Override public void reset(final T target) {
    target.ivIcon = null;
    target.tvAction = null;
    target.ivArrow = null;
    target.rlAccount = null;
    target.lineAll = null;
    target.lineLeft = null;
    target.spaceBottom = null;
    target.scAction = null;
  }
}
