/*
 * Shows the user's bank cards in a swipe-to-refresh list. A tap can return a card id as the
 * result, edit mode lets the user select cards for deletion, and an empty list offers an add
 * entry. initStage, the swipe listener, the card-list broadcast, the delete-result events and a
 * returned add screen all reload cards from DataCenter.getCards, pass them to CardAdapter.setData
 * and update the empty state. Selection state in editMode and selectedIds is shared by the
 * adapter's click handlers, toggleChoice, attemptDelete and the delete dialogs. Remove and add
 * checks go out through DataCenter, and MainEvent codes handled in onEventMainThread act on the
 * results.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.talvatia.app.data.CardDao;
import com.talvatia.app.data.InvalidParamsException;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.interf.SimpleClick;
import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Card;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.SystemUtils;

import de.greenrobot.event.EventBus;

import info.hoang8f.widget.FButton;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Card mgr
 * 
 */
public class CardMngActivity extends BaseActivity implements MainBusListener {

	@InjectView(R.id.list_card)
	ListView listCard;

	@InjectView(R.id.txt_tb_mid)
	@Optional
	TextView txtTbMid;
	@InjectView(R.id.btn_tb_left)
	@Optional
	TextView btnTbLeft;
	@InjectView(R.id.btn_tb_right)
	@Optional
	TextView btnTbRight;

	@InjectView(R.id.btn_main)
	FButton btnMain;

	/**
	 * Selection mode; only 0 is ever assigned, and the code-10020 click handler toggles a
	 * selection only while it is 0.
	 */
	int mode = 0;

	/**
	 * goback
	 * 
	 * @param view
	 */
	@OnClick(R.id.btn_tb_left)
	public void goBack(View view) {
		finish();
	}

	/**
	 * Holds one inflated card row's views, which the constructor binds; getView sets it as the
	 * row's tag.
	 */
	static class ViewHolder {
		@InjectView(R.id.cb_card)
		CheckBox cbCard;

		@InjectView(R.id.ic_card)
		ImageView icCard;

		@InjectView(R.id.tv_bank)
		TextView tvBank;

		@InjectView(R.id.tv_end)
		TextView tvEnd;

		@InjectView(R.id.tv_name)
		TextView tvName;

		@InjectView(R.id.iv_checked)
		ImageView ivChecked;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@InjectView(R.id.swipe_main)
	SwipeRefreshLayout swipeMain;

	@InjectView(R.id.tv_empty)
	TextView tvEmpty;

	/**
	 * List adapter over the card objects that keeps a checked flag per row position. When there is
	 * no data it still reports one row, and getView fills that row with the add-card layout.
	 */
	class CardAdapter extends DataListAdapter<Object> {

		/**
		 * Checked flag per row position, rebuilt on every setData so a new list starts with
		 * nothing ticked.
		 */
		SparseArray<Boolean> checkedStates = new SparseArray<>();

		public CardAdapter(Context context) {
			super(context);
			checkedStates = new SparseArray<>();
			if (editMode) {
				for (int i = 0; i < dataList.size(); i++) {
					checkedStates.put(i, false);
				}
			} else {
				for (int i = 0; i < dataList.size(); i++) {
					checkedStates.put(i, false);
				}
			}
		}

		@Override
		public void setData(List<Object> data) {
			super.setData(data);
			// A fresh map replaces the old one, so ticks from an earlier list or mode are dropped;
			// toggleChoice relies on this when it re-sets the same data.
			checkedStates = new SparseArray<>();
			if (editMode) {
				for (int i = 0; i < data.size(); i++) {
					checkedStates.put(i, false);
				}
			} else {
				for (int i = 0; i < data.size(); i++) {
					checkedStates.put(i, false);
				}
			}
			// Redraws so rows pick up the new checkbox visibility and the cleared ticks.
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			// An empty or null list still yields one row for the add-card entry; for example, 0
			// cards gives 1 row and 3 cards give 3 rows.
			return dataList == null || dataList.isEmpty() ? 1 : dataList.size();
		}

