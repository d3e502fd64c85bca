/*
 * Click listener that the injector attaches to the forgot-password text; a debounced click passes
 * that view to LoginActivity.toCode, which disables it during the request.
 */
package com.talvatia.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final  LoginActivity$$ViewInjector injector;
  final  LoginActivity target;

  LoginActivity$$ViewInjector$4( LoginActivity$$ViewInjector injector,  LoginActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.toCode(view);
  }
}
