/*
 * Second hideSoft listener, set on fl_top, so a tap on the top container also closes the soft
 * keyboard, subject to the same debounce.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForPaypwdActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final GetSmsForPaypwdActivity$$ViewInjector injector;
  final GetSmsForPaypwdActivity activity;

  GetSmsForPaypwdActivity$$ViewInjector$4(GetSmsForPaypwdActivity$$ViewInjector injector, GetSmsForPaypwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.hideSoft(view);
  }
}