		@Override
		public int getItemViewType(int position) {
			if (dataList != null && !dataList.isEmpty() && dataList.size() != 0
					&& position == dataList.size()) {
				return 1;
			}
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			View item;
			LayoutInflater inflater = getLayoutInflater();
			// With no cards the single row (position 0, which equals getCount() - 1) is the
			// add-card entry; with cards, every row is a card.
			if ((dataList == null || dataList.isEmpty()) && position == getCount() - 1) {
				item = inflater.inflate(R.layout.item_card_add, parent, false);
				item.setOnClickListener(new SimpleClick());
				FrameLayout fl = ButterKnife.findById(item, R.id.fl_add);
				fl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The frame is disabled only for the duration of the call; the progress
						// shown by showPro stays up until event 10004 turns it off in
						// onEventMainThread.
						v.setEnabled(false);
						showPro(true);
						DataCenter.checkCardAdd();
						v.setEnabled(true);
					}
				});

			} else {
				item = inflater.inflate(R.layout.item_card, parent, false);
				final ViewHolder holder = new ViewHolder(item);
				item.setTag(holder);
				// Only the first card shows the checked marker.
				if (position == 0) {
					holder.ivChecked.setVisibility(View.VISIBLE);
				} else {
					holder.ivChecked.setVisibility(View.GONE);
				}
				// set data
				final Card card = (Card) dataList.get(position);
				// The image is loaded only when the bank image string is non-empty; the load
				// itself uses getBankImgId and caches the result on disk.
				if (!"".equalsIgnoreCase(card.getBankImg())) {
					Glide.with(GoldApp.getInstance()).load(card.getBankImgId())
							.asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icCard);
				}
				holder.tvBank.setText(card.getBankName());
				holder.tvName.setText(FormatUtils.maskName(card.getName()));

				String bankNumber = card.getBankNumber();

