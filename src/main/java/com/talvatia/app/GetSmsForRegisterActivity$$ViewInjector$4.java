/*
 * Checked-change listener that the injector attaches to the agreement checkbox; every state
 * change, with no debouncing, forwards the button and its new checked state to the activity's
 * onAgreeChanged.
 */
package com.talvatia.app;

import android.widget.CompoundButton;

class GetSmsForRegisterActivity$$ViewInjector$4 implements CompoundButton.OnCheckedChangeListener {
  final GetSmsForRegisterActivity$$ViewInjector injector;
  final GetSmsForRegisterActivity activity;
  GetSmsForRegisterActivity$$ViewInjector$4(GetSmsForRegisterActivity$$ViewInjector injector, GetSmsForRegisterActivity activity) { this.injector = injector;this.activity = activity; }
  @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
    activity. onAgreeChanged(button, checked);

  }
}
