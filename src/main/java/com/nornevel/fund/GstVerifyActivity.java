/*
 * Asks the user to redraw a stored gesture pattern, then either opens MainActivity or returns a
 * result to its caller. onCreate inflates the layout, injects the views and calls initStage, which
 * reads the saved pattern from preferences and hosts a GestureContentView in flContainer. The
 * view's success and error callbacks decide what happens next. The forget and other-account links
 * show a confirm dialog that starts LoginActivity with request code 10015, and onActivityResult
 * routes onward once login returns RESULT_OK. The back key is swallowed, so the screen closes only
 * through the toolbar button, a dialog or one of these routes.
 */
package com.nornevel.fund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.BaseActivity;
import com.talvatia.app.GoldApp;
import com.talvatia.app.LoginActivity;
import com.talvatia.app.MainActivity;
import com.talvatia.app.R;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.util.SystemUtils;
import com.nornevel.fund.widget.GestureContentView;
import com.nornevel.fund.widget.GestureDrawline;

public class GstVerifyActivity extends BaseActivity {
	public static final String VERIFY_TYPE_KEY = "verify_type";
	public static final int VERIFY_TYPE_1 = 1;
	public static final int VERIFY_TYPE_2 = 2;


	@InjectView(R.id.txt_tb_mid)
	@Optional
	TextView txtTbMid;
	@InjectView(R.id.btn_tb_left)
	@Optional
	TextView btnTbLeft;
	@InjectView(R.id.btn_tb_right)
	@Optional
	TextView btnTbRight;
	@InjectView(R.id.tv_number)
	TextView tvNumber;
	@InjectView(R.id.tv_tip)
	TextView tvTip;
	@InjectView(R.id.ll_top)
	LinearLayout llTop;
	@InjectView(R.id.fl_container)
	FrameLayout flContainer;
	@InjectView(R.id.tv_forget)
	TextView tvForget;
	@InjectView(R.id.tv_other)
	TextView tvOther;
	@InjectView(R.id.rl_bottom)
	RelativeLayout rlBottom;

	/**
	 * 自定义的手势锁
	 */
	GestureContentView gestureView;
	/**
	 * Holds the most recent dialog built by forgetGst or toOther; each tap replaces it with a new
	 * one.
	 */
	private CustomDialog dialog = null;

	@OnClick(R.id.btn_tb_left)
	public void goBack(View v) {
		// Disabling the button blocks repeat taps while the activity finishes; onResume enables it
		// again if the screen comes back.
		v.setEnabled(false);
		finish();
	}

	/**
	 * 忘记手势密码
	 */
	@OnClick(R.id.tv_forget)
	public void forgetGst(View v) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("忘记手势密码,需要重新登录");
		builder.setConfirmButton("重新登录", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(GstVerifyActivity.this, LoginActivity.class);
				intent.putExtra("from", 1003);
				intent.putExtra("mobile", GoldApp.getInstance().getMobile());
				// Request code 10015 is the one onActivityResult matches, and only a RESULT_OK
				// reply for it continues the flow.
				startActivityForResult(intent, 10015);
			}
		});
		builder.setCancelButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Cancelling leaves the screen entirely rather than going back to the pattern.
				finish();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	@OnClick(R.id.tv_other)
	public void toOther(View v) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定使用其他账号登录？");
		builder.setConfirmButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(GstVerifyActivity.this, LoginActivity.class);
				intent.putExtra("from", 1003);
				intent.putExtra("mobile", GoldApp.getInstance().getMobile());
				startActivityForResult(intent, 10015);
			}
		});
		builder.setCancelButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gst_activity_verify);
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
		tvNumber.setText("欢迎您，" + GoldApp.getInstance().getMobile());
		String gesture = (String) SpUtils.getAppPref("gesture", "");
		// An empty stored pattern only shows a toast; the gesture view below is still built with
		// it.
		if ("".equalsIgnoreCase(gesture)) {
			SystemUtils.showToast("手势不存在", this);
		}
		// The view gets the stored pattern and reports the outcome through onGestureSuccess or
		// onGestureError; onGestureInput is left empty.
		gestureView = new GestureContentView(this, true, gesture, new GestureDrawline.GestureCallBack() {

			@Override
			public void onGestureInput(String inputGesture) {

			}

			@Override
			public void onGestureSuccess() {
				gestureView.clearPatternDelayed(0L);
				Intent intent = new Intent();

				// verify_type defaults to 1, so an intent without it takes this first branch to
				// MainActivity. The type and code branches are reached only when verify_type is
				// set to something other than 1 or 2; for example, verify_type 0 with type 1
				// returns RESULT_OK carrying type 1.
				if (getIntent().getIntExtra(VERIFY_TYPE_KEY, 1) == VERIFY_TYPE_1) {
					startActivity(new Intent(GstVerifyActivity.this, MainActivity.class));
					finish();
				} else if (getIntent().getIntExtra(VERIFY_TYPE_KEY, 1) == VERIFY_TYPE_2) {
					startActivity(new Intent(GstVerifyActivity.this, MainActivity.class));
					finish();
				} else if (getIntent().getIntExtra("type", 0) == 1) {
					intent.putExtra("type", getIntent().getIntExtra("type", 1));
					setResult(RESULT_OK, intent);
					finish();
				} else {
					// Echoes the caller's code extra back, using 1 when it was absent.
					intent.putExtra("code", getIntent().getIntExtra("code", 1));
					setResult(RESULT_OK, intent);
					finish();
				}
			}

			@Override
			public void onGestureError() {
				// The wrong pattern stays on screen for 1300 ms before clearing, while the red tip
				// text shakes.
				gestureView.clearPatternDelayed(1300L);
				tvTip.setVisibility(View.VISIBLE);
				tvTip.setText(Html.fromHtml("<font color='#fd5353'>手势密码错误，请重新输入</font>"));
				Animation shake = AnimationUtils.loadAnimation(GstVerifyActivity.this, R.anim.shake);
				tvTip.startAnimation(shake);
			}
		});
		gestureView.setParentView(flContainer);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 10015:
				if (RESULT_OK == resultCode) {
					Intent intent = new Intent();
					// Unlike onGestureSuccess, verify_type is not checked here: only type 1
					// returns a result, and every other case opens MainActivity.
					if (getIntent().getIntExtra("type", 0) == 1) {
						intent.putExtra("type", getIntent().getIntExtra("type", 1));
						setResult(RESULT_OK, intent);
						finish();
					} else {
						Intent it = new Intent(this, MainActivity.class);
						finish();
						startActivity(it);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void initTb() {
		setToolbar(R.layout.tb_ic_txt, R.string.title_gst_verify, "");
	}

	@Override
	public void onBackPressed() {
		log("press back");
	}
}
