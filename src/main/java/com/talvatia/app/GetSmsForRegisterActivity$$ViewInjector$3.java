/*
 * Debounced click listener that the injector attaches to the main button; each accepted click
 * passes the clicked view to the activity's toCode, which validates input before moving on.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForRegisterActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final GetSmsForRegisterActivity$$ViewInjector injector;
  final GetSmsForRegisterActivity activity;
  GetSmsForRegisterActivity$$ViewInjector$3(GetSmsForRegisterActivity$$ViewInjector injector, GetSmsForRegisterActivity activity) { this.injector = injector;this.activity = activity; }
  @Override public void doClick(View view) {
    activity. toCode(view);
  }
}
