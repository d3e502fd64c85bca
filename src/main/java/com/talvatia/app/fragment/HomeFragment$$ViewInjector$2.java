/*
 * Click listener that calls onBuyClick on the bound HomeFragment from DebouncingOnClickListener's
 * doClick; HomeFragment$$ViewInjector sets it on fl_top.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder that sends fl_top taps on to onBuyClick.
 */
class HomeFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final HomeFragment$$ViewInjector injector;
  final HomeFragment target;

  HomeFragment$$ViewInjector$2(HomeFragment$$ViewInjector injector, HomeFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is passed through unchanged.
    this.target.onBuyClick(view);
  }
}
