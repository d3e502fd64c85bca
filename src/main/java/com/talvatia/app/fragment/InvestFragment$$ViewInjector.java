/*
 * Binds InvestFragment's tab strip and pager fields to the views with ids tabs_invest and
 * list_invest inside the given source, and reset sets both back to null; findRequiredView fails
 * instead of leaving a null when a view is absent.
 */
package com.talvatia.app.fragment;

import butterknife.ButterKnife;

import com.talvatia.app.R;

public class InvestFragment$$ViewInjector<T extends InvestFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.tabsInvest = finder.castView(finder.findRequiredView(source, R.id.tabs_invest, "field 'tabsInvest'"), R.id.tabs_invest, "field 'tabsInvest'");
        target.listInvest = finder.castView(finder.findRequiredView(source, R.id.list_invest, "field 'listInvest'"), R.id.list_invest, "field 'listInvest'");
    }

    @Override
    public void reset(T target) {
        target.tabsInvest = null;
        target.listInvest = null;
    }
}
