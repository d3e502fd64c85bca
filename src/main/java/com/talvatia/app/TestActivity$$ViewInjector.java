/*
 * Binds TestActivity's list and refresh views for ButterKnife: inject finds each id in the source
 * hierarchy, casts it and stores it on the activity's field, and reset clears both fields.
 */
package com.talvatia.app;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 注入类
 */
public class TestActivity$$ViewInjector<T extends TestActivity> implements ButterKnife.Injector<T> {
	/**
	 * findRequiredView fails when an id is absent, so both views must exist in the inflated
	 * layout.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rv_card, "field 'rvCard'");
		target.rvCard = (RecyclerView) finder.castView(view, R.id.rv_card, "field 'rvCard'");
		view = finder.findRequiredView(source, R.id.srl_card, "field 'srlCard'");
		target.srlCard = (SwipeRefreshLayout) finder.castView(view, R.id.srl_card, "field 'srlCard'");
	}

	@Override public void reset(T target) {
		target.rvCard = null;
		target.srlCard = null;
	}
}
