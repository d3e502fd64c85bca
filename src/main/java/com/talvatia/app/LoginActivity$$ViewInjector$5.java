/*
 * Click listener that the injector attaches to the toolbar title; a debounced click calls
 * LoginActivity.hideSoft to hide the soft keyboard, and the clicked view plays no part.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewInjector$5 extends DebouncingOnClickListener {
  final  LoginActivity$$ViewInjector injector;
  final  LoginActivity target;

  LoginActivity$$ViewInjector$5( LoginActivity$$ViewInjector injector,  LoginActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.hideSoft(view);
  }
}