				// Shows the last four characters of the number, for example "6222021234" gives
				// "1234"; a number of four characters or fewer keeps the fixed placeholder.
				String end = "9999";
				if (bankNumber.length() > 4) {
					end = bankNumber.substring(bankNumber.length() - 4);
				}
				holder.tvEnd.setText(end);
				// When the intent code is 10020 (read here with default 0), a click only toggles
				// selection in edit mode with mode 0 and otherwise does nothing; any other code
				// lets a plain click return the card id.
				if (getIntent().getIntExtra("code", 0) == 10020) {
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							v.setEnabled(false);
							if (editMode && mode == 0) {
								holder.cbCard.toggle();
								checkedStates.put(position,
										holder.cbCard.isChecked());
								if (holder.cbCard.isChecked()) {
									selectedIds.add(card.getId());
								} else {
									selectedIds.remove(card.getId());
								}
								v.setEnabled(true);
							} else {
								v.setEnabled(true);
							}
						}
					});
				} else {
					item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							v.setEnabled(false);
							if (editMode) {
								holder.cbCard.toggle();
								checkedStates.put(position,
										holder.cbCard.isChecked());
								if (holder.cbCard.isChecked()) {
									selectedIds.add(card.getId());
								} else {
									selectedIds.remove(card.getId());
								}
								v.setEnabled(true);
							} else {
								// 返回id
								Intent data = new Intent();
								// Outside edit mode, a tap closes the screen and returns the card
								// id under "cardid" with RESULT_OK.
								data.putExtra("cardid", card.getId());
								setResult(RESULT_OK, data);
								finish();
								v.setEnabled(true);
							}
						}
					});
				}

				// The checkbox is visible only in edit mode.
				if (editMode) {
					holder.cbCard.setVisibility(View.VISIBLE);
				} else {
					holder.cbCard.setVisibility(View.GONE);
				}
				// Restores this position's tick from checkedStates, since every getView call
				// builds a new row.
				holder.cbCard.setChecked(checkedStates.get(position));

				item.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// A long press switches edit mode through the toolbar button's own click
						// handler, then checks this row's box on screen.
						btnTbRight.performClick();
						holder.cbCard.setChecked(true);
						return true;
					}
				});

			}

			return item;
		}
	}

	private boolean empty = true;

	/**
	 * Shows the empty text and hides the edit toggle when there are no cards, and does the reverse
	 * otherwise.
	 */
	private void updateEmptyState(boolean isEmpty) {
		this.empty = isEmpty;
		if (!this.empty) {
			tvEmpty.setVisibility(View.GONE);
			btnTbRight.setVisibility(View.VISIBLE);
		} else {
			tvEmpty.setVisibility(View.VISIBLE);
			btnTbRight.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles the card-list broadcast. It stops the refresh spinner in every case, then on success
	 * reloads the cards into the adapter and the empty state, and otherwise shows the returned
	 * message.
	 */
	private BroadcastReceiver cardListReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String result = intent.getStringExtra(DataCenter.KEY_RET);
			swipeMain.setRefreshing(false);
			if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(result)) {
				// Show card list
				CardAdapter adapter = (CardAdapter) listCard.getAdapter();
				// The reloads here and elsewhere pass false to refreshCardsChecked before
				// getCards; only the swipe handler passes true.
				DataCenter.refreshCardsChecked(false);
				List cards = DataCenter.getCards();
				adapter.setData(cards);
				if (cards == null || cards.isEmpty()) {
					updateEmptyState(true);
				} else {
					updateEmptyState(false);
				}
				adapter.notifyDataSetChanged();

			} else {
				msg(intent.getStringExtra(DataCenter.KEY_MSG));
			}
		}

	};

	boolean editMode = false; // 是否编辑状态

	/**
	 * Filled and emptied by the row click handlers in edit mode; toggleChoice clears it on each
	 * mode switch, and both confirm handlers clear it after a delete.
	 */
	List<Long> selectedIds = new ArrayList<>(); // 选中的id

	/**
	 * delete items
	 * 
	 * @param view
	 */
	@OnClick(R.id.btn_main)
	public void attemptDelete(View view) {
		view.setEnabled(false);
		// With nothing selected, the user gets a prompt and no request is made; otherwise only the
		// first selected id goes to the remove check.
		if (selectedIds == null || selectedIds.isEmpty()) {
			msg("请先选择银行卡");
			view.setEnabled(true);
		} else {
			DataCenter.checkCardRemove(selectedIds.get(0));
			view.setEnabled(true);
		}
	}

	CustomDialog dialog;

	/**
	 * Show dialog
	 * 
	 * @param msg
	 */
	private void showDialog(String msg) {
		// Builds a two-button notice whose buttons both just dismiss it.
		CustomDialog.Builder builder = new CustomDialog.Builder(CardMngActivity.this);
		builder.setTitle("提示");
		builder.setMessage(msg).showBottomLine();
		builder.setConfirmButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setCancelButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// Any previously tracked dialog is dismissed before the field is replaced, so the field
		// refers to the dialog now on screen.
		SystemUtils.dismissDialog(dialog);
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Same layout as showDialog; event 10003 uses it to show its notice after a removal request
	 * succeeds.
	 */
	private void showNoticeDialog(String msg) {
		CustomDialog.Builder builder = new CustomDialog.Builder(CardMngActivity.this);
		builder.setTitle("提示");
		builder.setMessage(msg).showBottomLine();
		builder.setConfirmButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setCancelButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		SystemUtils.dismissDialog(dialog);
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * toggle edit mode
	 * 
	 * @param view
	 */
	@OnClick(R.id.btn_tb_right)
	public void toggleChoice(TextView view) {
		view.setEnabled(false);
		if (editMode) {
			editMode = false;
			selectedIds.clear();
			CardAdapter adapter = (CardAdapter) listCard.getAdapter();
			// Re-setting the current data rebuilds checkedStates and redraws the rows, so
			// checkboxes appear or hide and all ticks clear along with the mode switch.
			adapter.setData(adapter.getData());
			view.setText("编辑");
			btnMain.setVisibility(View.GONE);
		} else {
			editMode = true;
			selectedIds.clear();
			CardAdapter adapter = (CardAdapter) listCard.getAdapter();
			adapter.setData(adapter.getData());
			view.setText("取消");
			// The delete button is visible only while edit mode is on.
			btnMain.setVisibility(View.VISIBLE);
		}
		view.setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_mng);
		ButterKnife.inject(this);
		checkMode();
		initStage();
		// Registers for bus events only after the views and adapter exist, because
		// onEventMainThread reads listCard's adapter.
		EventBus.getDefault().register(this);
	}

	/**
	 * check mode
	 */
	private void checkMode() {
		Intent intent = getIntent();
		int code = intent.getIntExtra("code", 10020);
		if (code == 10020) {
			mode = 0;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the add frame if an add-card row is on screen; findById returns null when
		// there is none.
		FrameLayout fl = ButterKnife.findById(this, R.id.fl_add);
		if (fl != null) {
			fl.setEnabled(true);
		}
	}

	@Override
	public void initStage() {
		super.initStage();
		// Attempt to show card list
		CardAdapter adapter = new CardAdapter(this);

		// Runs from onCreate after injection, so listCard, swipeMain and the toolbar views are
		// bound by now.
		DataCenter.refreshCardsChecked(false);
		List cards = DataCenter.getCards();
		if (cards == null || cards.isEmpty()) {
			updateEmptyState(true);
		} else {
			updateEmptyState(false);
		}

		adapter.setData(cards);
		// The adapter is filled before it is attached; later handlers cast listCard.getAdapter()
		// back to CardAdapter and depend on this.
		listCard.setAdapter(adapter);
		btnMain.setText("删除");

		// set listener
		swipeMain.setOnRefreshListener(new SimpleSwipListener(swipeMain) {
			@Override
			public void onRefresh() {
				CardAdapter adapter = (CardAdapter) listCard.getAdapter();
				DataCenter.refreshCardsChecked(true);
				List cards = DataCenter.getCards();
				if (cards == null || cards.isEmpty()) {
					updateEmptyState(true);
				} else {
					updateEmptyState(false);
				}
				adapter.setData(cards);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initClick() {
		super.initClick();
	}

	@Override
	public void initTb() {
		// Toolbar layout whose right button starts with the label for entering edit mode.
		setToolbar(R.layout.tb_ic_txt, R.string.title_card, "编辑");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both steps are wrapped so that a failure does not propagate out of onDestroy; if
		// unregister throws, the dialog is not dismissed.
		try {
			EventBus.getDefault().unregister(this);
			SystemUtils.dismissDialog(dialog);
		} catch (Throwable ignore) {

		}
	}

	@Override
	public void onEventMainThread(MainEvent event) {
		// Null events and code -1 are ignored; unknown codes fall through to default.
		if (event == null || event.getCode() == -1) {
			return;
		}
		// Any exception thrown while handling an event is swallowed, so a failing branch is
		// abandoned silently.
		try {
			switch (event.getCode()) {
			// 删
			case 10001: // 删除银行卡回调
				// Both outcomes ask for confirmation. On success, confirming deletes the selected
				// rows through CardDao and calls removeCard; otherwise it calls
				// removeCardWithBalance.
				if (event.isSuccess()) {
					dialog = new CustomDialog.Builder(CardMngActivity.this)
							.setTitle("提示").setMessage("删除该银行卡？").showCancel()
							.showBottomLine()
							.setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di, int which) {
									dialog.dismiss();
								}
							})
							.setConfirmButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di, int which) {
									dialog.dismiss();
									// 删除卡
									CardDao cardDao = new CardDao();
									try {
										// Failures of the local deletion are only logged, and the
										// DataCenter removal below still runs.
										cardDao.deleteByIds(selectedIds);
									} catch (SQLException e) {
										SystemUtils.logException(e);
									} catch (InvalidParamsException e) {
										SystemUtils.logException(e);
									}
									// The first id must be read before selectedIds is cleared
									// below; the selection may have been emptied meanwhile.
									if (selectedIds != null
											&& !selectedIds.isEmpty()) {
										DataCenter.removeCard(selectedIds
												.get(0));
									}

									// Ends edit mode directly rather than through toggleChoice.
									btnMain.setVisibility(View.GONE);
									editMode = false;
									selectedIds.clear();
								}
							}).create();
					dialog.show();
				} else {
					dialog = new CustomDialog.Builder(CardMngActivity.this)
							.setTitle("提示").setMessage("删除该银行卡？").showCancel()
							.showBottomLine()
							.setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di, int which) {
									dialog.dismiss();
								}
							})
							.setConfirmButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface di, int which) {
									dialog.dismiss();
									if (selectedIds != null
											&& !selectedIds.isEmpty()) {
										DataCenter
												.removeCardWithBalance(selectedIds.get(0));
									}

									btnMain.setVisibility(View.GONE);
									editMode = false;
									selectedIds.clear();
								}
							}).create();
					dialog.show();
				}
				break;
			case 10002: // 删除银行卡回调
				if (event.isSuccess()) {
					// On success, the list is reloaded the same way as after the card-list
					// broadcast.
					SystemUtils.saveNotice("删除成功");
					DataCenter.refreshCardsChecked(false);
					List cards = DataCenter.getCards();
					CardAdapter adapter = (CardAdapter) listCard.getAdapter();
					adapter.setData(cards);
					if (cards == null || cards.isEmpty()) {
						updateEmptyState(true);
					} else {
						updateEmptyState(false);
					}
					adapter.notifyDataSetChanged();
				} else {
					SystemUtils.saveNotice(event.getTitle());
				}
				break;
			case 10003: // 删除银行卡回调--有余额
				if (event.isSuccess()) {
					// Shows the notice, then reloads the list and the empty state.
					showNoticeDialog("已成功提交删除申请，由于您的账户总额不为0，为保证您的账户安全，云帆客服人员将在24小时内来电核实申请（工作时间：9:00—17:30）");
					DataCenter.refreshCardsChecked(false);
					List cards = DataCenter.getCards();
					CardAdapter adapter = (CardAdapter) listCard.getAdapter();
					adapter.setData(cards);
					if (cards == null || cards.isEmpty()) {
						updateEmptyState(true);
					} else {
						updateEmptyState(false);
					}
					adapter.notifyDataSetChanged();
				} else {
					SystemUtils.saveNotice(event.getTitle());
				}
				break;
			case 10004:
				// Hides the progress that the add row started; on success it opens the add-card
				// screen with request code 10014, which onActivityResult handles.
				this.showPro(false);
				// 通过
				if (event.isSuccess()) {
					// 进入输入卡片界面
					Intent intent = new Intent();
					intent.setClass(CardMngActivity.this, CardAddActivity.class);
					startActivityForResult(intent, 10014);
				} else {
					SystemUtils.saveNotice(event.getTitle());
				}
				break;
			default:
				break;
			}
		} catch (Throwable ignore) {

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10014:
			// After a card is added, the list is reloaded; if this screen was opened with "from"
			// set to 1001 or 1002, it then passes the add screen's result data on and closes.
			if (resultCode == RESULT_OK) {
				// 刷新银行卡
				CardAdapter adapter = (CardAdapter) listCard.getAdapter();
				DataCenter.refreshCardsChecked(false);
				List cards = DataCenter.getCards();
				adapter.setData(cards);
				if (cards == null || cards.isEmpty()) {
					updateEmptyState(true);
				} else {
					updateEmptyState(false);
				}
				adapter.notifyDataSetChanged();
				if (1001 == getIntent().getIntExtra("from", -1)) {
					setResult(RESULT_OK, data);
					finish();
				} else if (1002 == getIntent().getIntExtra(
						"from", -1)) {
					setResult(RESULT_OK, data);
					finish();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void regCasts() {
		super.regCasts();
		// cardListReceiver is registered here and removed in unregCasts, so it only receives
		// broadcasts between those two calls.
		SystemUtils.registerReceiverCompat(cardListReceiver,
				ActionUtils.CARD_LIST, this);
	}

	@Override
	public void unregCasts() {
		super.unregCasts();
		SystemUtils.unregisterReceiverCompat(cardListReceiver, this);
	}

}
