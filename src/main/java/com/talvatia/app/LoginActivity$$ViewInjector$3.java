/*
 * Click listener that the injector attaches to the main button; a debounced click passes the
 * clicked view to LoginActivity.doLogin, so that method can disable it.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final  LoginActivity$$ViewInjector injector;
  final  LoginActivity target;

  LoginActivity$$ViewInjector$3( LoginActivity$$ViewInjector injector,  LoginActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.doLogin(view);
  }
}
