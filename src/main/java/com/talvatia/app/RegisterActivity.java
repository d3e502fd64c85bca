/*
 * Runs the sign-up screen for a mobile number passed in through the launching intent's "mobile"
 * extra. onCreate inflates the layout, injects the views and calls initStage. initStage registers
 * an SmsContent observer on the SMS provider with etCap, shows the number and starts the resend
 * countdown. The countdown lives in the countdown and capSending fields, which CapTask reads and
 * decrements on the Timer thread while click handlers and broadcast receivers set them on the main
 * thread. Results arrive as "get_sms", "check_sms", "register" and "login" broadcasts, and a
 * successful login or a register call returning true ends the activity with RESULT_OK.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.content.SmsContent;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.DataUtils;
import com.talvatia.app.util.DealUtils;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements InputHelper.InputListener {

    @InjectView(R.id.btn_tb_left) @Optional TextView btnTbLeft;//返回键
    @InjectView(R.id.btn_tb_right) @Optional TextView btnTbRight;
    @InjectView(R.id.txt_tb_mid) @Optional TextView txtTbMid;

    /**
     * A new one is created in each initStage call, after any previous one is unregistered, and it
     * is unregistered again in onDestroy.
     */
    private SmsContent smsObserver;//短信
    @InjectView(R.id.et_cap) EditText etCap;
    @InjectView(R.id.tv_repeat) TextView tvRepeat;
    /**
     * Each schedule goes to the Timer returned by DealUtils.renewTimer, which then replaces this
     * field, so onDestroy cancels the latest one.
     */
    private Timer capTimer = new Timer();
    /**
     * Seconds left before the code can be requested again. CapTask decrements before testing, so
     * 60 shows "59秒后重发" on the first tick and re-enables retry about 59 seconds later.
     */
    int countdown = 60;
    /**
     * While true, CapTask shows "…" instead of the seconds left. initStage and a successful
     * get_sms broadcast set it back to false.
     */
    boolean capSending = true;
    @InjectView(R.id.et_invite) EditText etInvite;
    @InjectView(R.id.et_pwd) EditText etPwd;
    @InjectView(R.id.et_pwd_repeat) EditText etPwdRepeat;

    @InjectView(R.id.btn_main) MFButton btnMain;

    @InjectView(R.id.tv_mobile) TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Injection must follow setContentView, since the views are looked up in the inflated
        // layout. initStage must follow injection because it writes to tvMobile and btnMain.
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void initStage() {
        super.initStage();

        DealUtils.unregisterSmsObserver(smsObserver, this);
        // handleMessage only calls super, so messages sent to this Handler have no visible effect
        // here.
        smsObserver = new SmsContent(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }, etCap);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);

        //设置已经发送了验证码的手机
        tvMobile.setText(DataUtils.toSafeString(getIntent().getStringExtra("mobile")));
        //开启重发验证码倒计时
        countdown = getIntent().getIntExtra("cd", 60);
        capSending = false;
        // The first tick runs at once and later ones every 1000 ms, on the Timer's own thread
        // rather than the main thread.
        capTimer = DealUtils.renewTimer(capTimer);
        capTimer.schedule(new CapTask(), 0, 1000);

        btnMain.setText(R.string.btn_register);

    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.sign_reg, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Each receiver is bound to an action name here, and unregCasts removes the same four.
        SystemUtils.registerReceiverCompat(getSmsReceiver, "get_sms", this);
        SystemUtils.registerReceiverCompat(checkSmsReceiver, "check_sms", this);
        SystemUtils.registerReceiverCompat(registerReceiver, "register", this);
        SystemUtils.registerReceiverCompat(loginReceiver, "login", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(getSmsReceiver, this);
        SystemUtils.unregisterReceiverCompat(checkSmsReceiver, this);
        SystemUtils.unregisterReceiverCompat(registerReceiver, this);
        SystemUtils.unregisterReceiverCompat(loginReceiver, this);
    }

    private BroadcastReceiver getSmsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // equalsIgnoreCase returns false for a null extra, so a broadcast without KEY_RET
            // takes the failure branch.
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {//成功接收短信
                //开始倒计时（防止没开启）
                countdown = intent.getIntExtra("cd", 60);
                // This only changes the display while a CapTask is still scheduled. It does not
                // start one.
                capSending = false;
            } else {
                //获取验证码失败，由用户决定何时重发
                msg(intent.getStringExtra(DataCenter.KEY_MSG));
                // Zero ends the countdown on the next tick. CapTask decrements it to -1, shows
                // "重新发送", enables the view and cancels itself.
                countdown = 0;
            }
        }
    };

    private BroadcastReceiver checkSmsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {//验证码校验通过，提交注册
                // submitRegistration reads the fields again and repeats the local checks before
                // calling DataCenter.register.
                submitRegistration();
            } else {
                msg(intent.getStringExtra(DataCenter.KEY_MSG));
            }
        }
    };

    private BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {//注册成功，自动登录
                // DataCenter.loginByMobile is fed from the broadcast extras. Its outcome
                // arrives through loginReceiver.
                DataCenter.loginByMobile(DataUtils.toSafeString(intent.getStringExtra("mobile")), DataUtils.toSafeString(intent.getStringExtra("pwd")));
            } else {//注册失败
                msg(intent.getStringExtra(DataCenter.KEY_MSG));
                // On failure, btnMain is handed back to InputHelper.updateButtonState together
                // with etCap, etPwd and etPwdRepeat.
                onInputInvalid();
            }
        }
    };

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {//登录成功，返回主界面
                finishWithResult();
            } else {
                msg(intent.getStringExtra(DataCenter.KEY_MSG));
                onInputInvalid();
            }
        }
    };

    /**
     * Each tick decrements countdown first and tests it afterwards. Starting from countdown 3, the
     * ticks show 2 and then 1, and the third tick shows "重新发送" and cancels. Text changes are
     * posted with runOnUiThread because run executes on the Timer thread.
     */
    class CapTask extends TimerTask {
        @Override
        public void run() {
            countdown--;
            if (countdown > 0) {//倒计时中
                //设置文字
                if (tvRepeat != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (capSending) {
                                tvRepeat.setText("…");
                            } else {
                                // The runnable reads countdown when it runs on the main thread,
                                // not when it was posted, so the number shown can already be one
                                // lower.
                                tvRepeat.setText(countdown + "秒后重发");
                            }
                            tvRepeat.setEnabled(false);
                        }
                    });
                }

            } else {//已完成倒计时
                //设置文字
                if (tvRepeat != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvRepeat.setText("重新发送");
                            tvRepeat.setEnabled(true);
                        }
                    });
                }
                // cancel stops only this task. The Timer itself stays until it is renewed or
                // cancelled.
                cancel();
            }
        }
    }

    @OnClick(R.id.btn_tb_left)
    public void goBack(View button) {
        // Disabling the button before finish keeps a second tap from calling finish again.
        // onResume enables it again.
        button.setEnabled(false);

        finish();
    }

    @OnClick({R.id.txt_tb_mid, R.id.fl_top})
    public void hideSoft(View button) {
        SoftUtils.hideSoftInput(this);
    }

    @OnClick(R.id.tv_repeat)
    public void reGetCap(View button) {
        // The view stays disabled while the countdown runs, because each tick disables it, until
        // the last tick enables it. On an empty number it is enabled again at once.
        button.setEnabled(false);

        String mobile = getIntent().getStringExtra("mobile");
        if (ValiUtils.isEmpty(mobile)) {
            msg(getString(R.string.vali_mobile_getfail));
            button.setEnabled(true);
        } else {
            // This shows "…" for up to 60 ticks. When DataCenter.checkMobile returns true, retry comes back
            // after about 30 seconds. Otherwise a successful get_sms broadcast sets the count from
            // "cd", and a failed one ends it.
            countdown = 60;
            capSending = true;
            capTimer = DealUtils.renewTimer(capTimer);
            capTimer.schedule(new CapTask(), 0, 1000);

            // checkMobile is called after the task is scheduled. The first tick runs at once, so
            // it may already show "…" before countdown is lowered to 30.
            if (DataCenter.checkMobile(mobile)) {
                countdown = 30;
                capSending = false;
            }
        }
    }

    @OnClick(R.id.btn_main)
    public void doRegister(View button) {
        // Each failed check enables the button again, and only the first failing check is
        // reported. When DataCenter.register returns false, the button stays disabled.
        button.setEnabled(false);

        // The number comes from the intent rather than a field. The inputs are trimmed, so leading
        // and trailing spaces in a password are dropped before checking and sending.
        String mobile = DataUtils.toSafeString(getIntent().getStringExtra("mobile"));
        String cap = etCap.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwdRepeat = etPwdRepeat.getText().toString().trim();
        String invite = etInvite.getText().toString().trim();

        // The checks run in this order: number, code, empty password, password format, empty
        // repeat, then mismatch. etInvite is never checked, so an empty invite reaches
        // DataCenter.register as "".
        if (ValiUtils.isEmpty(mobile)) {
            msg(getString(R.string.vali_mobile_getfail));
            button.setEnabled(true);
        } else if (ValiUtils.isEmpty(cap)) {
            etCap.setError(getString(R.string.sign_sms));
            etCap.requestFocus();
            button.setEnabled(true);
        } else if (ValiUtils.isEmpty(pwd)) {
            etPwd.setError(getString(R.string.sign_reg_pwd));
            etPwd.requestFocus();
            button.setEnabled(true);
        } else if (ValiUtils.isNotValidPassword(pwd)) {
            etPwd.setError(getString(R.string.sign_reg_pwd));
            etPwd.requestFocus();
            button.setEnabled(true);
        } else if (ValiUtils.isEmpty(pwdRepeat)) {
            etPwdRepeat.setError(getString(R.string.sign_reg_pwd));
            etPwdRepeat.requestFocus();
            button.setEnabled(true);
        } else if (ValiUtils.isDifferentString(pwd, pwdRepeat)) {
            etPwdRepeat.setError(getString(R.string.sign_pwd_diff));
            etPwdRepeat.requestFocus();
            button.setEnabled(true);
        } else if (DataCenter.register(mobile, cap, pwd, invite, this)) {
            finishWithResult();
        }

    }

    final void finishWithResult() {

        // The launching intent, with its "mobile" extra, is handed back as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both views are re-enabled on every resume, undoing the disabling done in goBack and
        // reGetCap. During a countdown, the next CapTask tick disables tvRepeat again within a
        // second.
        btnTbLeft.setEnabled(true);
        tvRepeat.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The current timer and the SMS observer are released here, matching what initStage set
        // up.
        DealUtils.cancelTimer(capTimer);
        DealUtils.unregisterSmsObserver(smsObserver, this);
    }

    /**
     * Same checks as doRegister, but there is no button to re-enable.
     */
    final void submitRegistration() {
        // Called from checkSmsReceiver, so the values are whatever the fields hold when that
        // broadcast arrives.
        String mobile = DataUtils.toSafeString(getIntent().getStringExtra("mobile"));
        String cap = etCap.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String pwdRepeat = etPwdRepeat.getText().toString().trim();
        String invite = etInvite.getText().toString().trim();

        if (ValiUtils.isEmpty(mobile)) {//未获取手机号
            msg(getString(R.string.vali_mobile_getfail));
        } else if (ValiUtils.isEmpty(cap)) {//未接收验证码
            etCap.setError(getString(R.string.sign_sms));
            etCap.requestFocus();
        } else if (ValiUtils.isEmpty(pwd)) {//密码空
            etPwd.setError(getString(R.string.sign_reg_pwd));
            etPwd.requestFocus();
        } else if (ValiUtils.isNotValidPassword(pwd)) {//密码格式错误
            etPwd.setError(getString(R.string.sign_reg_pwd));
            etPwd.requestFocus();
        } else if (ValiUtils.isEmpty(pwdRepeat)) {//重复密码空
            etPwdRepeat.setError(getString(R.string.sign_reg_pwd));
            etPwdRepeat.requestFocus();
        } else if (ValiUtils.isDifferentString(pwd, pwdRepeat)) {//重复密码不同
            etPwdRepeat.setError(getString(R.string.sign_pwd_diff));
            etPwdRepeat.requestFocus();
        } else if (DataCenter.register(mobile, cap, pwd, invite, this)) {//注册
            finishWithResult();
        }
    }

    @Override
    public void onInputValid() {
        // etInvite is not passed, matching the validation, which never requires an invite.
        InputHelper.bindButtonToTexts(btnMain, etCap, etPwd, etPwdRepeat);
    }

    @Override
    public void onInputInvalid() {
        InputHelper.updateButtonState(btnMain, etCap, etPwd, etPwdRepeat);
    }
}
