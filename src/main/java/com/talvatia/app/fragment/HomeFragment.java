/*
 * Builds the home screen as a dialog fragment: a featured product card with a progress arc, a
 * swipeable banner carousel with page dots, a message badge, and three shortcut tiles. loadProduct
 * reads DataCenter's cached first product and hands it to bindProduct, which sets the card's text,
 * arc and buy button; it runs from initStage, onResume and onAuthResult. DataCenter refreshes
 * report back through three receivers that regCasts registers: a product result rebinds the card,
 * a banner result swaps the adapter's list, and a message result redraws the badge. currentProduct
 * and loggedIn are shared between these paths and the click handlers, and initStage must run after
 * ButterKnife has injected the views.
 */
package com.talvatia.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvatia.app.GoldApp;
import com.talvatia.app.InvestDetailActivity;
import com.talvatia.app.LoginActivity;
import com.talvatia.app.MsgCenterActivity;
import com.talvatia.app.PacketActivity;
import com.talvatia.app.PutonActivity;
import com.talvatia.app.R;
import com.talvatia.app.SetPayPwdActivity;
import com.talvatia.app.ShareActivity;
import com.talvatia.app.browser.BrowserActivity;
import com.talvatia.app.data.BarDao;
import com.talvatia.app.data.MsgDao;
import com.talvatia.app.interf.AuthListener;
import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.interf.SimpleVpListener;
import com.talvatia.app.interf.TimeoutListener;
import com.talvatia.app.progress.ProgressWheel;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Bar;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DataUtils;
import com.talvatia.app.util.DealUtils;
import com.talvatia.app.util.DensityUtils;
import com.talvatia.app.util.OutputUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.vpi.CirclePageIndicator;
import com.talvatia.app.widget.BadgeView;
import com.talvatia.app.widget.MFButton;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends  BaseDialogFragment implements AuthListener, TimeoutListener {
	
    /**
     * Product shown on the top card, reassigned on every load; null when DataCenter has no first
     * product, in which case onBuyClick only shows a message.
     */
    Product currentProduct;

	@InjectView(R.id.btn_main)
	MFButton btnBuy;

	@InjectView(R.id.tv_income)
	TextView tvIncome;
	
	@InjectView(R.id.tv_duration)
	TextView tvDuration;
	
	@InjectView(R.id.tv_min)
	TextView tvMin;
	
	@InjectView(R.id.vp_door)
	ViewPager vpDoor;
	
	@InjectView(R.id.cp_door)
	CirclePageIndicator cpDoor;
	
	@InjectView(R.id.list_shortcut)
	LinearLayout listShortcut;
	
	@InjectView(R.id.ll_putin)
	LinearLayout llPutin;
	
	@InjectView(R.id.ll_reward)
	LinearLayout llReward;
	
	@InjectView(R.id.ll_invite)
	LinearLayout llInvite;

	@InjectView(R.id.tv_name)
	TextView tvName;

	@InjectView(R.id.iv_cata)
	ImageView ivCata;

	@InjectView(R.id.pw_pro)
	ProgressWheel pwPro;
	
	@InjectView(R.id.tv_pot)
	TextView tvPot;

	@InjectView(R.id.swipe_main)
	SwipeRefreshLayout swipeMain;

	@InjectView(R.id.ll_notice)
	LinearLayout llNotice;

	@InjectView(R.id.iv_notice)
	ImageView ivNotice;
	
	@InjectView(R.id.iv_place)
	ImageView ivPlace;
	
	@InjectView(R.id.fl_top)
	FrameLayout flTop;
	
	/**
	 * Login state cached at each load; the three shortcut tiles read it to choose between the
	 * login screen and their target screen.
	 */
	boolean loggedIn = false;

	@Override
	public void regCasts() {
		// Each receiver registered here has a matching unregister call in unregCasts, so the two
		// lists must be changed together.
		SystemUtils.registerReceiverCompat(productReceiver, ActionUtils.FIRST_PRODUCT, getActivity()); // 注册登录更新产品详细
		SystemUtils.registerReceiverCompat(msgListReceiver, ActionUtils.MSG_LIST, getActivity()); // 消息通知
		SystemUtils.registerReceiverCompat(bannerListReceiver, ActionUtils.BANNER_LIST, getActivity()); // 广告信息
	}

	@Override
	public void unregCasts() {
		SystemUtils.unregisterReceiverCompat(productReceiver, getActivity());
		SystemUtils.unregisterReceiverCompat(msgListReceiver, getActivity());
		SystemUtils.unregisterReceiverCompat(bannerListReceiver, getActivity());
	}
	
	/**
	 * Bound to both the buy button and the top frame; the view is disabled and then re-enabled
	 * within the same call.
	 */
	@OnClick ({R.id.btn_main, R.id.fl_top}) public void onBuyClick(View v){
	    v.setEnabled(false);
        Intent intent = new Intent();
        intent.setClass(getActivity(), InvestDetailActivity.class);
        if (currentProduct != null){
            intent.putExtra("productid", currentProduct.getId());
            intent.putExtra("from", 1000);
            startActivity(intent);
        } else {
            msg("产品可能不存在");
        }
        v.setEnabled(true);
    }
	
	 public static HomeFragment newInstance(Bundle args){
	        HomeFragment fragment = new HomeFragment();
	        fragment.setArguments(args);
	        return fragment;
	    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the dialog style here in onCreate, ahead of the dialog being created.
		setStyle(STYLE_NO_FRAME, R.style.Buyue_Dialog_Main_White);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, because the fragment attaches the returned view itself;
		// injection must precede initStage, which uses the injected fields.
		rootV = inflater.inflate(R.layout.fg_home, container, false);
		ButterKnife.inject(this, rootV);
		initStage();
		return rootV;
	}

	@Override
	public void initStage() {
		// 置灰
		flTop.setEnabled(false);
		btnBuy.setEnabled(false);
		btnBuy.setText("立即抢购");
		
		updateNoticeBadge();
		
		// Binds whatever product is cached now; a fresher result arrives later through
		// productReceiver, which binds again.
		loadProduct();
		
		// 下拉刷新
		swipeMain.setOnRefreshListener(new SimpleSwipListener(swipeMain){
			@Override
			public void onRefresh() {
				super.onRefresh();
				// Pull-to-refresh passes true to both refreshes, while the startup banner call
				// below passes false; the spinner stops when the product or banner receiver fires,
				// or on timeout.
				DataCenter.refreshFirstProductsChecked(0, true);
		        DataCenter.refreshBanners(true);
			}
		});
		
		DataCenter.refreshBanners(false);

		// 加载广告列表
		List<Bar> bars = DataCenter.getBars();
		BarAdapter adapter = new BarAdapter(bars);
		vpDoor.setAdapter(adapter);
		// While a finger drags across the carousel, pull-to-refresh is switched off so a sideways
		// swipe is not read as a pull; returning false leaves the event for the ViewPager.
		vpDoor.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					swipeMain.setEnabled(true);
					break;
				case MotionEvent.ACTION_MOVE:
					swipeMain.setEnabled(false);
					break;
				}
				return false;
			}
		});
		vpDoor.setOnPageChangeListener(new SimpleVpListener(){
			/**
			 * 滑动时, 禁用下拉刷新
			 */
			@Override
			public void onPageScrollStateChanged(int state) {
				// Refresh is re-enabled only once paging settles to idle, covering flings that
				// continue after the finger lifts.
				setSwipeEnabled(state == ViewPager.SCROLL_STATE_IDLE);
			}
			protected void setSwipeEnabled(boolean en) {
				if(swipeMain !=null){
					swipeMain.setEnabled(en);
				}
			}
		}); // 针对滑动广告条
		cpDoor.setViewPager(vpDoor);
        
		// 消息中心
		llNotice.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				hideNoticeBadge();
			    startActivity(new Intent(getActivity(), MsgCenterActivity.class).putExtra("tab", 0));
			    v.setEnabled(true);
			}
		});
		
		llPutin.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				Intent intent = new Intent();
				// When logged out, the login screen gets the recharge action under "after"; all
				// three tiles use request code 10015 and start it from the activity, so the result
				// goes to the activity.
				if (!loggedIn){
					intent.setClass(getActivity(), LoginActivity.class);
					intent.putExtra("after", ActionUtils.ACTION_RECHARGE);
					getActivity().startActivityForResult(intent, 10015);
				} else {
					// With a payment password set, the deposit screen opens; otherwise the
					// set-password screen opens first.
					if(GoldApp.getInstance().getCurrentUser().isHasPaypwd()){
						intent.setClass(getActivity(), PutonActivity.class);
						getActivity().startActivityForResult(intent, 10002);
					}
					else{
						final Intent txnPwd = new Intent(getActivity(), SetPayPwdActivity.class);
						txnPwd.putExtra("after", 100001);
						getActivity().startActivityForResult(txnPwd, 10011);
					}
				}
				v.setEnabled(true);
			}
		});
		
		llReward.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				Intent intent = new Intent();
				if (!loggedIn){
					intent.setClass(getActivity(), LoginActivity.class);
					intent.putExtra("after", ActionUtils.ACTION_REWARD);
					getActivity().startActivityForResult(intent, 10015);
				} else {
					intent.setClass(getActivity(), PacketActivity.class);
					// Unlike the login path, this is started from the fragment, so its result
					// reaches this fragment's onActivityResult.
					startActivityForResult(intent, 10016);
				}
				v.setEnabled(true);
			}
		});
		
		llInvite.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				Intent intent = new Intent();
				if (!loggedIn){
					intent.setClass(getActivity(), LoginActivity.class);
					intent.putExtra("after", ActionUtils.ACTION_INVITE);
					getActivity().startActivityForResult(intent, 10015);
				} else {
					intent.setClass(getActivity(), ShareActivity.class);
					startActivityForResult(intent, 10017);
				}
				v.setEnabled(true);
			}
		});
	}
	
	/**
	 * The badge is looked up inside the notice layout and hidden only if present and currently
	 * shown.
	 */
	final void hideNoticeBadge(){
	    BadgeView badge = ((BadgeView) llNotice.findViewById(R.id.badge));
	    if (badge != null && badge.isShown()){
	        badge.hide(false);
	    }
	}

	/**
	 * 更新通知消息
	 */
	final void updateNoticeBadge() {
		// 消息
		long count = new MsgDao().countSys();
		// Shows the count only when it is positive; zero hides the badge.
		if (count > 0) {
			updateBadge(count);
		} else {
			hideNoticeBadge();
		}
	}
	
	/**
	 * Reached with count > 0 from updateNoticeBadge, so the negative branch only matters for other
	 * callers; the else branch has no null check, so the layout must contain the badge.
	 */
	private void updateBadge(long count){
		if (count < 0){
			hideNoticeBadge();
		} else {
			((BadgeView) llNotice.findViewById(R.id.badge)).setText(String.valueOf(count));
			llNotice.findViewById(R.id.badge).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 接收消息广播
	 */
	private final BroadcastReceiver msgListReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateNoticeBadge();
		}
	};
	
	/**
	 * 广告条管理器
	 */
	class BarAdapter extends PagerAdapter {
		private List<Bar> bars = new ArrayList<Bar>();
		/**
		 * Pool of page views taken out by destroyItem and reused by createItemView before any new
		 * inflation.
		 */
		List<View> recycledViews = new ArrayList<>();
		/**
		 * This constructor reads banners from BarDao; initStage uses the list constructor instead.
		 */
		public BarAdapter() {
			BarDao dao = new BarDao();
			bars = dao.getBars();
		}

		public BarAdapter(List<Bar> bars) {
			this.bars = bars;
		}
		
		public List<Bar> getBars() {
			return bars;
		}

		public void setBars(List<Bar> bars) {
			this.bars = bars;
		}

		@Override
		public int getCount() {
			return bars == null ? 0 : bars.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, because instantiateItem returns the added view.
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createItemView(container, position);
		}

		public View createItemView(ViewGroup parent, final int position) {
			final Bar bar = bars.get(position);
			Context context = parent.getContext();
			
			// Reuses the first recycled view when one exists, otherwise inflates item_bar, whose
			// root must be a FrameLayout for the cast to succeed.
			ViewGroup vg = recycledViews.isEmpty()? (FrameLayout)LayoutInflater.from(context).inflate(
					R.layout.item_bar, parent, false) : (FrameLayout) recycledViews.remove(0);
			ImageView imageView = (ImageView) vg.findViewById(R.id.iv_bar);
			// Loads with the application context, so the request is not bound to this fragment's
			// lifecycle; the placeholder shows until the bitmap is ready, and
			// DiskCacheStrategy.ALL keeps both source and transformed images on disk.
			Glide.with(GoldApp.getInstance())
					.load(bar.getImg())
					.asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.bar_holder)
					.centerCrop().into(imageView);
			// Set on every bind, because a recycled view would otherwise still open the previous
			// banner's link.
			vg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setEnabled(false);
					// A banner without a URL is not clickable in effect: the view is re-enabled
					// and nothing opens.
					if (DataUtils.isEmptyValue(bar.getUrl())){
						v.setEnabled(true);
						return;
					}
					Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    intent.putExtra("url", bar.getUrl());
                    intent.putExtra("barid", bar.getId());
                    startActivity(intent);
					v.setEnabled(true);
				}
			});
			parent.addView(vg, ViewPager.LayoutParams.MATCH_PARENT,
					ViewPager.LayoutParams.MATCH_PARENT);
			return vg;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View v = (View) object;
			container.removeView(v);
			// Keeps the removed view for the next instantiateItem call.
			recycledViews.add(v);
		}

	}
	
	/**
	 * 接收广告信息广播
	 */
	private final BroadcastReceiver bannerListReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Stops the spinner whether the refresh succeeded or failed.
			swipeMain.setRefreshing(false);
			if (isSuccess(intent)) {
				BarAdapter adapter = (BarAdapter) vpDoor.getAdapter(); 
				List<Bar> bars = DataCenter.getBars();
				// A null or empty result is ignored, so the carousel keeps its current banners.
				if(bars != null && !bars.isEmpty()){
					adapter.setBars(bars);
					adapter.notifyDataSetChanged();
				}
			} else {
				msg(getMsg(intent));
			}
		}
	};
	
	/**
     * 依据产品数据设置相应UI widget
     */
    private void bindProduct(Product prod) {
        try {
            // Without a product, the card shows dashes, zero progress and the percent label at the
            // start of the arc.
            if (prod== null){
			    flTop.setEnabled(false);
				btnBuy.setEnabled(false);
				log("prod is null");
			    // 专享
				ivCata.setImageResource(R.drawable.tag_cata_0);
				
				pwPro.setProgress(0);
				
				int margin = DensityUtils.dip2px(GoldApp.getInstance(), 88.0f);
				float pS = DensityUtils.dip2px(GoldApp.getInstance(), 10.0f);
				float g = 0;
				// 进度弧上的角度(弧度), 范围 π/3 到 5π/3
				float radian = g * 4.1887903f + 1.0471976f;
				
				// Worked for g = 0 at density 1 (margin 88, pS 10): radian is π/3, offsetX ≈
				// -76.2, offsetY = -44, so leftMargin = int(88 - 76.2 - 10 + 2) = 3 and
				// bottomMargin = 44 - 44 - 10 + 20 = 10.
				float offsetX = (float) (-margin * Math.sin(radian));
				float offsetY = (float) (-margin * Math.cos(radian));
				
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvPot.getLayoutParams();
				params.leftMargin = (int) (margin + offsetX - pS + DensityUtils.dip2px(GoldApp.getInstance(), 2.0f));
				params.bottomMargin = (int) (margin / 2 + offsetY - pS + DensityUtils.dip2px(getActivity(), 20.0f));
				tvPot.setLayoutParams(params);
				tvPot.setVisibility(View.VISIBLE);
				
				SpannableString pot = new SpannableString("0%");
				// Shrinks only the percent sign to 60% of the text size.
				pot.setSpan(new RelativeSizeSpan(0.6f), pot.toString().indexOf("%"), pot.toString().indexOf("%") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvPot.setText(pot);
				
				
				SpannableString income = new SpannableString("预期年化 -");
				tvIncome.setText(income);
				tvDuration.setText("-");
				tvMin.setText("-");
				tvName.setText("-");
				return;
            }

			// Status 1 and 2 get fixed labels, and every other value is treated as on sale, where
			// sold-out decides whether the button is enabled.
			switch(prod.getProdStatus()) {
				case 1: {// 未发售
					btnBuy.setEnabled(false);
					flTop.setEnabled(false);
					btnBuy.setText("预发布");
					break;
				}
				case 2: {// 已过期
                    btnBuy.setEnabled(false);
                    flTop.setEnabled(false);
                    btnBuy.setText("已过期");
					break;
				}
				default: {// 正代售
					if (prod.isSoldOut()) {
						btnBuy.setEnabled(false);
						flTop.setEnabled(false);
					}
					else {
						btnBuy.setEnabled(true);
                        flTop.setEnabled(false);
					}
					btnBuy.setText("立即投资");
					break;
				}
				
			}
			
			// 专享
			if (prod.isFirst()){
				ivCata.setImageResource(R.drawable.tag_cata_0);
			} else {
				ivCata.setImageResource(R.drawable.tag_cata_1);
			}
			
			// 进度显示
			int angle = 360 - prod.getBuyableFee() * 360 / prod.getSellFee();
			pwPro.setProgress(angle * 2 / 3);

			float rate = (float) prod.getBuyableFee() / prod.getSellFee();
			
			int margin = DensityUtils.dip2px(GoldApp.getInstance(), 88.0f);
			float pS = DensityUtils.dip2px(GoldApp.getInstance(), 10.0f);
			// With angle 270, g = 0.75 and the radian is 0.75 * 4π/3 + π/3 = 4π/3, so the label
			// sits three quarters of the way along the arc.
			float g = angle / 360.0f;
			// 进度弧上的角度(弧度), 范围 π/3 到 5π/3
			float radian = g * 4.1887903f + 1.0471976f;
			
			float offsetX = (float) (-margin * Math.sin(radian));
			float offsetY = (float) (-margin * Math.cos(radian));
			
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvPot.getLayoutParams();
			params.leftMargin = (int) (margin + offsetX - pS + DensityUtils.dip2px(GoldApp.getInstance(), 2.0f));
			params.bottomMargin = (int) (margin / 2 + offsetY - pS  + DensityUtils.dip2px(getActivity(), 20.0f));
			tvPot.setLayoutParams(params);
			tvPot.setVisibility(View.VISIBLE);
			
			// The string must contain "%" for the span bounds below to be valid.
			String pctStr = prod.getPctSellNoPot();
			
			SpannableString pot = new SpannableString(pctStr);
			pot.setSpan(new RelativeSizeSpan(0.6f), pctStr.indexOf("%"),
					pctStr.indexOf("%") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvPot.setText(pot);
			
			String incomeStr = "预期年化 " + prod.getPctIncomeStr();
			SpannableString income = new SpannableString(incomeStr);
			// The enlarged span starts two characters after "化", skipping the space to the first
			// character of the rate, and ends before "%"; the red span starts at the space and
			// runs to the end.
			income.setSpan(new RelativeSizeSpan(1.6f), incomeStr.indexOf("化") + 1
							+ 1,
					incomeStr.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			income.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.color_red)),
					incomeStr.indexOf("化") + 1,
					incomeStr.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvIncome.setText(income);

			tvDuration.setText(prod.getPeriodStr());
			tvMin.setText(prod.getMinSell() + "元");
			tvName.setText(prod.getTitle());

		} catch (NullPointerException npe) {
		}

	}
    
    private BroadcastReceiver productReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            swipeMain.setRefreshing(false);
            // Success is matched case-insensitively against KEY_RET; otherwise the intent's
            // KEY_MSG text is shown.
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
            	loggedIn = GoldApp.getInstance().isLoggedIn();
            	// Requests a refresh with false, then rebinds from the cached product.
            	DataCenter.refreshFirstProductsChecked(0, false);
                currentProduct = DataCenter.getFirstSProd(0);
                bindProduct(currentProduct);
            } else {
            	msg(intent.getStringExtra(DataCenter.KEY_MSG));
            }
        }
    };

	/**
	 * Refreshes the login flag, requests a refresh with true, then binds the cached product at
	 * once without waiting for the broadcast.
	 */
	private void loadProduct() {
		loggedIn = GoldApp.getInstance().isLoggedIn();
		DataCenter.refreshFirstProductsChecked(0, true);
        currentProduct = DataCenter.getFirstSProd(0);
        
        bindProduct(currentProduct);
	}


	@Override
	public void onAuthResult(boolean success) {
		// Reloads after an auth result, so the loggedIn flag and the card reflect the new session.
		loadProduct();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
    	updateNoticeBadge();
    	
    	// Re-enables views that click handlers may have left disabled; the null checks cover a
    	// resume before the views are injected, and loadProduct then resets the buy button from
    	// the product's status.
    	if (btnBuy != null) {
    		btnBuy.setEnabled(true);
    	}
    	if (llPutin != null){
    		llPutin.setEnabled(true);
    	}
    	if (llReward != null){
    		llReward.setEnabled(true);
    	}
    	if (llInvite != null){
    		llInvite.setEnabled(true);
    	}
    	loadProduct();
	}

	@Override
	public void onTimeout() {
		log("我是homefragment");
		// On timeout, the pull-to-refresh spinner is stopped so it does not spin indefinitely.
		DealUtils.stopRefreshing(swipeMain);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from the fragment-started screens arrive here, and are only logged.
		OutputUtils.logUnknown();
	}

}
