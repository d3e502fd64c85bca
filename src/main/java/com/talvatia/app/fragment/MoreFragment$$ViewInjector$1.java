/*
 * Holds the injector and the target MoreFragment, and hands each click that
 * DebouncingOnClickListener lets through to the fragment's logout method, passing along the tapped
 * view.
 */
package com.talvatia.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder that sends btn_main taps on to logout.
 */
class MoreFragment$$ViewInjector$1 extends DebouncingOnClickListener {
  final MoreFragment$$ViewInjector injector;
  final MoreFragment target;

  MoreFragment$$ViewInjector$1(MoreFragment$$ViewInjector injector, MoreFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.logout(view);
  }
}
