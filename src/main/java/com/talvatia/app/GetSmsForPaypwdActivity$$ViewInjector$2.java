package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for btn_tb_left that calls goBack; a rapid second tap is dropped, so
 * finish runs once.
 */
class GetSmsForPaypwdActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final GetSmsForPaypwdActivity$$ViewInjector injector;
  final GetSmsForPaypwdActivity activity;

  GetSmsForPaypwdActivity$$ViewInjector$2(GetSmsForPaypwdActivity$$ViewInjector injector, GetSmsForPaypwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.goBack(view);
  }
}
