/*
 * Lets a user set a new login password for the mobile number in the launching intent, confirmed
 * with an SMS code. edit validates the code and both password fields, then calls
 * DataCenter.resetPwd. Once the reset succeeds, either directly or through the "reset_pwd"
 * broadcast, submitLoginpwd logs in and finishWithSuccess returns RESULT_OK. A Timer runs CapTask
 * every second to count down before the resend label tvRepeat is enabled. countdown and capWaiting
 * are shared between the UI thread, the broadcast receivers and that timer thread, and initStage
 * registers an SmsContent observer that is removed again in onDestroy.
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

public class SetLoginpwdActivity extends BaseActivity implements InputHelper.InputListener {

	@InjectView(R.id.et_cap) EditText etCap;
	@InjectView(R.id.et_pwd) EditText etPwd;
	@InjectView(R.id.et_pwd_repeat) EditText etPwdRepeat;
	@InjectView(R.id.btn_main) MFButton btnMain;
	@InjectView(R.id.tv_repeat) TextView tvRepeat;
	@InjectView(R.id.tv_mobile) TextView tvMobile;

	private SmsContent smsContent;

	@Optional @InjectView(R.id.txt_tb_mid) TextView txtTbMid;
	@Optional @InjectView(R.id.btn_tb_left) TextView btnTbLeft;
	@Optional @InjectView(R.id.btn_tb_right) TextView btnTbRight;

	/**
	 * Seconds left before resend is allowed; CapTask decrements it once per tick from the timer
	 * thread.
	 */
	int countdown = 60;
	/**
	 * While true, CapTask shows "…" instead of the remaining seconds.
	 */
	boolean capWaiting = true;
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

	@OnClick(R.id.btn_main)
	public void edit(View view) {
		// Each failing check below re-enables the button, but the branch that calls resetPwd
		// leaves it disabled here.
		view.setEnabled(false);
		String mobile = DataUtils.toSafeString(getIntent().getStringExtra("mobile"));
		String cap = etCap.getText().toString().trim();
		String pwd = etPwd.getText().toString().trim();
		String pwdRepeat = etPwdRepeat.getText().toString().trim();
		// Checks run in this order and stop at the first failure, so only one field shows an
		// error; for example, an empty code is reported even if the passwords also differ.
		if(ValiUtils.isEmpty(mobile)) {
			msg(getString(R.string.vali_mobile_getfail));
			view.setEnabled(true);
		} else if(ValiUtils.isEmpty(cap)) {
			etCap.setError(getString(R.string.sign_sms));
			etCap.requestFocus();
			view.setEnabled(true);
		} else if(ValiUtils.isEmpty(pwd)) {
			etPwd.setError(getString(R.string.sign_reg_pwd));
			etPwd.requestFocus();
			view.setEnabled(true);
		} else if(!ValiUtils.isValidPassword(pwd)) {
			etPwd.setError(getString(R.string.sign_reg_pwd));
			etPwd.requestFocus();
			view.setEnabled(true);
		} else if(ValiUtils.isEmpty(pwdRepeat)) {
			etPwdRepeat.setError(getString(R.string.sign_reg_pwd));
			etPwdRepeat.requestFocus();
			view.setEnabled(true);
		} else if(ValiUtils.isDifferentString(pwd, pwdRepeat)) {
			etPwdRepeat.setError(getString(R.string.sign_pwd_diff));
			etPwdRepeat.requestFocus();
			view.setEnabled(true);
		} else {
			// A true return logs in at once; resetPwdReceiver also calls submitLoginpwd when a
			// successful "reset_pwd" broadcast arrives.
			if(DataCenter.resetPwd(mobile, pwd, cap, this)) {
				submitLoginpwd();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_loginpwd);
		ButterKnife.inject(this);
		initStage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables what goBack and the countdown disabled; while countdown is above 0 the next
		// CapTask tick disables tvRepeat again.
		btnTbLeft.setEnabled(true);
		tvRepeat.setEnabled(true);
	}

	@Override
	public void initStage() {
		super.initStage();
		// Unregisters the observer held from an earlier call before the field is overwritten just
		// below.
		DealUtils.unregisterSmsObserver(smsContent, this);
		smsContent = new SmsContent(this, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		}, etCap);
		// Observes the SMS provider URI and its descendants, with etCap handed to SmsContent.
		this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
		btnMain.setText(getString(R.string.action_complete));
		tvMobile.setText(DataUtils.toSafeString(getIntent().getStringExtra("mobile")));
		// With no "cd" extra the count starts at 60; CapTask runs at once and decrements first, so
		// the label first shows 59.
		this.countdown = getIntent().getIntExtra("cd", 60);
		this.capWaiting = false;
		// The returned timer replaces the field, so onDestroy cancels the timer that runs this
		// CapTask.
		timer = DealUtils.renewTimer(timer);
		timer.schedule(new CapTask(), 0, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10000 is accepted with no action; any other code is only logged.
		switch(requestCode) {
			case 10000:
				
				break;
			default:
				log("未知反馈");
				break;
		}
	}

	@Override
	public void initTb() {
		setToolbar(R.layout.tb_ic_txt, R.string.title_set_loginpwd, "");
	}

	@OnClick(R.id.tv_repeat)
	public void reGetCap(View view) {
		view.setEnabled(false);
		String mobile = DataUtils.toSafeString(getIntent().getStringExtra("mobile"));
		if(ValiUtils.isEmpty(mobile)) {
			msg(getString(R.string.vali_mobile_getfail));
			view.setEnabled(true);
		} else {
			// Shows "…" until getSmsForLoginpwd answers; on true the count restarts at 30, so the next
			// tick shows 29.
			countdown = 60;
			capWaiting = true;
			timer = DealUtils.renewTimer(timer);
			timer.schedule(new CapTask(), 0, 1000);
			if(DataCenter.getSmsForLoginpwd(mobile)) {
				countdown = 30;
				capWaiting = false;
			}
		}
	}

	@Override
	public void regCasts() {
		super.regCasts();
		// These action names pair with the three unregistrations in unregCasts.
		SystemUtils.registerReceiver(smsReceiver, "get_sms", this);
		SystemUtils.registerReceiver(resetPwdReceiver, "reset_pwd", this);
		SystemUtils.registerReceiver(loginReceiver, "login", this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the timer keeps CapTask from posting label updates after the activity is
		// destroyed.
		DealUtils.cancelTimer(this.timer);
		DealUtils.unregisterSmsObserver(smsContent, this);
	}

	@Override
	public void unregCasts() {
		super.unregCasts();
		SystemUtils.unregisterReceiver(smsReceiver, this);
		SystemUtils.unregisterReceiver(resetPwdReceiver, this);
		SystemUtils.unregisterReceiver(loginReceiver, this);
	}

	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On failure the intent's message is shown and the button state is recomputed from the
			// three input fields.
			if(isSuccess(intent)) {
				finishWithSuccess();
			} else {
				msg(getMsg(intent));
				onInputInvalid();
			}
		}
	};

	private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A successful "get_sms" result restarts the count from "cd" (default 60) and switches
			// the label from "…" back to seconds.
			if(DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
				countdown = intent.getIntExtra("cd", 60);
				capWaiting = false;
			} else {
				msg(intent.getStringExtra(DataCenter.KEY_MSG));
			}
		}
	};

	private BroadcastReceiver resetPwdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
				submitLoginpwd();
			} else {
				msg(intent.getStringExtra(DataCenter.KEY_MSG));
				onInputInvalid();
			}
		}
	};

	/**
	 * Logs in with the new password and finishes when that succeeds.
	 */
	final void submitLoginpwd() {
		// The mobile comes from the intent and the password from etPwd, so the login uses the
		// values edit validated unless the field changed in between.
		String mobile = DataUtils.toSafeString(getIntent().getStringExtra("mobile"));
		String pwd = etPwd.getText().toString().trim();
		if(DataCenter.loginByMobile(mobile, pwd)) {
			finishWithSuccess();
		}
	}

	/**
	 * Hands back the extras "from" = 2 and a success message to the caller's onActivityResult.
	 */
	final void finishWithSuccess() {
		Intent result = new Intent();
		result.putExtra("from", 2);
		result.putExtra("msg", "设置登录密码成功");
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void onInputValid() {
		// Ties btnMain's state to the code field and both password fields through InputHelper.
		InputHelper.bindButtonToTexts(btnMain, etCap, etPwd, etPwdRepeat);
	}

	@Override
	public void onInputInvalid() {
		InputHelper.updateButtonState(btnMain, etCap, etPwd, etPwdRepeat);
	}

	/**
	 * Runs on the Timer thread once a second, decrementing countdown and then posting a UI update.
	 * The label reads countdown when the posted runnable executes, so a receiver that changes it
	 * between the tick and the post is reflected at once.
	 */
	class CapTask extends TimerTask {
		@Override
		public void run() {
			SetLoginpwdActivity.this.countdown--;
			if(SetLoginpwdActivity.this.countdown > 0) {
				// After the injector's reset tvRepeat is null, so ticks keep counting down but
				// skip the UI update.
				if(tvRepeat != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(capWaiting) {
								tvRepeat.setText("…");
							} else {
								tvRepeat.setText(countdown + "秒后重发");
							}
							tvRepeat.setEnabled(false);
						}
					});
				}
			} else {
				// Once countdown reaches 0 or below, the label resets, tvRepeat is enabled and the
				// task cancels itself. For example, "cd" 1 gives 0 on the first tick, and a
				// starting value of 0 gives -1.
				if(tvRepeat != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tvRepeat.setText("重新发送");
							tvRepeat.setEnabled(true);
						}
					});
				}
				cancel();
			}
		}
	}
}
