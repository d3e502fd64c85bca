/*
 * Debounced click listener that the injector attaches to the toolbar's left button; each accepted
 * click calls close on the held activity, which finishes it.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetSmsForRegisterActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final GetSmsForRegisterActivity$$ViewInjector injector;
  final GetSmsForRegisterActivity activity;
  GetSmsForRegisterActivity$$ViewInjector$1(GetSmsForRegisterActivity$$ViewInjector injector, GetSmsForRegisterActivity activity) { this.injector = injector;this.activity = activity; }
  @Override public void doClick(View view) {
    activity. close();
  }
}
