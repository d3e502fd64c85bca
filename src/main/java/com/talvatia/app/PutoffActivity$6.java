/*
 * Confirm button of the password dialog. An invalid password gets the sign_login_pwd error and
 * focus. Otherwise progress shows and DataCenter.putOff runs with the amount fixed when the dialog
 * was built and the card chosen at click time. A true return hides progress, closes the dialog and
 * shows the success dialog; on a false return nothing here hides the progress.
 */
package com.talvatia.app;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;

class PutoffActivity$6 implements DialogInterface.OnClickListener {
    final PutoffActivity activity;
    final EditText edtPwd;
    final float amount;

    PutoffActivity$6(PutoffActivity activity, EditText edtPwd, float amount) {
        this.activity = activity;
        this.edtPwd = edtPwd;
        this.amount = amount;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String pwd = this.edtPwd.getText().toString().trim();
        if (ValiUtils.isNotValidPassword(pwd)) {
            this.edtPwd.setError(this.activity.getString(R.string.sign_login_pwd));
            this.edtPwd.requestFocus();
        } else {
            this.activity.showPro(true);
            if (DataCenter.putOff(this.amount, this.activity.card.getId(), pwd)) {
                this.activity.showPro(false);
                SystemUtils.dismissDialog(this.activity.dialog);
                this.activity.showWithdrawSuccessDialog();
            }
        }
    }
}
