/*
 * Debounced click listener that the injector attaches to the top container view; each accepted
 * click calls the activity's hideSoft, the same handler the toolbar middle text uses.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForRegisterActivity$$ViewInjector$6 extends DebouncingOnClickListener {
  final GetSmsForRegisterActivity$$ViewInjector injector;
  final GetSmsForRegisterActivity activity;
  GetSmsForRegisterActivity$$ViewInjector$6(GetSmsForRegisterActivity$$ViewInjector injector, GetSmsForRegisterActivity activity) { this.injector = injector;this.activity = activity; }
  @Override public void doClick(View view) {
    activity. hideSoft(view);
  }
}
