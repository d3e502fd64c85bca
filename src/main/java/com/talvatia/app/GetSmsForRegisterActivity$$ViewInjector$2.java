/*
 * Debounced click listener that the injector attaches to the toolbar's middle text; each accepted
 * click calls the activity's hideSoft, which hides the soft keyboard through SoftUtils.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForRegisterActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final GetSmsForRegisterActivity$$ViewInjector injector;
  final GetSmsForRegisterActivity activity;
  GetSmsForRegisterActivity$$ViewInjector$2(GetSmsForRegisterActivity$$ViewInjector injector, GetSmsForRegisterActivity activity) { this.injector = injector;this.activity = activity; }
  @Override public void doClick(View view) {
    activity. hideSoft(view);
  }
}
