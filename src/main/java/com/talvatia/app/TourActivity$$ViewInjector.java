/*
 * Binds TourActivity's three toolbar text views and its vertical pager for ButterKnife, storing
 * each found view on the activity's field in inject and clearing all four in reset.
 */
package com.talvatia.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvatia.app.widget.VViewPager.VerticalViewPager;

/**
 * 注入类
 */
public class TourActivity$$ViewInjector<T extends TourActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The toolbar views are optional: findOptionalView yields null when the id is absent, and
		// that null is stored on the field instead of failing.
		view = finder.findOptionalView(source, R.id.txt_tb_mid, null);
		target.txtTbMid = (TextView) finder.castView(view, R.id.txt_tb_mid, "field 'txtTbMid'");
		view = finder.findOptionalView(source, R.id.btn_tb_left, null);
		target.btnTbLeft = (TextView) finder.castView(view, R.id.btn_tb_left, "field 'btnTbLeft'");
		view = finder.findOptionalView(source, R.id.btn_tb_right, null);
		target.btnTbRight = (TextView) finder.castView(view, R.id.btn_tb_right, "field 'btnTbRight'");
		// The pager is required, so a layout without vp_tour makes injection fail.
		view = finder.findRequiredView(source, R.id.vp_tour, "field 'vpTour'");
		target.vpTour = (VerticalViewPager) finder.castView(view, R.id.vp_tour, "field 'vpTour'");
	}

	@Override public void reset(T target) {
		target.txtTbMid = null;
		target.btnTbLeft = null;
		target.btnTbRight = null;
		target.vpTour = null;
	}
}
