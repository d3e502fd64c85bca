/*
 * Screen for changing the login password: the user enters the current password, a new one and its
 * repeat, and the main button validates them before handing them to DataCenter.modifyLoginPwd.
 * Outcomes come back either as that call's return value or as broadcasts handled by modifyReceiver
 * and smsReceiver, which regCasts registers and unregCasts removes. The forgot-password path
 * requests an SMS for the stored mobile number, then opens SetLoginpwdActivity with request code
 * 10010. onActivityResult turns that screen's success into this activity's own RESULT_OK. Click
 * handlers disable their view first and re-enable it on each early return or in the matching
 * receiver.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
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

import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

public class ModifyLoginpwdActivity extends BaseActivity implements InputHelper.InputListener {

    /**
     * Holds the single confirm dialog from showConfirmDialog, so a new dialog can dismiss the old
     * one and onDestroy can dismiss whatever is left.
     */
    private CustomDialog dialog;

    @OnClick(value = R.id.btn_tb_left)
    public void goBack(View view) {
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
     * Handles the "modify_loginpwd" broadcast. Success finishes with RESULT_OK. Failure shows the
     * message from the intent and refreshes the main button through onInputInvalid, because
     * modifyLoginpwd left that button disabled.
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
     * Handles the "get_sms" broadcast that follows goForget. Before either branch it hides the
     * progress and re-enables tvForget, undoing what goForget set up.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showPro(false);

            tvForget.setEnabled(true);

            // Success is judged by comparing the KEY_RET extra with DataCenter.RESULT_SUCCESS,
            // ignoring case, unlike modifyReceiver, which uses isSuccess. On success the mobile
            // number and the message parsed by parseIntSafe go to SetLoginpwdActivity as the
            // mobile and cd extras.
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
                startActivityForResult(new Intent(ModifyLoginpwdActivity.this, SetLoginpwdActivity.class)
                        .putExtra("mobile", GoldApp.getInstance().getMobile())
                        .putExtra("cd", StringUtils.parseIntSafe(getMsg(intent))), 10010);

            } else {
                msg(intent.getStringExtra(DataCenter.KEY_MSG));
                onInputInvalid();
            }
        }
    };

    @OnClick(value = R.id.tv_forget)
    public void goForget(final View v) {
        v.setEnabled(false);
        final String mobile = GoldApp.getInstance().getMobile();
        if (ValiUtils.isEmpty(mobile)) {
            showConfirmDialog(getString(R.string.sign_login_mobile));
            v.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotPhoneNumber(mobile)) {
            showConfirmDialog(getString(R.string.sign_login_mobile));
            v.setEnabled(true);
            return;
        }
        DataCenter.getSmsForLoginpwd(mobile);
        showPro(true);
    }

    final void finishWithSuccess() {
        log("test=modifyloginpwd success");
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @OnClick(value = R.id.btn_main)
    public void modifyLoginpwd(View v) {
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
        // A true return finishes at once. Otherwise nothing more happens here, and the button
        // stays disabled until modifyReceiver handles a failure broadcast.
        if (DataCenter.modifyLoginPwd(oldPwd, newPwd))
            finishWithSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_loginpwd);
        // Injection must follow setContentView so the required views exist, and initStage must
        // follow injection because it writes to the injected fields.
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the back button, which goBack disables before finishing.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        etPwd.setHint("原登录密码");
        etNewpwd.setHint("新登录密码");
        etRepeatpwd.setHint("确认新密码");
        tvForget.setText("忘记密码？");
        btnMain.setText("完成");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: request 10010 with RESULT_OK passes RESULT_OK up with the launching intent and
        // closes this screen too. Request 10010 with any other result code leaves the screen open.
        // Any other request code is only logged.
        switch (requestCode) {
            case 10010:// 忘记密码，设置登录密码完成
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
        setToolbar(R.layout.tb_ic_txt, R.string.title_modify_loginpwd, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Each receiver is registered under its own action name, "modify_loginpwd" and "get_sms",
        // and unregCasts removes both.
        SystemUtils.registerReceiverCompat(modifyReceiver, "modify_loginpwd", this);
        SystemUtils.registerReceiverCompat(smsReceiver, "get_sms", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(modifyReceiver, this);
        SystemUtils.unregisterReceiverCompat(smsReceiver, this);
    }

    @Override
    public void onInputValid() {
        // Hands the main button and the three fields to InputHelper.bindButtonToTexts;
        // onInputInvalid passes the same set to updateButtonState.
        InputHelper.bindButtonToTexts(btnMain, etPwd, etNewpwd, etRepeatpwd);
    }

    @Override
    public void onInputInvalid() {
        InputHelper.updateButtonState(btnMain, etPwd, etNewpwd, etRepeatpwd);
    }

    /**
     * Both buttons only dismiss the dialog, and hideCancel is called on the builder. Any previous
     * dialog is dismissed before the new one replaces it in the field.
     */
    private void showConfirmDialog(String hintMsg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(hintMsg).showBottomLine().hideCancel();

        builder.setConfirmButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        SystemUtils.dismissDialog(dialog);

        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last dialog from showConfirmDialog so it does not outlive the activity.
        SystemUtils.dismissDialog(dialog);
    }

}
