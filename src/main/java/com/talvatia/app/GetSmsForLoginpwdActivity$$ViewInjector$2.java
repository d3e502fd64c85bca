package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for btn_tb_left that calls goBack; a rapid second tap is dropped, so
 * finish runs once.
 */
class GetSmsForLoginpwdActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final GetSmsForLoginpwdActivity$$ViewInjector injector;
  final GetSmsForLoginpwdActivity activity;

  GetSmsForLoginpwdActivity$$ViewInjector$2(GetSmsForLoginpwdActivity$$ViewInjector injector, GetSmsForLoginpwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.goBack(view);
  }
}
