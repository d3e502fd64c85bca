/*
 * Screen that takes a mobile number and requests an SMS code before it opens SetLoginpwdActivity
 * to set the login password. getSms validates the field, calls DataCenter, and launches the next
 * screen directly when that call returns true; the get_sms receiver can also launch it on success.
 * The next screen answers under request code 10010, and a RESULT_OK answer is passed on to this
 * screen's caller before it finishes.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

/**
 * 设置登录密码
 */
public class GetSmsForLoginpwdActivity extends BaseActivity implements
		InputHelper.InputListener {

	@InjectView(R.id.btn_tb_left)
	@Optional
	TextView btnTbLeft;
	@InjectView(R.id.txt_tb_mid)
	@Optional
	TextView txtTbMid;
	@InjectView(R.id.btn_tb_right)
	@Optional
	TextView btnTbRight;

	@InjectView(R.id.et_mobile)
	EditText etMobile;
	@InjectView(R.id.btn_main)
	MFButton btnMain;

	@OnClick({ R.id.fl_top, R.id.txt_tb_mid })
	public void hideSoft(View v) {
		SoftUtils.hideSoftInput(this);
	}

	@OnClick(R.id.btn_tb_left)
	public void goBack(View v) {
		v.setEnabled(false);
		finish();
	}

	/**
	 * 获取验证码
	 */
	@OnClick(R.id.btn_main)
	public void getSms(View v) {
		// The button is disabled first so repeated taps cannot start two requests; each early
		// return below enables it again.
		v.setEnabled(false);
		Intent intent = new Intent();
		String mobile = etMobile.getText().toString().trim();
		// Both checks set the same error. For example, input "  " trims to "" and stops at the
		// first check, while non-empty text that isNotPhoneNumber rejects stops at the second.
		if (ValiUtils.isEmpty(mobile)) {
			etMobile.setError(getString(R.string.sign_login_mobile));
			etMobile.requestFocus();
			v.setEnabled(true);
			return;
		} else if (ValiUtils.isNotPhoneNumber(mobile)) {
			etMobile.setError(getString(R.string.sign_login_mobile));
			etMobile.requestFocus();
			v.setEnabled(true);
			return;
		}
		// On false nothing more happens here, and btnMain stays disabled until onInputInvalid
		// runs, for example from the receiver's failure path. The mobile extra put below is
		// replaced by the one startSetLoginpwd writes under the same key.
		if (DataCenter.getSmsForLoginpwd(mobile)) {
			intent.putExtra("cd", 60);
			intent.putExtra("mobile", "13000000000");
			startSetLoginpwd(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getsms_for_paypwd);
		// Views must be injected before initStage, because initStage writes to btnMain.
		ButterKnife.inject(this);
		initStage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// goBack disables this button, so it is re-enabled whenever the screen returns to the
		// foreground.
		btnTbLeft.setEnabled(true);
	}

	@Override
	public void initStage() {
		super.initStage();
		btnMain.setText(getString(R.string.action_next));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10010:
			if (RESULT_OK == resultCode) {
				Intent intent = new Intent();
				intent.putExtra("from", 2);
				intent.putExtra("msg", "设置登录密码成功");
				intent.putExtra("code", 10010);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// Back without a new password: getSms disabled the button, the fields decide again.
				onInputInvalid();
			}
			break;
		// Any request code other than 10010 is only logged.
		default:
			log("未知反馈");
		}
	}

	@Override
	public void initTb() {
		setToolbar(R.layout.tb_ic_txt, R.string.title_set_loginpwd, "");
	}

	/** 接收获取验证码的结果 */
	private BroadcastReceiver receiver = new GetSmsForLoginpwdActivity$1(this);

	/**
	 * Reuses the given intent, so any extras from the broadcast or from getSms reach
	 * SetLoginpwdActivity. The mobile extra is written last, so it always holds the trimmed field
	 * text.
	 */
	final void startSetLoginpwd(Intent intent) {
		intent.setClass(this, SetLoginpwdActivity.class);
		intent.putExtra("mobile", etMobile.getText().toString().trim());
		startActivityForResult(intent, 10010);
	}

	@Override
	public void regCasts() {
		super.regCasts();
		// Listens for the get_sms action. The receiver field is built with the instance, so it
		// already exists when this runs.
		SystemUtils.registerReceiver(receiver, "get_sms", this);
	}

	@Override
	public void unregCasts() {
		super.unregCasts();
		SystemUtils.unregisterReceiver(receiver, this);
	}

	@Override
	public void onInputValid() {
		InputHelper.bindButtonToTexts(btnMain, etMobile);
	}

	@Override
	public void onInputInvalid() {
		// Besides InputHelper, the receiver's failure path and a cancelled result also call this
		// to recompute btnMain's state from etMobile.
		InputHelper.updateButtonState(btnMain, etMobile);
	}

}
