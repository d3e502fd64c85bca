/*
 * Binds the nine views of one investment list row onto an InvestViewHolder and clears them again
 * in reset. Every lookup is required, so a row layout missing any of these ids makes inject fail
 * with the quoted field name instead of leaving a null field for onBindItem to hit.
 */
package com.talvatia.app;

import butterknife.ButterKnife;

public class InvestActivity$InvestViewHolder$$ViewInjector<T extends InvestActivity.InvestViewHolder> implements ButterKnife.Injector<T> {
    /**
     * source is the row's itemView, handed over by the InvestViewHolder constructor through
     * ButterKnife.inject(this, itemView).
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCreated = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_created, "field 'tvCreated'"), R.id.tv_created, "field 'tvCreated'");
    target.tvType = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvAmount = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
    target.tvTodate = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_todate, "field 'tvTodate'"), R.id.tv_todate, "field 'tvTodate'");
    target.tvSum = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'"), R.id.tv_sum, "field 'tvSum'");
    target.tvCata = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_cata, "field 'tvCata'"), R.id.tv_cata, "field 'tvCata'");
    // flTag is cast to FrameLayout, so the fl_tag view in the row layout has to be a FrameLayout
    // or castView fails; the other eight are TextViews.
    target.flTag = (android.widget.FrameLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'"), R.id.fl_tag, "field 'flTag'");
    target.tvRedeem = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_redeem, "field 'tvRedeem'"), R.id.tv_redeem, "field 'tvRedeem'");
  }

  /**
   * Nulls exactly the nine fields that inject set, leaving the row views themselves untouched.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.tvCreated = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvTodate = null;
    target.tvSum = null;
    target.tvCata = null;
    target.flTag = null;
    target.tvRedeem = null;
  }
}
