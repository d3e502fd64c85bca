/*
 * Login screen that checks a mobile number and password with ValiUtils, then hands login, or a
 * forgot-password SMS request, to DataCenter. ButterKnife binds the views and handlers in onCreate
 * before initStage prefills the mobile. The 'login' and 'get_sms' receivers registered in regCasts
 * handle the replies. Registration (request 10018) and password reset (request 10010) report back
 * through onActivityResult, which on RESULT_OK passes a code and message to this screen's caller
 * and finishes.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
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
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

/**
 * 登录页面 使用手机号码与密码登录
 */
public class LoginActivity extends BaseActivity implements InputHelper.InputListener {

    @InjectView(R.id.btn_tb_left)
    TextView btnTbLeft;

    @InjectView(R.id.btn_tb_right)
    TextView btnTbRight;

    @Optional
    @InjectView(R.id.txt_tb_mid)
    TextView txtTbMid;

    @InjectView(R.id.et_mobile)
    EditText etMobile;

    @InjectView(R.id.et_pwd)
    EditText etPwd;

    @InjectView(R.id.btn_main)
    MFButton btnMain;

    @InjectView(R.id.tv_forget)
    TextView tvForget;

    /**
     * The message dialog currently shown; showMsgDialog dismisses the previous one before
     * replacing it, and onDestroy dismisses it.
     */
    private CustomDialog dialog;

    /**
     * 隐藏软键盘
     */
    @OnClick({
            R.id.fl_top, R.id.txt_tb_mid
    })
    public void hideSoft(View view) {
        SoftUtils.hideSoftInput(this);
    }

    /**
     * 返回
     */
    @OnClick(R.id.btn_tb_left)
    public void goBack() {
        finish();
    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_main)
    public void doLogin(final View btnView) {
        // Disabled first so repeat taps are ignored; every early return below re-enables it, but
        // on the DataCenter path it stays disabled.
        btnView.setEnabled(false);
        String mobile = etMobile.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        // Checks run in order, so only the first failing field gets the error and focus; an empty
        // number and a malformed one share one message.
        if (ValiUtils.isEmpty(mobile)) {
            etMobile.setError(getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            btnView.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotPhoneNumber(mobile)) {
            etMobile.setError(getString(R.string.sign_login_mobile));
            etMobile.requestFocus();
            btnView.setEnabled(true);
            return;
        }
        if (ValiUtils.isEmpty(pwd)) {
            etPwd.setError(getString(R.string.sign_login_pwd));
            etPwd.requestFocus();
            btnView.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotValidPassword(pwd)) {
            etPwd.setError(getString(R.string.sign_login_pwd));
            etPwd.requestFocus();
            btnView.setEnabled(true);
            return;
        }
        // If loginByMobile returns false the screen stays open with progress shown, and only the
        // 'login' receiver hides it again.
        showPro(true);
        if (DataCenter.loginByMobile(mobile, pwd)) {
            // succeed
            getIntent().putExtra("code", 10015);
            getIntent().putExtra("msg", "登录");
            // The launching intent is reused to carry code and msg back to the
            // caller.
            setResult(RESULT_OK, getIntent());
            finish();
            showPro(false);
        }
    }

    /**
     * 转到注册页面
     */
    @OnClick(R.id.btn_tb_right)
    public void toReg() {
        // Opens registration in mode 0 under request 10018; onActivityResult finishes this screen
        // only if that flow returns RESULT_OK.
        Intent intent = new Intent();
        intent.setClass(this, GetSmsForRegisterActivity.class);
        intent.putExtra("mode", 0);
        intent.putExtra("code", 10018);
        startActivityForResult(intent, 10018);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemUtils.dismissDialog(dialog);
    }

    private void showMsgDialog(String content) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(content).showBottomLine().hideCancel();
        builder.setConfirmButton("确定", new LoginActivity$2(this));
        builder.setCancelButton("取消", new LoginActivity$3(this));
        // The old dialog is dismissed before the field is overwritten, so it is not left showing
        // behind the new one.
        SystemUtils.dismissDialog(dialog);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 忘记密码 获取验证码
     */
    @OnClick(R.id.tv_forget)
    public void toCode(View btnView) {
        // Unlike doLogin, errors here appear in a dialog rather than on the field; after a valid
        // number the link stays disabled until the 'get_sms' receiver or onResume re-enables it.
        btnView.setEnabled(false);
        String mobile = etMobile.getText().toString().trim();

        if (ValiUtils.isEmpty(mobile)) {
            showMsgDialog(getString(R.string.sign_login_mobile));
            btnView.setEnabled(true);
            return;
        }
        if (ValiUtils.isNotPhoneNumber(mobile)) {
            showMsgDialog(getString(R.string.sign_login_mobile));
            btnView.setEnabled(true);
            return;
        }
        DataCenter.getSmsForLoginpwd(mobile);
        showPro(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Each handled request sends a fresh intent whose code equals the request code, so the
        // caller can tell registration from password reset; non-OK results leave this screen open.
        switch (requestCode) {
        case 10018:
            // The result code is appended with no separator, so RESULT_OK (-1) logs "reg step
            // 2-1".
            log("reg step 2" + resultCode);
            if (resultCode == RESULT_OK) {
                msg("注册成功");
                Intent i = new Intent();
                i.putExtra("msg", "注册成功");
                i.putExtra("code", 10018);
                setResult(RESULT_OK, i);
                finish();
            }
            break;
        case 10010:
            if (resultCode == RESULT_OK) {
                msg("修改密码成功");
                Intent i = new Intent();
                i.putExtra("msg", "修改登录密码成功");
                i.putExtra("code", 10010);
                setResult(RESULT_OK, i);
                finish();
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before injection, since the views are looked up in it, and
        // initStage relies on the injected fields.
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The forgot link, which toCode disables, and the right toolbar button are re-enabled each
        // time the screen returns to the foreground.
        tvForget.setEnabled(true);
        btnTbRight.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();

        btnMain.setText(R.string.btn_login);
        // A non-empty 'mobile' extra from the caller prefills the field, with the cursor moved to
        // its end; for example, an 11-character number puts the selection at index 11.
        String mobile = getString(getIntent(), "mobile");
        if (!TextUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
            CharSequence text = etMobile.getText();
            if (text instanceof Spannable && text.length() > 0) {
                Spannable sp = (Spannable) text;
                // Set the cursor to the end of the current text.
                Selection.setSelection(sp, text.length());
            }
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.sign_login,
                getString(R.string.sign_reg));
    }

    /**
     * The same receiver instances are registered in regCasts and unregistered in unregCasts, so
     * those two methods must stay paired.
     */
    private BroadcastReceiver loginReceiver = new LoginActivity$1(this);
    private BroadcastReceiver smsReceiver = new LoginActivity$4(this);

    @Override
    public void regCasts() {
        super.regCasts();
        SystemUtils.registerReceiverCompat(loginReceiver, "login",
                this);
        SystemUtils.registerReceiverCompat(smsReceiver, "get_sms", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(loginReceiver, this);
        SystemUtils.unregisterReceiverCompat(smsReceiver, this);
    }

    @Override
    public void onInputValid() {
        InputHelper.bindButtonToTexts(btnMain, etMobile, etPwd);
    }

    @Override
    public void onInputInvalid() {
        // Also called directly by both receivers after a failed reply, to update the main button's
        // state from the two fields.
        InputHelper.updateButtonState(btnMain, etMobile, etPwd);
    }
}
