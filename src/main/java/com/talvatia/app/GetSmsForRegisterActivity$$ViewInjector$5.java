package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the agreement text opens the agreement dialog through openAgreement.
 */
class GetSmsForRegisterActivity$$ViewInjector$5 extends DebouncingOnClickListener {
  final GetSmsForRegisterActivity$$ViewInjector injector;
  final GetSmsForRegisterActivity activity;
  GetSmsForRegisterActivity$$ViewInjector$5(GetSmsForRegisterActivity$$ViewInjector injector, GetSmsForRegisterActivity activity) { this.injector = injector;this.activity = activity; }
  @Override public void doClick(View view) {
    activity. openAgreement(view);
  }
}
