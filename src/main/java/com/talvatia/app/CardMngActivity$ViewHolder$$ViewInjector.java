/*
 * Binds the six views of one card row into a ViewHolder: each is found by id under the row's view,
 * cast to the field's type and stored, and reset sets all six back to null. Every view here is
 * required, so a row layout that lacks any of these ids makes inject fail rather than leave a
 * field null.
 */
package com.talvatia.app;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CardMngActivity$ViewHolder$$ViewInjector<T extends com.talvatia.app.CardMngActivity.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.icCard = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.ic_card, "field 'icCard'"), R.id.ic_card, "field 'icCard'"));
    target.tvBank = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'"), R.id.tv_bank, "field 'tvBank'"));
    target.tvEnd = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'"), R.id.tv_end, "field 'tvEnd'"));
    target.tvName = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.ivChecked = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'"), R.id.iv_checked, "field 'ivChecked'"));
    // cbCard is the checkbox that the adapter shows only in edit mode and uses to record ticks.
    target.cbCard = ((CheckBox) finder.castView(finder.findRequiredView(source, R.id.cb_card, "field 'cbCard'"), R.id.cb_card, "field 'cbCard'"));
  }

  @Override
  public void reset(T target) {
    target.icCard = null;
    target.tvBank = null;
    target.tvEnd = null;
    target.tvName = null;
    target.ivChecked = null;
    target.cbCard = null;
  }
}
