/*
 * Screen for changing the payment password: modifyPaypwd validates three fields, the current
 * password, the new one and its repeat, before DataCenter.modifyPayPwd receives the old and new
 * values. A true return finishes at once. Otherwise modifyReceiver, registered for "modify_paypwd"
 * in regCasts, finishes on a success broadcast or shows the message and refreshes the main button.
 * The forgot link opens SetPayPwdActivity with request code 10011, and a RESULT_OK from it ends
 * this screen with RESULT_OK as well.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

public class ModifyPaypwdActivity extends BaseActivity implements InputHelper.InputListener {

    @OnClick(value = R.id.btn_tb_left)
    public void goBack(View view) {
        // The back view is disabled so a repeated tap does nothing while finishing; onResume
        // re-enables it.
        view.setEnabled(false);
        finish();
    }

    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.et_newpwd)
    EditText etNewpwd;
    @InjectView(R.id.et_repeatpwd)
    EditText etRepeatpwd;
    @InjectView(R.id.tv_forget)
    TextView tvForget;
    @InjectView(R.id.btn_main)
    MFButton btnMain;
    /**
     * On failure, onInputInvalid re-evaluates the main button, which modifyPaypwd leaves disabled
     * when DataCenter.modifyPayPwd returns false.
     */
    private final BroadcastReceiver modifyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                finishWithSuccess();
            } else {
                msg(getMsg(intent));
                onInputInvalid();
            }
        }
    };

    /**
     * Returns RESULT_OK with the intent this activity was started with, then closes it.
     */
    final void finishWithSuccess() {
        log("test=modifypaypwd success");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @OnClick(value = R.id.tv_forget)
    public void goForget(final View v) {
        // There is no SMS step here: the setter screen opens directly and the view is enabled
        // again right away, so the disable only covers the start call.
        v.setEnabled(false);
        startActivityForResult(new Intent(this, SetPayPwdActivity.class), 10011);
        v.setEnabled(true);
    }

    @OnClick(value = R.id.btn_main)
    public void modifyPaypwd(View v) {
        // Validation stops at the first failing check, in this order: old empty, old invalid, new
        // empty, new invalid, repeat differs from new. Each failure sets an error on the field,
        // focuses it and re-enables the button.
        v.setEnabled(false);
        String oldPwd = StringUtils.getTrimmedText(etPwd);
        if (TextUtils.isEmpty(oldPwd)) {
            etPwd.setError(getString(R.string.sign_reg_pwd));
            etPwd.requestFocus();
            v.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotValidPassword(oldPwd)) {
            etPwd.setError(getString(R.string.sign_reg_pwd));
            etPwd.requestFocus();
            v.setEnabled(true);
            return;
        }

        String newPwd = StringUtils.getTrimmedText(etNewpwd);
        if (TextUtils.isEmpty(newPwd)) {
            etNewpwd.setError(getString(R.string.sign_reg_pwd));
            etNewpwd.requestFocus();
            v.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotValidPassword(newPwd)) {
            etNewpwd.setError(getString(R.string.sign_reg_pwd));
            etNewpwd.requestFocus();
            v.setEnabled(true);
            return;
        }
        if (ValiUtils.isDifferentString(StringUtils.getTrimmedText(etRepeatpwd), newPwd)) {
            etRepeatpwd.setError(getString(R.string.sign_pwd_diff));
            etRepeatpwd.requestFocus();
            v.setEnabled(true);
            return;
        }
        if (DataCenter.modifyPayPwd(oldPwd, newPwd))
            finishWithSuccess();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_paypwd);
        // inject needs the content view already set, and initStage needs the injected fields.
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        etPwd.setHint("原支付密码");
        etNewpwd.setHint("新支付密码");
        etRepeatpwd.setHint("确认新密码");
        tvForget.setText("忘记密码？");
        btnMain.setText("完成");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: request 10011 with RESULT_OK closes this screen with RESULT_OK too. Request
        // 10011 with a cancel keeps it open. Any other request code is only logged.
        switch (requestCode) {
            case 10011:// 忘记密码，设置支付密码完成
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;

            default:
                log("未知反馈");
                break;
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_modify_paypwd, "");

    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Only one receiver is registered here, and unregCasts removes that same receiver.
        SystemUtils.registerReceiverCompat(modifyReceiver, "modify_paypwd", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(modifyReceiver, this);
    }

    @Override
    public void onInputValid() {
        // Both listener methods pass the main button and the same three fields to InputHelper.
        InputHelper.bindButtonToTexts(btnMain, etPwd, etNewpwd, etRepeatpwd);
    }

    @Override
    public void onInputInvalid() {
        InputHelper.updateButtonState(btnMain, etPwd, etNewpwd, etRepeatpwd);
    }
}
