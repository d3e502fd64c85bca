/*
 * Second hideSoft listener, attached to fl_top; it behaves like the one on txt_tb_mid, so a tap on
 * the top container also closes the soft keyboard, subject to the same debounce.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForLoginpwdActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final GetSmsForLoginpwdActivity$$ViewInjector injector;
  final GetSmsForLoginpwdActivity activity;

  GetSmsForLoginpwdActivity$$ViewInjector$4(GetSmsForLoginpwdActivity$$ViewInjector injector, GetSmsForLoginpwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.hideSoft(view);
  }
}
