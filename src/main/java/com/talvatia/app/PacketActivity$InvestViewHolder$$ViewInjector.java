/*
 * Binds the six text views of one bonus row, passed in as source, into an InvestViewHolder's
 * fields; reset clears them.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Every view is required, so item_packet must contain all six ids or inject throws.
 */
public class PacketActivity$InvestViewHolder$$ViewInjector<T extends PacketActivity.InvestViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Called from the InvestViewHolder constructor with the inflated row as source. Each id is
   * looked up and then cast to its field's type in turn, so a view of the wrong type fails at its
   * own cast.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_expired, "field 'tvExpired'");
    target.tvExpired = finder.castView(view, R.id.tv_expired, "field 'tvExpired'");
    view = finder.findRequiredView(source, R.id.tv_doller, "field 'tvDoller'");
    target.tvDoller = finder.castView(view, R.id.tv_doller, "field 'tvDoller'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
  }

  /**
   * Nulls each of the six fields that inject set.
   */
  @Override public void reset(T target) {
    target.tvAmount = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvExpired = null;
    target.tvDoller = null;
    target.tvTag = null;
  }
}
