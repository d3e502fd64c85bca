/*
 * Click listener that inject puts on the back button; each click it lets through ends the screen
 * by calling PutonActivity.goBack.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing listener suppresses rapid repeat clicks before calling goBack.
 */
class PutonActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final PutonActivity$$ViewInjector injector;
  final PutonActivity activity;

  PutonActivity$$ViewInjector$1(PutonActivity$$ViewInjector injector, PutonActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * The view passed on is the back button itself, which goBack disables before finishing.
   */
  @Override public void doClick(View view) {
    activity.goBack(view);
  }
}
