/*
 * Debounced click listener that the injector sets on btn_main; a tap the base class accepts calls
 * getSms, which validates the mobile field and then requests the verification SMS.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForLoginpwdActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final GetSmsForLoginpwdActivity$$ViewInjector injector;
  final GetSmsForLoginpwdActivity activity;

  GetSmsForLoginpwdActivity$$ViewInjector$3(GetSmsForLoginpwdActivity$$ViewInjector injector, GetSmsForLoginpwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getSms(view);
  }
}
