/*
 * Click listener that the injector attaches to the left toolbar button; each debounced click
 * closes the login screen through LoginActivity.goBack.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final  LoginActivity$$ViewInjector injector;
  final  LoginActivity target;

  LoginActivity$$ViewInjector$1( LoginActivity$$ViewInjector injector,  LoginActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.goBack();
  }
}
