/*
 * Caps the amount at two decimal places by deleting everything after the second digit past the
 * point. Example: "12.345" has the point at index 2, so the characters from index 5 on are
 * removed, leaving "12.34". Any error is swallowed.
 */
package com.talvatia.app;

import android.text.Editable;

import com.talvatia.app.interf.SimpleTextWatcher;

class PutoffActivity$15 extends SimpleTextWatcher {
    final PutoffActivity activity;

    PutoffActivity$15(PutoffActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String money = editable.toString().trim();
            if ((money != null) && (money.indexOf(".") >= 0)) {
                int index = money.indexOf(".");
                int len = money.length();
                int secondDecimal = index + 2;
                if (secondDecimal + 1 < len) {
                    editable.delete(secondDecimal + 1, len);
                }
            }
        } catch (Throwable e) {
        }
    }
}
