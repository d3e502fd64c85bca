/*
 * Click listener that the injector attaches to the right toolbar button; a debounced click calls
 * LoginActivity.toReg, which opens the registration screen.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final  LoginActivity$$ViewInjector injector;
  final  LoginActivity target;

  LoginActivity$$ViewInjector$2( LoginActivity$$ViewInjector injector,  LoginActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.toReg();
  }
}
