/*
 * Screen that takes a mobile number, pre-filled from the app when one is stored, and requests an
 * SMS code for setting the pay password. getSms only validates and starts the request; the result
 * comes back through the get_sms broadcast, whose receiver opens SetPayPwdActivity on success.
 * That screen answers under request code 10011, and RESULT_OK is passed on to this screen's caller
 * before it finishes.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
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
 * 设置支付密码
 */
public class GetSmsForPaypwdActivity extends BaseActivity implements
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
		// The button is disabled first so repeated taps cannot send two requests; each early
		// return enables it again.
		v.setEnabled(false);
		String mobile = etMobile.getText().toString().trim();
		// Both checks set the same error. For example, "  " trims to "" and stops at the first,
		// while non-empty text that isNotPhoneNumber rejects stops at the second.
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
		// The return value is ignored; btnMain stays disabled until the broadcast arrives and its
		// failure path calls onInputInvalid, or a cancelled result does.
		DataCenter.getSmsForPaypwd(mobile);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getsms_for_paypwd);
		// Injection must come before initStage, which writes to btnMain and etMobile.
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
		// The field is pre-filled only when the stored mobile is non-empty and passes
		// isPhoneNumber; otherwise the field stays as the layout left it.
		String mobile = GoldApp.getInstance().getMobile();
		if (ValiUtils.isNotEmpty(mobile) && ValiUtils.isPhoneNumber(mobile)) {
			etMobile.setText(mobile);
			CharSequence text = etMobile.getText();
			// The cursor moves to the end of the pre-filled number; the length check skips the
			// selection when the text is empty.
			if (text instanceof Spannable) {
				if (text.length() > 0) {
					Spannable spanText = (Spannable) text;
					Selection.setSelection(spanText, text.length());
				}
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10011:
			if (RESULT_OK == resultCode) {
				Intent intent = new Intent();
				intent.putExtra("from", 2);
				intent.putExtra("msg", "设置支付密码成功");
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// Back without a new password: getSms disabled the button, the fields decide again.
				onInputInvalid();
			}
			break;
		// Any request code other than 10011 is only logged.
		default:
			log("未知反馈");
		}
	}

	@Override
	public void initTb() {
		setToolbar(R.layout.tb_ic_txt, R.string.title_getsms_paypwd, "");
	}

	/** 接收获取验证码的结果 */
	private BroadcastReceiver receiver = new GetSmsForPaypwdActivity$1(this);

	/**
	 * Reuses the given intent, so the broadcast's extras reach SetPayPwdActivity. The mobile extra
	 * is written last, from the trimmed field text.
	 */
	final void startSetPayPwd(Intent intent) {
		intent.setClass(this, SetPayPwdActivity.class);
		intent.putExtra("mobile", etMobile.getText().toString().trim());
		startActivityForResult(intent, 10011);
	}

	@Override
	public void regCasts() {
		super.regCasts();
		// Listens for the get_sms action. The receiver field is built with the instance, so it
		// exists before this runs.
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
