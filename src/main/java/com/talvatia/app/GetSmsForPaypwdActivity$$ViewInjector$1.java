/*
 * Debounced listener that the injector attaches to txt_tb_mid; each tap the base class lets
 * through calls the activity's hideSoft, which closes the soft keyboard.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForPaypwdActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final GetSmsForPaypwdActivity$$ViewInjector injector;
  final GetSmsForPaypwdActivity activity;

  GetSmsForPaypwdActivity$$ViewInjector$1(GetSmsForPaypwdActivity$$ViewInjector injector, GetSmsForPaypwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.hideSoft(view);
  }
}
