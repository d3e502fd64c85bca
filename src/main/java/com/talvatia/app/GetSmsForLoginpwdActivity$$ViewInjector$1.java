/*
 * Debounced click listener that the injector attaches to txt_tb_mid; a tap the base class lets
 * through reaches doClick and calls the activity's hideSoft, which closes the soft keyboard.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForLoginpwdActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final GetSmsForLoginpwdActivity$$ViewInjector injector;
  final GetSmsForLoginpwdActivity activity;

  GetSmsForLoginpwdActivity$$ViewInjector$1(GetSmsForLoginpwdActivity$$ViewInjector injector, GetSmsForLoginpwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.hideSoft(view);
  }
}
