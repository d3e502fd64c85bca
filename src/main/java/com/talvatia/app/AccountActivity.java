/*
 * Shows the account management screen: a masked phone number header, a pull-to-refresh layout and
 * a list of account actions built by BtnAdapter. Tapping a row launches the matching screen with a
 * request code. onActivityResult and two broadcast receivers then bring results back, updating the
 * adapter's gesture state, showing a message or redrawing the list. Turning the gesture lock off,
 * or changing it, first goes through a login-password dialog. A successful check from either
 * DataCenter.verifyLoginPwd's return value or the verification broadcast ends in onPwdConfirmed.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.adapter.DataListAdapter;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.interf.SimpleTextWatcher;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Action;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DealUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.widget.FalseListView;
import com.leaking.slideswitch.SlideSwitch;
import com.nornevel.fund.GstEditActivity;

import java.util.List;

public class AccountActivity extends BaseActivity {

	/**
	 * Row holder for item_action_act, created once per inflated row and kept in the row's tag so
	 * recycled rows skip the lookups.
	 */
	static class ViewHolder {
		@InjectView(R.id.iv_icon) ImageView ivIcon;
		@InjectView(R.id.tv_action) TextView tvAction;
		@InjectView(R.id.iv_arrow) ImageView ivArrow;
		@InjectView(R.id.rl_account) RelativeLayout rlAccount;
		@InjectView(R.id.line_all) View lineAll;
		@InjectView(R.id.line_left) View lineLeft;
		@InjectView(R.id.space_bottom) LinearLayout spaceBottom;
		@InjectView(R.id.sc_action) SlideSwitch scAction;
		ViewHolder(final View view) {
			ButterKnife.inject(this, view);
		}
	}

	@OnClick(R.id.btn_tb_left)
	public void backMain(final View v) {
		// The back button is disabled so a second tap cannot call finish again, and onResume
		// enables it once more when the screen returns.
		v.setEnabled(false);
		finish();
	}

	@OnClick(R.id.btn_tb_right)
	public void openVip(final View v) {
		v.setEnabled(false);
		// The same value is used as the request code and as the "code" extra. onActivityResult
		// answers it by redrawing the VIP styling.
		final int code = 10021;
		Intent intent = new Intent(this, VipActivity.class);
		intent.putExtra("code", code);
		startActivityForResult(intent, code);
		v.setEnabled(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Undoes the disable from backMain each time the activity comes back to the foreground.
		btnTbLeft.setEnabled(true);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		// Views must be bound after setContentView and before initStage, which reads the injected
		// fields.
		ButterKnife.inject(this);

		initStage();
	}

	@Override
	public void initStage() {
		super.initStage();
		tvPhone.setText(FormatUtils.maskPhone(GoldApp.getInstance().getMobile()));
		// Pull-to-refresh asks DataCenter for account info. The spinner is not stopped here but by
		// accountInfoReceiver when a get_accountinfo broadcast arrives.
		swipeMain.setOnRefreshListener(new SimpleSwipListener(swipeMain) {
			@Override
			public void onRefresh() {
				super.onRefresh();
				DataCenter.getAccountInfoChecked(true);
			}
		});

		// An empty stored gesture password means none is set. For example, the list has five rows
		// without a gesture password, and a sixth row for changing the gesture is added when one
		// exists.
		final boolean hasGesture = !"".equalsIgnoreCase(SpUtils.getGesturePassword());
		List<Action> acts = ActionUtils.toActions(ActionUtils.ACTION_REAL_NAME, ActionUtils.ACTION_BANKCARD,
				ActionUtils.ACTION_MODIFY_LOGIN_PWD, ActionUtils.ACTION_PAY_PWD, ActionUtils.ACTION_GESTURE);
		if (hasGesture) {
			acts.add(new Action(ActionUtils.ACTION_MODIFY_GESTURE));
		}
		BtnAdapter adapter = new BtnAdapter(this);
		adapter.setData(acts);
		lstAction.setAdapter(adapter);
		// The list gives up focus and the top header requests it, so focus starts on the header
		// when the screen opens.
		lstAction.setFocusable(false);

		llTop.setFocusable(true);
		llTop.requestFocus();

		updateVipView();
	}

	/**
	 * Chooses the header icon, the phone text colour and the VIP button's visibility from
	 * GoldApp's VIP flag. The button is hidden for VIP users, so openVip can only be reached by
	 * non-VIP users.
	 */
	private void updateVipView() {
		if (GoldApp.getInstance().isVip()) {
			ivMobile.setImageResource(R.drawable.img_phone_vip);
			btnTbRight.setVisibility(View.GONE);
			tvPhone.setTextColor(getColor(R.color.color_phone_vip));
		}
		else {
			ivMobile.setImageResource(R.drawable.img_phone);
			btnTbRight.setVisibility(View.VISIBLE);
			tvPhone.setTextColor(getColor(R.color.color_phone));
		}
	}

	@Override
	public void initClick() {
		super.initClick();
	}

	@Override
	public void initTb() {
		if (GoldApp.getInstance().isVip()) {

		}
		else {

		}
		setToolbar(R.layout.tb_ic_txt, R.string.title_account_manage, "");
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code matches one flow started from this screen. Most cases only show a
		// message when the result is RESULT_OK, and any other code is logged as unknown.
		switch (requestCode) {
			case 10004:
				if (resultCode == RESULT_OK) {
					msg("重设成功");
				}
				break;
			// Returns from the gesture setup started by the gesture row. On success the newly
			// stored password is read back, the switch turns on and the list gains the
			// change-gesture row.
			case 10006:
				if (resultCode == RESULT_OK) {
					BtnAdapter adapter = (BtnAdapter) lstAction.getAdapter();
					String v = SpUtils.getGesturePassword();
					adapter.setSwitchState(true, v);
					adapter.resetItems(true, v);
					msg("开启成功");
				}
				break;
			case 10007:
				if (resultCode == RESULT_OK) {
					BtnAdapter adapter = (BtnAdapter) lstAction.getAdapter();
					// Clearing happens before the read, so v is the value after clearing, and the
					// adapter drops the change-gesture row.
					SpUtils.clearGesturePassword();
					String v = SpUtils.getGesturePassword();
					adapter.setSwitchState(false, v);
					adapter.resetItems(false, v);
					msg("关闭成功");
				}
				break;
			case 10008:
				// After a successful 10008 result the gesture editor opens in type 1, and its
				// outcome comes back under 10004.
				if (resultCode == RESULT_OK) {
					msg("验证成功");
					Intent intent = new Intent(this, GstEditActivity.class);
					intent.putExtra("type", 1);
					startActivityForResult(intent, 10004);
				}
				break;
			case 10009:
				if (resultCode == RESULT_OK) {
					msg("实名认证成功");
				}
				break;
			case 10010:
				if (resultCode == RESULT_OK) {
					msg("修改登录密码成功");
				}
				break;
			case 10011:
				if (resultCode == RESULT_OK) {
					msg("修改支付密码成功");
				}
				break;
			// The resultCode is not checked here; updateVipView reads the current VIP flag, so the
			// styling matches whatever the VIP screen left behind.
			case 10021:
				log("open vip");
				updateVipView();
				break;
			default:
				log("未知反馈");
				break;
		}
	}

	/**
	 * newcode is passed to DataCenter.verifyLoginPwd and then to onPwdConfirmed, which uses it to
	 * choose between editing and clearing the gesture password.
	 */
	final void showPwdDialog(final int newcode) {
		// Inflating against a throwaway FrameLayout with attachToRoot false gives the view its
		// layout parameters without attaching it anywhere.
		View view = getLayoutInflater().inflate(R.layout.dgc_gst, new FrameLayout(this), false);
		final EditText etLoginPwd = (EditText) view.findViewById(R.id.et_loginpwd);
		final TextView tvErr = (TextView) view.findViewById(R.id.tv_error);
		etLoginPwd.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void afterTextChanged(final Editable s) {
				super.afterTextChanged(s);
				// Any edit hides the error text that a failed length check showed.
				tvErr.setVisibility(View.GONE);
			}
		});

		dialog = new CustomDialog.Builder(this).showCancel().hideBottomLine()
				.setTitle("请输入登录密码").setCustomView(view)
				.setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				})
				.setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// The trimmed input needs at least six characters. For example, "abc12"
						// has five, so the error is shown and the listener returns before any
						// verification.
						final String pwd = etLoginPwd.getText().toString().trim();
						if ("".equalsIgnoreCase(pwd) || pwd.length() < 6) {
							tvErr.setVisibility(View.VISIBLE);
							return;
						}

						// A true return confirms at once. Otherwise a result may still arrive
						// through verifyReceiver, which also calls onPwdConfirmed on success.
						if (DataCenter.verifyLoginPwd(pwd, newcode)) {
							onPwdConfirmed(newcode);
						}
					}
				}).create();
		// When the dialog appears, the password field takes focus and the soft keyboard is raised
		// for it.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(final DialogInterface dialog) {
				etLoginPwd.requestFocus();
				SoftUtils.showSoftInputForView(AccountActivity.this, etLoginPwd);
			}
		});
		dialog.show();
	}

	@InjectView(R.id.btn_tb_left) @Optional TextView btnTbLeft;
	@InjectView(R.id.btn_tb_right) @Optional TextView btnTbRight;
	@InjectView(R.id.txt_tb_mid) @Optional TextView txtTbMid;
	@InjectView(R.id.lst_action) FalseListView lstAction;
	@InjectView(R.id.swipe_main) SwipeRefreshLayout swipeMain;
	@InjectView(R.id.iv_mobile) ImageView ivMobile;
	@InjectView(R.id.tv_phone) TextView tvPhone;
	@InjectView(R.id.ll_top) LinearLayout llTop;

	/**
	 * Holds the latest password dialog so onPwdConfirmed can dismiss it; each showPwdDialog call
	 * replaces it.
	 */
	private CustomDialog dialog;

	/**
	 * Dismisses the dialog, then acts on the code that started verification. 10008 opens the
	 * gesture editor in type 1 under request 10004. Any other code clears the gesture password and
	 * sets the switch and list to the off state. The broadcast path passes 10007 when the code
	 * extra is missing, which lands in the clearing branch.
	 */
	final void onPwdConfirmed(final int newcode) {
		SystemUtils.dismissDialog(dialog);
		if (newcode == 10008) {
			Intent intent = new Intent(this, GstEditActivity.class);
			intent.putExtra("type", 1);
			startActivityForResult(intent, 10004);
		}
		else {
			BtnAdapter adapter = (BtnAdapter) lstAction.getAdapter();
			SpUtils.clearGesturePassword();
			String v = SpUtils.getGesturePassword();
			adapter.setSwitchState(false, v);
			adapter.resetItems(false, v);
		}
	}

	/**
	 * stateString and hasValue follow the stored gesture password. hasValue decides whether
	 * tapping the gesture row starts setup or asks for the login password to turn the lock off.
	 */
	class BtnAdapter extends DataListAdapter {
		private String stateString = "";
		boolean hasValue = false;
		/**
		 * The switch of the most recently bound gesture row, kept so setSwitchState can flip it
		 * without a rebind. It stays null until that row is drawn.
		 */
		private SlideSwitch gstSwitch = null;

		public BtnAdapter(final AccountActivity context) {
			super(context);
			stateString = SpUtils.getGesturePassword();
			hasValue = !"".equalsIgnoreCase(stateString);
		}

		/**
		 * Rebuilds the five fixed actions, adds the change-gesture action only when hasvalue is
		 * true, then redraws, so the list length follows the gesture state.
		 */
		public void resetItems(final boolean hasvalue, final String state) {
			stateString = state;
			hasValue = hasvalue;
			dataList = ActionUtils.toActions(ActionUtils.ACTION_REAL_NAME, ActionUtils.ACTION_BANKCARD,
					ActionUtils.ACTION_MODIFY_LOGIN_PWD, ActionUtils.ACTION_PAY_PWD, ActionUtils.ACTION_GESTURE);

			if (hasvalue) {
				dataList.add(new Action(ActionUtils.ACTION_MODIFY_GESTURE));
			}
			notifyDataSetChanged();
		}

		public void setSwitchState(final boolean hasvalue, final String state) {
			stateString = state;
			hasValue = hasvalue;
			if (gstSwitch != null) {
				gstSwitch.setState(hasvalue);
			}
		}


		@Override
		public long getItemId(final int position) {
			// Row ids are simply positions, since rows are rebuilt from dataList.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final Action action = (Action) dataList.get(position);
			// A null entry gets a bare placeholder view that is neither recycled nor tagged.
			if (action == null) {
				return new View(AccountActivity.this);
			}

			ViewHolder holder;
			// A new row is inflated and stores its holder in the tag, while recycled rows reuse
			// theirs. That is why every visibility below is set each time, to clear the previous
			// row's state.
			if (convertView == null) {
				final LayoutInflater inflater = AccountActivity.this.getLayoutInflater();
				convertView = inflater.inflate(R.layout.item_action_act, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// text
			if (ActionUtils.ACTION_REAL_NAME == action.getId()) {
				log("show once");
				// The real-name row reads name, colon, then status, and only the status part is
				// coloured. For example, a two-character name puts the status at index 3, so the
				// colour runs from 3 to the end.
				String state = GoldApp.getInstance().getAccountInfo().isAuthed() ? "已认证" : "未认证";
				String pre = action.getName() + "：";
				String total = pre + state;
				holder.tvAction.setText(total);
				if (GoldApp.getInstance().getAccountInfo().isAuthed()) {
					StringUtils.highlightRange(holder.tvAction, total.indexOf(state), total.length(), 0, R.color.color_green);
				}
				else {
					StringUtils.highlightRange(holder.tvAction, total.indexOf(state), total.length(), 0, R.color.color_black);
				}
			}
			else {
				holder.tvAction.setText(action.getName());
			}

			// icon
			holder.ivIcon.setImageResource(action.getResid());

			// show & hide
			switch (action.getId()) {
				case ActionUtils.ACTION_REAL_NAME:
					holder.ivArrow.setVisibility(View.GONE);
					holder.scAction.setVisibility(View.GONE);
					holder.lineAll.setVisibility(View.GONE);
					holder.lineLeft.setVisibility(View.VISIBLE);
					holder.spaceBottom.setVisibility(View.GONE);
					break;
				case ActionUtils.ACTION_BANKCARD:
						holder.ivArrow.setVisibility(View.VISIBLE);
						holder.scAction.setVisibility(View.GONE);
						holder.lineAll.setVisibility(View.VISIBLE);
						holder.lineLeft.setVisibility(View.GONE);
						holder.spaceBottom.setVisibility(View.VISIBLE);

					break;
				case ActionUtils.ACTION_MODIFY_LOGIN_PWD:
					holder.ivArrow.setVisibility(View.VISIBLE);
					holder.scAction.setVisibility(View.GONE);
					holder.lineAll.setVisibility(View.GONE);
					holder.lineLeft.setVisibility(View.VISIBLE);
					holder.spaceBottom.setVisibility(View.GONE);
					break;
				case ActionUtils.ACTION_PAY_PWD:
					// The label depends on whether the user already has a payment password. The
					// click handler below picks the modify or the set screen on the same check.
					if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
						holder.tvAction.setText("修改支付密码");
					}
					else {
						holder.tvAction.setText("设置支付密码");
					}
					holder.ivArrow.setVisibility(View.VISIBLE);
					holder.scAction.setVisibility(View.GONE);
					holder.lineAll.setVisibility(View.GONE);
					holder.lineLeft.setVisibility(View.VISIBLE);
					holder.spaceBottom.setVisibility(View.GONE);
					break;
				case ActionUtils.ACTION_GESTURE:
					holder.ivArrow.setVisibility(View.GONE);
					holder.scAction.setVisibility(View.VISIBLE);
					holder.lineAll.setVisibility(View.GONE);
					holder.lineLeft.setVisibility(View.VISIBLE);
					holder.spaceBottom.setVisibility(View.GONE);
					// The switch shows whether a gesture password is stored and cannot be slid by
					// hand. Changes go through the row click instead.
					holder.scAction.setState(!"".equalsIgnoreCase(SpUtils.getGesturePassword()));
					holder.scAction.setSlideable(false);
					gstSwitch = holder.scAction;
					break;
				case ActionUtils.ACTION_MODIFY_GESTURE:
					holder.ivArrow.setVisibility(View.VISIBLE);
					holder.scAction.setVisibility(View.GONE);
					holder.lineAll.setVisibility(View.VISIBLE);
					holder.lineLeft.setVisibility(View.GONE);
					holder.spaceBottom.setVisibility(View.GONE);
					break;
				default:
					holder.ivArrow.setVisibility(View.VISIBLE);
					holder.scAction.setVisibility(View.GONE);
					holder.lineAll.setVisibility(View.GONE);
					holder.lineLeft.setVisibility(View.VISIBLE);
					holder.spaceBottom.setVisibility(View.GONE);
					break;
			}

			// The last row always gets the full-width divider instead of the inset one, whatever
			// action it holds.
			if (position == getCount() - 1) {
				holder.lineAll.setVisibility(View.VISIBLE);
				holder.lineLeft.setVisibility(View.GONE);
			}

			// A new listener is made on each bind and captures this row's action. The row is
			// disabled while the click is handled and enabled again at the end.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					v.setEnabled(false);
					switch (action.getId()) {
						case ActionUtils.ACTION_MODIFY_GESTURE:
							showPwdDialog(10008);
							break;
						case ActionUtils.ACTION_GESTURE:
							// With no stored gesture password the setup editor opens in type 3
							// under request 10006. With one, turning it off first needs the login
							// password under code 10007.
							if (!hasValue) {
								Intent intent = new Intent(AccountActivity.this, GstEditActivity.class);
								intent.putExtra("type", 3); // for gst mode
								final int code = 10006;
								intent.putExtra("code", code);
								startActivityForResult(intent, code);
							} else {
								showPwdDialog(10007);
							}
							break;
						case ActionUtils.ACTION_BANKCARD:
							// Bank cards open without asking for a result, so no onActivityResult
							// case follows them.
							Intent intent = new Intent(AccountActivity.this, CardMngActivity.class);
							intent.putExtra("code", 10020);
							startActivity(intent);
							break;
						case ActionUtils.ACTION_MODIFY_LOGIN_PWD:
							Intent loginPwdIntent = new Intent(AccountActivity.this, ModifyLoginpwdActivity.class);
							loginPwdIntent.putExtra("code", 10010);
							startActivityForResult(loginPwdIntent, 10010);
							break;
						case ActionUtils.ACTION_PAY_PWD:
							Intent payPwdIntent;
							if (GoldApp.getInstance().getCurrentUser().isHasPaypwd()) {
								payPwdIntent = new Intent(AccountActivity.this, ModifyPaypwdActivity.class);
							}
							else {
								payPwdIntent = new Intent(AccountActivity.this, SetPayPwdActivity.class);
							}
							payPwdIntent.putExtra("code", 10011);
							startActivityForResult(payPwdIntent, 10011);
							break;
						case ActionUtils.ACTION_REAL_NAME:
							break;
						default:
							// Other ids are logged by using the action id as an index into LABELS.
							log("点击了:\n" + ActionUtils.LABELS[action.getId()]);
							break;
					}

					v.setEnabled(true);
				}
			});
			return convertView;
		}
	}

	@Override
	public void regCasts() {
		super.regCasts();
		// Login-password verification results and account-info results each have their own
		// receiver. unregCasts removes both.
		SystemUtils.registerReceiverCompat(verifyReceiver, ActionUtils.VERIFY_LOGINPWD, this);
		SystemUtils.registerReceiverCompat(accountInfoReceiver, "get_accountinfo", this);
	}

	@Override
	public void unregCasts() {
		super.unregCasts();
		SystemUtils.unregisterReceiverCompat(verifyReceiver, this);
		SystemUtils.unregisterReceiverCompat(accountInfoReceiver, this);
	}


	/**
	 * Redraws the rows without rebuilding dataList, so the real-name status and the pay-password
	 * label pick up new account info.
	 */
	final void refreshList() {
		log("updata");
		((BtnAdapter) lstAction.getAdapter()).notifyDataSetChanged();
	}

	private final BroadcastReceiver verifyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			if (isSuccess(intent)) {
				// Success continues the flow for the code carried in the broadcast, and failure
				// only shows the returned message.
				onPwdConfirmed(intent.getIntExtra("code", 10007));
			}
			else {
				msg(getMsg(intent));
			}
		}
	};

	private final BroadcastReceiver accountInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// The refresh spinner stops for both outcomes. Only a success result, compared
			// case-insensitively, redraws the list.
			DealUtils.stopRefreshing(swipeMain);
			if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
				refreshList();
			}
			else {
				msg(intent.getStringExtra(DataCenter.KEY_MSG));
			}
		}
	};
}
