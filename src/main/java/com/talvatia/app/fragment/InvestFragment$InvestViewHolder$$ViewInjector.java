/*
 * Fills the eight view fields of an InvestViewHolder from its item view, with one findRequiredView
 * lookup and one cast per field keyed by resource id, and reset sets them all back to null. Each
 * lookup passes a description of its field, which ButterKnife puts in its error when a view is
 * missing or has the wrong type.
 */
package com.talvatia.app.fragment;

import butterknife.ButterKnife;

import com.talvatia.app.R;

public class InvestFragment$InvestViewHolder$$ViewInjector<T extends InvestFragment.InvestViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // InvestViewHolder's constructor reaches this method through ButterKnife.inject, so every
        // field is set before onBindViewHolder reads it.
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvIncome = finder.castView(finder.findRequiredView(source, R.id.tv_income, "field 'tvIncome'"), R.id.tv_income, "field 'tvIncome'");
        target.tvDuration = finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'");
        target.tvMin = finder.castView(finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'"), R.id.tv_min, "field 'tvMin'");
        target.tvCata = finder.castView(finder.findRequiredView(source, R.id.tv_cata, "field 'tvCata'"), R.id.tv_cata, "field 'tvCata'");
        target.flTag = finder.castView(finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'"), R.id.fl_tag, "field 'flTag'");
        target.pwPro = finder.castView(finder.findRequiredView(source, R.id.pw_pro, "field 'pwPro'"), R.id.pw_pro, "field 'pwPro'");
        target.tvPro = finder.castView(finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro'"), R.id.tv_pro, "field 'tvPro'");
    }

    @Override
    public void reset(T target) {
        target.tvName = null;
        target.tvIncome = null;
        target.tvDuration = null;
        target.tvMin = null;
        target.tvCata = null;
        target.flTag = null;
        target.pwPro = null;
        target.tvPro = null;
    }
}
