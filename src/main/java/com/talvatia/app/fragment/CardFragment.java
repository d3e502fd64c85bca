/*
 * Shows the user's bank cards in a bottom-anchored dialog, lets the user pick one, and opens
 * CardAddActivity to add a card. onCreateView injects the views and runs initStage, which asks
 * DataCenter to refresh, builds a CardAdapter from the cards DataCenter holds and sizes the list.
 * While resumed, cardReceiver takes CARD_LIST broadcasts and swaps fresh data into that adapter. A
 * host activity that implements CardListener receives the chosen card and supplies the selected id
 * that decides the checked row.
 */
package com.talvatia.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talvatia.app.CardAddActivity;
import com.talvatia.app.R;
import com.talvatia.app.adapter.DataListAdapter;
import com.talvatia.app.data.CardDao;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Card;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DensityUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * 查看/选择银行卡
 */
public class CardFragment extends BaseDialogFragment {

	@InjectView(R.id.list_card)
	ListView listCard;
	@InjectView(R.id.tv_add)
	TextView tvAdd;
	@InjectView(R.id.ll_add)
	LinearLayout llAdd;
	@InjectView(R.id.rl_card)
	LinearLayout rlCard;
	@InjectView(R.id.tab_a)
	View tabA;

	/**
	 * Implemented by the host activity; a getSelectedCardId of 0 means no card is chosen, and the
	 * first row is then shown as checked.
	 */
	public interface CardListener {
		public void onCardSelected(Card card);

		public long getSelectedCardId();
	}

