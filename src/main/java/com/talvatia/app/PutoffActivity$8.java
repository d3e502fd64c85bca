/*
 * Runs once the password dialog is visible: focuses the password field and opens the soft keyboard
 * for it, at a point where the field is already in a shown window.
 */
package com.talvatia.app;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvatia.app.util.SoftUtils;

class PutoffActivity$8 implements DialogInterface.OnShowListener {
    final PutoffActivity activity;
    final EditText edtPwd;

    PutoffActivity$8(PutoffActivity activity, EditText edtPwd) {
        this.activity = activity;
        this.edtPwd = edtPwd;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.edtPwd.requestFocus();
        SoftUtils.showSoftInputForView(this.activity, this.edtPwd);
    }
}
