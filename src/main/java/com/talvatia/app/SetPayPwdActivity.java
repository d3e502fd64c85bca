/*
 * Collects an SMS code and a new pay password entered twice, checks them locally, and sends them
 * with DataCenter.setPayPassword. A java.util.Timer runs CapTask once a second to count down the
 * resend button. countdown and capWaiting are the state that CapTask shares with getCap,
 * startCountdown and smsReceiver, which set them. The get_sms broadcast sets the real wait after a
 * code request, and edit_paypwd finishes the screen or reports a failed change. The SMS observer
 * registered in initStage and the timer are both released in onDestroy.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for setting (or resetting) the pay password with an SMS code sent to the user's mobile.
 * It finishes with RESULT_OK and the launching intent, which then carries the new password under
 * "data" (the pay-password dialogs fill it in).
 */
public class SetPayPwdActivity extends BaseActivity implements InputHelper.InputListener {

    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.et_cap)
    EditText etCap;
    @InjectView(R.id.tv_repeat)
    TextView tvRepeat;
    @InjectView(R.id.et_paypwd)
    EditText etPaypwd;
    @InjectView(R.id.et_repeatpwd)
    EditText etRepeatpwd;
    @InjectView(R.id.btn_main)
    MFButton btnMain;

    private SmsContent smsContent;

    /**
     * The mobile the code goes to: the "mobile" extra, else the logged-in user's.
     */
    private String mobile = "";

    /**
     * Seconds left before a new code may be asked for; CapTask counts it down on the timer thread.
     */
    int countdown = 0;
    /**
     * While true, CapTask shows "…" instead of the remaining seconds.
     */
    boolean capWaiting = false;
    /**
     * Replaced through renewTimer before each countdown; when the count runs out, CapTask cancels
     * only itself, not the timer.
     */
    private Timer timer = new Timer();

    @OnClick({R.id.fl_top, R.id.txt_tb_mid})
    public void hideSoft(View view) {
        SoftUtils.hideSoftInput(this);
    }

    @OnClick(R.id.btn_tb_left)
    public void goBack(View view) {
        view.setEnabled(false);
        finish();
    }

    /**
     * Asks for a code; the "get_sms" broadcast gives the seconds to wait.
     */
    @OnClick(R.id.tv_repeat)
    public void getCap(View view) {
        // Stays disabled after this method returns; CapTask turns it back on when the count
        // reaches zero.
        view.setEnabled(false);
        if (ValiUtils.isEmpty(mobile)) {
            msg(getString(R.string.vali_mobile_getfail));
            view.setEnabled(true);
            return;
        }
        // Starts at once with '…' shown, so the button is blocked while the request is out, and 60
        // applies if no broadcast arrives.
        startCountdown(60, true);
        if (DataCenter.getSmsForPaypwd(mobile)) {
            // A true return means the wait is already known: 30 seconds, shown from the next tick.
            countdown = 30;
            capWaiting = false;
        }
    }

    @OnClick(R.id.btn_main)
    public void setPaypwd(View v) {
        // Checks run in order: mobile, code, pay password, repeat. Each failure re-enables the
        // button and focuses that field.
        v.setEnabled(false);
        // Both values are read trimmed, so spaces around the code or password never reach the
        // request.
        String cap = StringUtils.getTrimmedText(etCap);
        String pwd = StringUtils.getTrimmedText(etPaypwd);
        if (ValiUtils.isEmpty(mobile)) {
            msg(getString(R.string.vali_mobile_getfail));
            v.setEnabled(true);
            return;
        }
        if (ValiUtils.isEmpty(cap)) {
            etCap.setError(getString(R.string.sign_sms));
            etCap.requestFocus();
            v.setEnabled(true);
            return;
        }
        // The empty test comes first, then isNotValidPassword applies the password rule.
        if (ValiUtils.isEmpty(pwd) || ValiUtils.isNotValidPassword(pwd)) {
            etPaypwd.setError(getString(R.string.sign_reg_pwd));
            etPaypwd.requestFocus();
            v.setEnabled(true);
            return;
        }
        // The trimmed repeat is compared with the trimmed password.
        if (ValiUtils.isDifferentString(StringUtils.getTrimmedText(etRepeatpwd), pwd)) {
            etRepeatpwd.setError(getString(R.string.sign_pwd_diff));
            etRepeatpwd.requestFocus();
            v.setEnabled(true);
            return;
        }
        // The request sends mobile, code, new password in that order. On false the "edit_paypwd"
        // broadcast answers.
        if (DataCenter.setPayPassword(mobile, pwd, cap, this)) {
            // On true the screen closes now; on false the button stays disabled until
            // payPwdReceiver answers.
            finishWithSuccess();
        }
    }

    final void finishWithSuccess() {
        // Reuses the launching intent, so the caller gets back its own extras plus data.
        Intent result = getIntent();
        // Reads the field again instead of using pwd; when payPwdReceiver calls this later, the
        // view still holds the same trimmed text.
        result.putExtra("data", StringUtils.getTrimmedText(etPaypwd));
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_paypwd);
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
        // Wrapped in toSafeString before the empty test, with the logged-in user's mobile as the
        // fallback.
        mobile = DataUtils.toSafeString(getIntent().getStringExtra("mobile"));
        if (ValiUtils.isEmpty(mobile)) {
            mobile = DataUtils.toSafeString(GoldApp.getInstance().getMobile());
        }
        tvMobile.setText(mobile);
        // The previous observer, null on the first call, is passed to unregisterSmsObserver before
        // a new one replaces the field.
        DealUtils.unregisterSmsObserver(smsContent, this);
        smsContent = new SmsContent(this, new Handler(), etCap);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
        // GetSmsForPaypwdActivity has sent the code already and passes on its "cd".
        if (getIntent().hasExtra("cd")) {
            // capWaiting is false, so the seconds show from the first tick; 60 is used only if cd
            // is not an int.
            startCountdown(getIntent().getIntExtra("cd", 60), false);
        }
    }

    /**
     * Example: startCountdown(60, true) shows '…' from the first tick at 0 ms; on the sixtieth
     * tick, 59 s later, countdown reaches 0 and the button offers a resend again.
     */
    private void startCountdown(int seconds, boolean waiting) {
        countdown = seconds;
        capWaiting = waiting;
        timer = DealUtils.renewTimer(timer);
        // The first run has a delay of 0, so the display updates immediately and then every 1000
        // ms.
        timer.schedule(new CapTask(), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no further CapTask tick runs after the screen is gone.
        DealUtils.cancelTimer(timer);
        DealUtils.unregisterSmsObserver(smsContent, this);
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_set_paypwd, "");
    }

    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                // The server's wait replaces whatever CapTask has counted so far, or 60 if cd is
                // absent.
                countdown = intent.getIntExtra("cd", 60);
            } else {
                msg(getMsg(intent));
                // No code went out, so asking again is allowed at the next tick.
                countdown = 0;
            }
            // From the next tick, the seconds replace '…'.
            capWaiting = false;
        }
    };

    private final BroadcastReceiver payPwdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                finishWithSuccess();
            } else {
                msg(getMsg(intent));
                // Passes btnMain and the three fields to updateButtonState, because setPaypwd left
                // the button disabled.
                onInputInvalid();
            }
        }
    };

    @Override
    public void regCasts() {
        super.regCasts();
        // Both receivers are live only between regCasts and unregCasts, and broadcasts outside
        // that window are not seen.
        SystemUtils.registerReceiverCompat(smsReceiver, "get_sms", this);
        SystemUtils.registerReceiverCompat(payPwdReceiver, "edit_paypwd", this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(smsReceiver, this);
        SystemUtils.unregisterReceiverCompat(payPwdReceiver, this);
    }

    @Override
    public void onInputValid() {
        InputHelper.bindButtonToTexts(btnMain, etCap, etPaypwd, etRepeatpwd);
    }

    @Override
    public void onInputInvalid() {
        InputHelper.updateButtonState(btnMain, etCap, etPaypwd, etRepeatpwd);
    }

    /**
     * Runs on the timer thread, so view changes are posted to the UI thread. tvRepeat is checked
     * for null because the injector's reset clears it.
     */
    class CapTask extends TimerTask {
        @Override
        public void run() {
            // The decrement comes before the test, so the first run after startCountdown(60, …)
            // already shows 59, and a countdown set to 0 by smsReceiver ends at -1 on the next
            // tick.
            countdown--;
            // Captured as a final copy for the Runnable, while countdown itself is read again on
            // the UI thread when the text is built.
            final boolean counting = countdown > 0;
            if (!counting) {
                // Cancels only this task; the timer can still schedule new ones.
                cancel();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvRepeat == null) {
                        return;
                    }
                    if (counting) {
                        tvRepeat.setText(capWaiting ? "…" : countdown + "秒后重发");
                        tvRepeat.setEnabled(false);
                    } else {
                        tvRepeat.setText(R.string.resend_sms);
                        tvRepeat.setEnabled(true);
                    }
                }
            });
        }
    }
}
