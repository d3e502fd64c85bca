/*
 * Debounced listener on btn_main; a tap the base class accepts calls getSms, which validates the
 * mobile field and requests the SMS code for the pay password.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForPaypwdActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final GetSmsForPaypwdActivity$$ViewInjector injector;
  final GetSmsForPaypwdActivity activity;

  GetSmsForPaypwdActivity$$ViewInjector$3(GetSmsForPaypwdActivity$$ViewInjector injector, GetSmsForPaypwdActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getSms(view);
  }
}
