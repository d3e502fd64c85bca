/*
 * Screen for topping up the balance from a bound bank card. onCreate binds the views, runs
 * initStage to take the first cached card, and registers for EventBus. The card can be chosen in
 * initStage, in onCardSelected or by the CARD_LIST receiver, and each path sets card and then
 * calls refreshCardView. toAccount checks the card and amount, then shows a password dialog whose
 * confirm handler submits the top-up. The dialog field holds the one dialog on screen, and each
 * new dialog dismisses the previous one first. Request codes 10011 and 10014 bring the
 * password-reset and card-add screens back through onActivityResult.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvatia.app.adapter.DataListAdapter;
import com.talvatia.app.bus.MainBusListener;
import com.talvatia.app.bus.MainEvent;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.dialog.DialogUtils;
import com.talvatia.app.fragment.CardFragment;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Card;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;
import com.talvatia.app.widget.MFButton;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PutonActivity extends BaseActivity implements MainBusListener,
		DialogUtils.DialogActvtListenr, CardFragment.CardListener,
		InputHelper.InputListener {
	@InjectView(R.id.txt_tb_mid)
	@Optional
	TextView txtTbMid;
	@InjectView(R.id.btn_tb_left)
	@Optional
	TextView btnTbLeft;
	@InjectView(R.id.btn_tb_right)
	@Optional
	TextView btnTbRight;
	@InjectView(R.id.iv_bank)
	ImageView ivBank;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_info)
	TextView tvInfo;
	@InjectView(R.id.rl_bank)
	RelativeLayout rlBank;
	@InjectView(R.id.fl_top)
	FrameLayout flTop;
	@InjectView(R.id.tv_add_top)
	TextView tvAddTop;
	@InjectView(R.id.et_amount)
	EditText etAmount;
	@InjectView(R.id.btn_main)
	MFButton btnMain;
	@InjectView(R.id.tv_add)
	TextView tvAdd;
	@InjectView(R.id.list_card)
	ListView listCard;
	@InjectView(R.id.ll_add)
	LinearLayout llAdd;
	@InjectView(R.id.tab_a)
	View tabA;
	@InjectView(R.id.rl_addbox)
	RelativeLayout rlAddbox;

	/**
	 * The back button is disabled before finishing, so a second tap is ignored while the screen
	 * closes; onResume enables it again.
	 */
	@OnClick(R.id.btn_tb_left)
	public void goBack(View view) {
		view.setEnabled(false);
		this.finish();
	}

	@OnClick(R.id.fl_top)
	public void toBank(View view) {
		// avoid multiple requests
		view.setEnabled(false);
		// Once a card is chosen, tapping the top area opens the card picker. Only without a card
		// does it hide the keyboard, show the spinner and refresh data. onEventMainThread hides
		// the spinner on code 10004.
		if (card != null) {
			CardFragment.newInstance(null).show(getSupportFragmentManager(), "dg_card");
			view.setEnabled(true);
			return;
		}
		
		SoftUtils.hideSoftInputForView(this, etAmount);
		showPro(true);
		// On success, the 10004 event this leads to opens CardAddActivity with request code 10014.
		DataCenter.checkCardAdd();
		view.setEnabled(true);
	}

	/**
	 * Shown by toAccount when the amount is not positive; both buttons only close it.
	 */
	private void showTipDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage(getString(R.string.biz_amount)).asMessageDialog();
		
		builder.setConfirmButton("确定", new PutonActivity$1(this));

		builder.setCancelButton("取消", new PutonActivity$2(this));
		
		// Any dialog still held in the field is closed before it is replaced, so at most one
		// dialog stays on screen and referenced.
		SystemUtils.dismissDialog(dialog);
		dialog = builder.create();

		dialog.show();
	}

	@OnClick(R.id.btn_main)
	public void toAccount(View view) {
		// avoid multiple requests
		view.setEnabled(false);
		// A card whose id is 0 counts as no card, which matches the 0 that getSelectedCardId
		// returns when none is selected.
		if (card == null || card.getId() == 0) {
			msg("请先选择银行卡");
			view.setEnabled(true);
			return;
		}

		String amountStr = etAmount.getText().toString().trim();
		final float amount = StringUtils.parseFloatSafe(amountStr);
		// The check runs on the raw string, not on the parsed float; amount is used only on the
		// positive branch.
		if (ValiUtils.isNonPositiveAmount(amountStr)) {
			showTipDialog();
		} else {
			// The span starts just after the full-width colon and runs to the end of the string,
			// so the trailing 元 is red as well as the number.
			String strTip = "充值金额：" + FormatUtils.formatMoney(amount) + "元";
			// 只给“：”后面的金额标红
			SpannableString content = new SpannableString(strTip);
			content.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.color_red)), strTip.indexOf("：") + 1, strTip
					.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			View dialogView = this.getLayoutInflater().inflate(R.layout.dgc_putoff,
					null);// 取得布局文件
			TextView tvForget = (TextView) dialogView.findViewById(R.id.tv_forget);
			tvForget.setOnClickListener(new PutonActivity$3(this));

			final EditText payPwdInput = (EditText) dialogView
					.findViewById(R.id.et_paypwd);
			// Confirm captures amount now, so edits to etAmount after the dialog opens do not
			// change what is submitted; cancel closes the dialog through the field.
			CustomDialog.Builder builder = new CustomDialog.Builder(this)
					.setSpannableMessage(content)
					.asContentDialog()
					.setCustomView(dialogView)
					.setCancelButton(R.string.cancel,
							new PutonActivity$5(this))
					.setConfirmButton(R.string.ok,
							new PutonActivity$4(this, payPwdInput, amount));
			SystemUtils.dismissDialog(dialog);
			dialog = builder.create();

			// The listener is set before show so it runs on this first showing.
			dialog.setOnShowListener(new PutonActivity$6(this, payPwdInput));

			dialog.show();
		}
		// The button is enabled again once the dialog is up, so the disable covers only this
		// method's run.
		view.setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_puton);
		// inject must come after setContentView, since it looks views up in the inflated layout,
		// and before initStage, which uses the bound fields.
		ButterKnife.inject(this);
		this.initStage();
		// register eventBus
		EventBus.getDefault().register(this);
	}

	@Override
	public void onEventMainThread(MainEvent event) {
		// Events that arrive while the screen is finishing are dropped, and null events are
		// ignored.
		if (isFinishing() || event == null) {
			return;
		}

		// Any exception thrown while handling an event is swallowed here, so it never reaches the
		// event bus.
		try {
			switch (event.getCode()) {
			// 10004 answers the card check started in toBank. On success CardAddActivity opens for
			// request 10014, and on failure the event title is passed to SystemUtils.saveNotice.
			case 10004:
				showPro(false);
				if (event.isSuccess()) {
					Intent intent = new Intent();
					intent.setClass(PutonActivity.this, CardAddActivity.class);
					startActivityForResult(intent, 10014);
				} else {
					SystemUtils.saveNotice(event.getTitle());
				}
				break;
			default:
				break;
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void initStage() {
		super.initStage();
		
		btnMain.setText("确定");
		
		// The list read right after refreshCards picks the first card and decides whether tabA
		// shows; later CARD_LIST broadcasts can replace that card.
		DataCenter.refreshCards();
		List<Card> cards = DataCenter.getCards();
		if (cards != null && !cards.isEmpty()) {
			card = cards.get(0);
			// 已经绑定银行卡
			tabA.setVisibility(View.GONE);
		} else {
			// 还没有绑定银行卡
			tabA.setVisibility(View.VISIBLE);
		}
		refreshCardView();
		// The add icon is sized to a square one text line of tvAdd high; setCompoundDrawables uses
		// the bounds set on the drawable, so they must be set first.
		Drawable icAdd = getResources().getDrawable(R.drawable.ic_card_add);
		int txtHeight = StringUtils.getTextLineHeight(tvAdd.getTextSize());
		icAdd.setBounds(0, 0, txtHeight, txtHeight);
		tvAdd.setCompoundDrawables(icAdd, null, null, null);
	}

	/**
	 * Called after every change to card: from initStage, from onCardSelected and from
	 * cardListReceiver.
	 */
	final void refreshCardView() {
		// no card selected: show the add box instead of the bank info
		if (card == null) {
			rlAddbox.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE, so the hidden area still takes its space in the layout.
			rlBank.setVisibility(View.INVISIBLE);
		} else {
			rlAddbox.setVisibility(View.INVISIBLE);
			rlBank.setVisibility(View.VISIBLE);
			// Loaded through the application context as a bitmap, with source and resized images
			// both cached on disk.
			Glide.with(GoldApp.getInstance()).load(card.getBankImgId()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBank);
			tvName.setText(card.getBankName());
			tvInfo.setText("尾号 "
					+ StringUtils.lastFourDigits(card.getBankNumber()));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the back button that goBack disabled.
		btnTbLeft.setEnabled(true);
		rlBank.setEnabled(true);
	}

	@Override
	public void initTb() {
		setToolbar(R.layout.tb_ic_txt, R.string.title_puton, "");
	}

	/**
	 * The selected card; null means none, which refreshCardView shows as the add box and toAccount
	 * rejects.
	 */
	Card card;
	/**
	 * The one dialog the screen owns, either the tip or the password dialog; it is dismissed
	 * before each reassignment, and onActivityResult searches it for the password field.
	 */
	CustomDialog dialog;

	@Override
	public void onCardSelected(Card card) {
		this.card = card;
		refreshCardView();
	}

	/**
	 * 0 stands for no card.
	 */
	@Override
	public long getSelectedCardId() {
		return (card != null) ? card.getId() : 0L;
	}
	
	/**
	 * Closes whichever dialog the field holds, through SystemUtils.dismissDialog.
	 */
	@Override
	public void onAction(){
		SystemUtils.dismissDialog(dialog);
	}
	
	/**
	 * Registers cardListReceiver for CARD_LIST and putOnReceiver for PUT_ON; unregCasts must
	 * release the same two.
	 */
	@Override
	public void regCasts() {
		super.regCasts();
		SystemUtils.registerReceiverCompat(cardListReceiver,
				ActionUtils.CARD_LIST, this);
		SystemUtils.registerReceiverCompat(putOnReceiver,
				ActionUtils.PUT_ON, this);
	}

	@Override
	public void unregCasts() {
		super.unregCasts();
		SystemUtils.unregisterReceiverCompat(cardListReceiver, this);
		SystemUtils.unregisterReceiverCompat(putOnReceiver, this);
	}

	// 银行卡列表更新后选中第一张卡
	private BroadcastReceiver cardListReceiver = new PutonActivity$7(this);

	// 充值结果
	private final BroadcastReceiver putOnReceiver = new PutonActivity$8(this);

	@Override
	public void onInputValid() {
		// Ties btnMain's state to etAmount and adds the watcher that keeps at most two decimals;
		// each call adds another watcher.
		InputHelper.bindButtonToTexts(btnMain, etAmount);
		etAmount.addTextChangedListener(new PutonActivity$9(this));
	}

	@Override
	public void onInputInvalid() {
		// Called after a failed top-up to recompute btnMain's state from etAmount.
		InputHelper.updateButtonState(btnMain, etAmount);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case 10011:// 重置密码
			if (resultCode == RESULT_OK) {
				log("reset paypwd success");
				String newPayPwd = getString(data, "data");

				// The new password goes only into a password dialog still on screen; the tip
				// dialog has no et_paypwd view, so these checks skip it.
				if (dialog != null && dialog.isShowing()
						&& dialog.getWindow() != null
						&& dialog.getWindow().findViewById(R.id.et_paypwd)!= null ) {
					EditText payPwdInput = (EditText) dialog.getWindow()
							.findViewById(R.id.et_paypwd);
					if ( payPwdInput != null) {
					
						payPwdInput.setText(newPayPwd);
						SoftUtils.moveCursorToEnd(payPwdInput);
					}
				}
			} else {
				log("reset paypwd fail");
			}

			break;

		case 10014:
			if (resultCode == RESULT_OK) {
				// Only an OK result from the card-add screen refreshes the card list.
				DataCenter.refreshCardsChecked(true);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Adapter for a list of cards. Each row is a checked text showing the bank name and the last
	 * four digits of the card number, and only the row at position 0 is checked.
	 */
	class CardAdapter extends DataListAdapter {
		public CardAdapter(Context context) {
			super(context);
		}

		public CardAdapter(List<Object> list) {
			super(list);
		}

		public long getItemId(int position) {
			// The position doubles as the row id, so an id follows the row's place in the list,
			// not the card.
			return position;
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			Card card = (Card) this.dataList.get(position);// 当前银行卡
			LayoutInflater inflater = getLayoutInflater();

			View v = inflater.inflate(
					R.layout.item_card_simple, parent, false);
			CheckedTextView ctvCard = (CheckedTextView) v
					.findViewById(R.id.ctv_card);
			ctvCard.setText(card.getBankName() + "(尾号"
					+ StringUtils.lastFourDigits("" + card.getBankNumber()) + ")");
			// Position 0 is the card that initStage and cardListReceiver select by default.
			if (position == 0) {
				ctvCard.setChecked(true);
			} else {
				ctvCard.setChecked(false);
			}
			return v;
		}
	}

}