	public static CardFragment newInstance(Bundle extras) {
		CardFragment cf = new CardFragment();
		cf.setArguments(extras);
		return cf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Dialog_Gold_NoModal);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootV = inflater.inflate(R.layout.fg_card, container, false);
		// Views must be injected before initStage, which touches listCard, llAdd, tabA and tvAdd.
		ButterKnife.inject(this, rootV);
		initStage();
		return rootV;
	}

	@Override
	public void regCasts() {
		SystemUtils.registerReceiverCompat(cardReceiver, ActionUtils.CARD_LIST, getActivity());
	}

	@Override
	public void unregCasts() {
		SystemUtils.unregisterReceiverCompat(cardReceiver, getActivity());
	}

	private BroadcastReceiver cardReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			// On a failed refresh the broadcast's message is shown as a toast and the list is left
			// unchanged.
			if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(data.getStringExtra(DataCenter.KEY_RET))) {
				// The cast relies on initStage having already set a CardAdapter on listCard.
				CardAdapter adapter = (CardAdapter) listCard.getAdapter();
				List<Card> cards = DataCenter.getCards();
				// setData swaps the new card list into the existing adapter; notifyDataSetChanged
				// at the end redraws the rows after the new height is applied.
				adapter.setData(cards);
				if (cards != null && !cards.isEmpty()) {
					updateAddView(false);
				} else {
					updateAddView(true);
				}

				// 列表高度按每项44dp计算，最多显示4项
				int top = DensityUtils.dip2px(44f);
				// Example: 6 cards give 4 rows of height, 3 cards give 3, and a null list
				// collapses the list to 0.
				int height = 0;
				if (cards == null) {
					height = 0;
				} else if (cards.size() > 4) {
					height = top * 4;
				} else {
					height = top * cards.size();
				}
				LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) listCard.getLayoutParams();
				listLayoutParams.height = height;
				listCard.setLayoutParams(listLayoutParams);

				adapter.notifyDataSetChanged();
			} else {
				msg(data.getStringExtra(DataCenter.KEY_MSG));
			}
		}
	};

	/**
	 * Exactly one is shown: the tab row when cards exist, the add row otherwise.
	 */
	private void updateAddView(boolean showAdd) {
		if (!showAdd) {
			tabA.setVisibility(View.VISIBLE);
			llAdd.setVisibility(View.GONE);
		} else {
			tabA.setVisibility(View.GONE);
			llAdd.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initStage() {
		// The list below uses whatever getCards returns right after the refresh call. Later
		// updates arrive through cardReceiver.
		DataCenter.refreshCards();

		List<Card> cards = DataCenter.getCards();
		if (cards != null && !cards.isEmpty()) {
			updateAddView(false);
		} else {
			updateAddView(true);
		}

		// The raw cast lets the Card list feed the Object-list constructor; a null list is passed
		// on unchanged.
		final CardAdapter adapter = new CardAdapter((List) cards);
		int top = DensityUtils.dip2px(44f);
		int height = 0;
		if (cards == null) {
			height = 0;
		} else if (cards.size() > 4) {
			height = top * 4;
		} else {
			height = top * cards.size();
		}
		LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) listCard.getLayoutParams();
		listLayoutParams.height = height;
		listCard.setLayoutParams(listLayoutParams);
		listCard.setAdapter(adapter);
		listCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		listCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
				// The dialog is dismissed first; the card is then read through
				// CardAdapter.getItem, and the host is told only if it implements CardListener.
				CardFragment.this.dismiss();
				Card card = (Card) adapter.getItemAtPosition(pos);
				if (getActivity() instanceof CardListener) {
					((CardListener) getActivity()).onCardSelected(card);
				}
			}
		});

		llAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button is disabled during the start call and re-enabled right after; the
				// result comes back to onActivityResult under request code 10014.
				v.setEnabled(false);
				Intent it = new Intent();
				it.setClass(getActivity(), CardAddActivity.class);
				startActivityForResult(it, 10014);
				v.setEnabled(true);
			}
		});

		Drawable add = getResources().getDrawable(R.drawable.ic_card_add);
		int lineHeight = StringUtils.getTextLineHeight(tvAdd.getTextSize());
		// setCompoundDrawables uses the drawable's bounds, so the icon is sized to a square one
		// text line high to match tvAdd.
		add.setBounds(0, 0, lineHeight, lineHeight);
		tvAdd.setCompoundDrawables(add, null, null, null);
	}

	/**
	 * Rows are built from the dataList held by DataListAdapter, each entry cast to Card.
	 */
	class CardAdapter extends DataListAdapter {
		private final LayoutInflater inflater;

		public CardAdapter(List<Object> list) {
			super(list);
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position, so the id in onItemClick equals pos rather than a card
			// id.
			return position;
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			final Card card = (Card) dataList.get(position);
			v = inflater.inflate(R.layout.item_card_simple, parent, false);
			final CheckedTextView ctv_card = (CheckedTextView) v.findViewById(R.id.ctv_card);
			ctv_card.setText(card.getBankName() + "(尾号" + StringUtils.lastFourDigits("" + card.getBankNumber()) + ")");

			// 如果已选中某张银行卡，则显示为选中状态
			if (getActivity() instanceof CardListener) {
				long selcardid = ((CardListener) getActivity()).getSelectedCardId();
				// 如果未指定选择哪张卡，则默认为第一张
				if (selcardid == 0) {
					if (position == 0) {
						ctv_card.setChecked(true);
						listCard.setItemChecked(position, true);
					} else {
						ctv_card.setChecked(false);
						listCard.setItemChecked(position, false);
					}
				} else if (selcardid == card.getId()) {
					ctv_card.setChecked(true);
					listCard.setItemChecked(position, true);
				} else {
					ctv_card.setChecked(false);
					listCard.setItemChecked(position, false);
				}
			}
			return v;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Places the dialog window at the bottom, closes it on outside taps, and fills in the
		// animation, width and height fields of its attributes.
		Window w = this.getDialog().getWindow();
		w.setGravity(Gravity.BOTTOM);// 底部
		this.getDialog().setCanceledOnTouchOutside(true);// 外部点击取消
		android.view.WindowManager.LayoutParams lp = w.getAttributes();
		lp.windowAnimations = R.style.Dialog_Bottom;
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		SystemUtils.logTestOutput("onActivityResilt fragment");

		DataCenter.refreshCardsChecked(true);

        {
			// The list is rebuilt with a new adapter for every request and result code, before the
			// switch below looks at them.
			List<Card> cards = DataCenter.getCards();
			if (cards != null && !cards.isEmpty()) {
				updateAddView(false);
			} else {
				updateAddView(true);
			}
			final CardAdapter adapter = new CardAdapter((List) cards);
			int top = DensityUtils.dip2px(44f);
			int height = 0;
			if (cards == null) {
				height = 0;
			} else if (cards.size() > 4) {
				height = top * 4;
			} else {
				height = top * cards.size();
			}
			LinearLayout.LayoutParams listLayoutParams = (LinearLayout.LayoutParams) listCard.getLayoutParams();
			listLayoutParams.height = height;
			listCard.setLayoutParams(listLayoutParams);
			listCard.setAdapter(adapter);
			listCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            // Marks the first row checked by default; getView may still change it when rows are
            // drawn against the host's selected id.
            listCard.setItemChecked(0,true);
            
			switch (requestCode) {
				case 10014:
					if (resultCode == Activity.RESULT_OK) {
						// The new card's id comes from the "cardid" extra, defaulting to 0, and is
						// looked up in CardDao by its "id" column.
						long cardid = intent.getLongExtra("cardid", 0);

						CardDao dao = new CardDao();
						try {
							Card card = dao.queryById("id", String.valueOf(cardid));
							if (card == null) {
								// A missing card only shows a toast; database errors are logged
								// and no card is reported.
								msg("获取银行卡失败");
							} else if (getActivity() instanceof CardListener) {
								CardListener cl = (CardListener) getActivity();
								cl.onCardSelected(card);
							}
						} catch (SQLException e1) {
							SystemUtils.logException(e1);
						}
					}
					break;
				default:
					log("未知反馈");
			}
		}
	}
}
