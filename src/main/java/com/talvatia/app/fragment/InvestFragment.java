/*
 * Shows products on a three-page ViewPager under a tab strip. Pages 0 and 1 are pull-to-refresh,
 * load-more lists of the products of that type, and page 2 is a form that takes a code and opens a
 * detail screen. ListViewPagerAdapter creates the pages and records them in pageViews by position.
 * The receivers registered in regCasts look pages up there, reload products from ProductDao and
 * rebind MyAdapter, or start InvestDetailActivity. MyAdapter binds each Product into an
 * InvestViewHolder, picking texts, colours, tag and progress from the product's status.
 */
package com.talvatia.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talvatia.app.GoldApp;
import com.talvatia.app.InvestDetailActivity;
import com.talvatia.app.LoginActivity;
import com.talvatia.app.R;
import com.talvatia.app.data.ProductDao;
import com.talvatia.app.interf.AuthListener;
import com.talvatia.app.interf.MyItemClickListener;
import com.talvatia.app.interf.MyItemLongClickListener;
import com.talvatia.app.interf.TimeoutListener;
import com.talvatia.app.progress.ProgressWheel;
import com.talvatia.app.recycler.ClickableUltiAdapter;
import com.talvatia.app.recycler.ClickableViewHolder;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.DensityUtils;
import com.talvatia.app.util.SoftUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.widget.CustomPSTS;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.animators.OvershootInLeftAnimator;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

public class InvestFragment extends BaseDialogFragment implements AuthListener, TimeoutListener {

    /**
     * Both fields are package-private so the injector class in this package can assign them; they
     * are null until ButterKnife.inject runs in onCreateView.
     */
    @InjectView(R.id.tabs_invest)
    CustomPSTS tabsInvest;
    @InjectView(R.id.list_invest)
    ViewPager listInvest;

    /**
     * 获取第一页数据
     */
    private BroadcastReceiver firstProductReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive (Context context, Intent intent) {
            // Reads the end flag, result code and offset through the base-class helpers; on any
            // result other than success nothing changes, not even the refresh spinners.
            boolean end = getEnd(intent);
            String ret = getRet(intent);
            int offset = getOffset(intent);

            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
                // 设置所有品类的
                for (int i = 0; i < 2; ++i) {
                    // Only pages 0 and 1 are lists; a failure on one page is logged and the loop
                    // still goes on to the next, since the try sits inside the loop.
                    try {
                        ListViewPagerAdapter adapter = (ListViewPagerAdapter) listInvest.getAdapter();
                        if (adapter.pageViews[i] != null && adapter.pageViews[i] instanceof UltimateRecyclerView) {
                            // Items are reread from ProductDao for type i rather than taken from
                            // the intent, so both lists are rebuilt on every first-page broadcast.
                            List<Product> products = new ProductDao().getProductsByType(i);
                            UltimateRecyclerView urv = (UltimateRecyclerView) adapter.pageViews[i];
                            urv.setRefreshing(false);
                            MyAdapter myAdapter = (MyAdapter) urv.getAdapter();
                            myAdapter.setData(products);
                            // An offset of 0 or less marks a first-page response. Only then does
                            // the end flag pick whether the empty view shows.
                            if (offset <= 0) {
                                if (! end) {
                                    urv.hideEmptyView();
                                } else {
                                    urv.showEmptyView();
                                }
                            }
                            // setData only swaps the items; this call makes the list redraw them.
                            myAdapter.notifyDataSetChanged();
                        }
                    } catch (Throwable t) {
                        SystemUtils.logError(t);
                    }

                }
            }
        }
    };

    /**
     * 获取数据回调接收器
     */
    private BroadcastReceiver productListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // type comes from the intent's position extra and indexes pageViews directly: a value
            // outside 0..2 throws ArrayIndexOutOfBoundsException, which the catch below logs, and
            // type 2 fails the instanceof check because that page is a LinearLayout.
            final int type = getPosition(intent);
            boolean end = getEnd(intent);
            String ret = getRet(intent);
            String msg = getMsg(intent);
            int offset = getOffset(intent);

            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(ret)) {
                try {
                    ListViewPagerAdapter adapter = (ListViewPagerAdapter) listInvest.getAdapter();
                    if (adapter.pageViews[type] != null && adapter.pageViews[type] instanceof UltimateRecyclerView) {
                        List<Product> products = new ProductDao().getProductsByType(type);
                        UltimateRecyclerView urv = (UltimateRecyclerView) adapter.pageViews[type];
                        urv.setRefreshing(false);
                        MyAdapter myAdapter = (MyAdapter) urv.getAdapter();
                        myAdapter.setData(products);
                        if (offset <= 0) {
                            if (! end) {
                                urv.hideEmptyView();
                            } else {
                                urv.showEmptyView();
                            }
                        } else {
                            // For later pages (offset above 0) the end flag only produces a log
                            // line; the list is still rebound with everything ProductDao holds for
                            // the type.
                            if (end) {
                                log("no more");
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                } catch (Throwable t) {
                    SystemUtils.logError(t);
                }

            } else {
                // On failure only the message from the intent is shown; the list and its refresh
                // spinner are left as they were.
                msg(msg);
            }
        }
    };

    /***
     * 获取产品数据
     */
    private final BroadcastReceiver productReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On success opens the detail screen for the id in the prodid extra, which defaults to
            // 0 when the extra is missing; on failure only the message is shown.
            if (isSuccess(intent)) {
                Intent detailIntent = new Intent(getActivity(), InvestDetailActivity.class);
                detailIntent.putExtra("productid", intent.getLongExtra(
                        "prodid", 0));
                getActivity().startActivity(detailIntent);
            } else {
                msg(getMsg(intent));
            }
        }
    };

    /***
     * 获取其他产品数据
     */
    private final BroadcastReceiver custProductReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Like productReceiver, but the detail screen also gets prod_type 3 and the code
            // extra, the same two extras the page 2 button sets.
            if (isSuccess(intent)) {
                Intent detailIntent = new Intent(getActivity(), InvestDetailActivity.class);
                detailIntent.putExtra("productid", intent.getLongExtra(
                        "prodid", 0));
                detailIntent.putExtra("prod_type", 3);
                detailIntent.putExtra("code", getString(intent, "code"));
                startActivity(detailIntent);
            } else {
                msg(getMsg(intent));
            }
        }
    };

    /**
     * The bundle becomes the fragment's arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static InvestFragment newInstance(Bundle bundle) {
        InvestFragment fragment = new InvestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built; STYLE_NO_FRAME removes the
        // standard dialog frame and the theme resource supplies the look.
        setStyle(STYLE_NO_FRAME, R.style.Buyue_Dialog_Main_White);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootV = inflater.inflate(R.layout.fg_invest, container, false);
        // Injection must come before initStage, which calls methods on tabsInvest and listInvest;
        // in the other order both are still null.
        ButterKnife.inject(this, rootV);

        initStage();

        return rootV;
    }

    @Override
    public void regCasts() {
        // Every receiver registered here is unregistered in unregCasts, so adding one means adding
        // it in both places.
        SystemUtils.registerReceiverCompat(productListReceiver, ActionUtils.PRODUCT_LIST, getActivity());
        SystemUtils.registerReceiverCompat(productReceiver, ActionUtils.GET_PRODUCT,
                getActivity());
        SystemUtils.registerReceiverCompat(custProductReceiver,
                ActionUtils.CUST_PRODUCT, getActivity());
        SystemUtils.registerReceiverCompat(firstProductReceiver, ActionUtils.FIRST_PRODUCT, getActivity());
    }

    @Override
    public void unregCasts() {
        SystemUtils.unregisterReceiverCompat(productListReceiver, getActivity());
        SystemUtils.unregisterReceiverCompat(productReceiver, getActivity());
        SystemUtils.unregisterReceiverCompat(custProductReceiver, getActivity());
        SystemUtils.unregisterReceiverCompat(firstProductReceiver, getActivity());
    }

    @Override
    public void initStage() {

        listInvest.setAdapter(new ListViewPagerAdapter());

        // With three pages and an offscreen limit of 3, the pager creates every page and keeps it
        // attached, so all pageViews slots get filled and the receivers can reach pages 0 and 1
        // while another tab is showing.
        listInvest.setOffscreenPageLimit(3);

        tabsInvest.setViewPager(listInvest);
    }

    @Override
    public void onAuthResult(boolean refresh) {
        // Whatever the flag says, this asks for type 0 from offset 0, with the same arguments
        // pull-to-refresh uses on that page.
        DataCenter.fetchProducts(0, 0, true);
    }

    @Override
    public void onTimeout() {

        log("我是investfragment");

        // Only stops the refresh spinners on the two list pages; no data is reloaded, and any
        // exception is dropped without logging.
        try {
            ListViewPagerAdapter adapter = (ListViewPagerAdapter) listInvest.getAdapter();
            for (int i = 0; i < 2; ++i) {
                if (adapter.pageViews[i] != null && adapter.pageViews[i] instanceof UltimateRecyclerView) {
                    UltimateRecyclerView urv = (UltimateRecyclerView) adapter.pageViews[i];
                    urv.setRefreshing(false);
                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Binds Product rows for the list pages; the data list and click listeners live in
     * ClickableUltiAdapter, and the item click handler set in createPage reads products back
     * through getData().
     */
    class MyAdapter extends ClickableUltiAdapter {

        public MyAdapter(List items) {
            super(items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invest, parent, false);
            // The explicit params give each row full width and content height, replacing the
            // params that inflate built from the parent.
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new InvestViewHolder(item, this.itemClickListener, this.itemLongClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Only positions below getAdapterItemCount() are cast to Product and InvestViewHolder;
            // any position past the data is left unbound.
            if (position <= getAdapterItemCount() - 1) {
                try {
                    final Product prod = (Product) this.data.get(position);

                    InvestViewHolder vhProd = (InvestViewHolder) holder;

                    vhProd.tvName.setText(prod.getTitle());
                    vhProd.tvIncome.setText(prod.getPctIncomeStr());
                    // For isPingle products a period string containing '-' is shown unchanged; any
                    // other period gets a three-character suffix, part of which is shrunk.
                    if (prod.isPingle()) {
                        if (prod.getPeriodStr().indexOf("-") >= 0) {
                            vhProd.tvDuration.setText(prod.getPeriodStr());
                        } else {

                            SpannableString text = new SpannableString(prod.getPeriodStr() + "可赎回");
                            String startZoom = "可";
                            // The span runs from the first '可' in the combined text to its end at
                            // 60% size; for a period "7" the text has length 4 and the span covers
                            // indexes 1 to 4.
                            text.setSpan(new RelativeSizeSpan(0.6f), text.toString().indexOf(startZoom), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            vhProd.tvDuration.setText(text);
                        }

                    } else {
                        vhProd.tvDuration.setText(prod.getPeriodStr());
                    }
                    vhProd.tvMin.setText(prod.getMinSell() + "元");

                    int pct = prod.getPctSell();
                    String pctStr = pct + "%";
                    String hundredPct = "100%";
                    // Status drives the row: 1 is enabled with an empty wheel and two-line green
                    // text at 17dip; 2 is a disabled grey 100%; any other status is the same grey
                    // 100% when isSoldOut(), else enabled with progress from pctSell and a tag for
                    // statuses 3 and 4.
                    int status = prod.getProdStatus();

                    if (status == 1) {
                        vhProd.tvPro.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
                    } else {
                        vhProd.tvPro.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
                    }
                    switch (status) {
                        case 1:
                            // Each branch sets enabled state, progress, colour, text and tag
                            // visibility, because holders are recycled and would otherwise keep
                            // the values of the product shown before.
                            vhProd.itemView.setEnabled(true);
                            vhProd.pwPro.setProgress(0);
                            vhProd.tvPro.setTextColor(getColor(R.color.green_dark));
                            vhProd.tvPro.setText("即将\n开始");
                            vhProd.flTag.setVisibility(View.GONE);
                            break;

                        case 2:
                            vhProd.itemView.setEnabled(false);
                            vhProd.pwPro.setProgress(0);
                            vhProd.tvPro.setTextColor(getColor(R.color.gray_light));
                            SpannableString soldOut = new SpannableString(hundredPct);
                            // In "100%" the '%' is at index 3, so the span covers [3, 4) and only
                            // the sign is drawn at 60% size.
                            soldOut.setSpan(new RelativeSizeSpan(0.6f), hundredPct.indexOf("%"), hundredPct.indexOf("%") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            vhProd.tvPro.setText(soldOut);
                            vhProd.flTag.setVisibility(View.GONE);
                            break;

                        default:
                            if (prod.isSoldOut()) {
                                vhProd.itemView.setEnabled(false);
                                vhProd.pwPro.setProgress(0);
                                vhProd.tvPro.setTextColor(getColor(R.color.gray_light));
                                SpannableString soldOut3 = new SpannableString(hundredPct);
                                soldOut3.setSpan(new RelativeSizeSpan(0.6f), hundredPct.indexOf("%"), hundredPct.indexOf("%") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                vhProd.tvPro.setText(soldOut3);
                                vhProd.flTag.setVisibility(View.GONE);
                            } else {
                                vhProd.itemView.setEnabled(true);
                                if (status == 3) {
                                    vhProd.flTag.setBackgroundResource(R.drawable.tag_cata_0);
                                    vhProd.flTag.setVisibility(View.VISIBLE);
                                } else if (status == 4) {
                                    vhProd.flTag.setBackgroundResource(R.drawable.tag_cata_1);
                                    vhProd.flTag.setVisibility(View.VISIBLE);
                                } else {
                                    vhProd.flTag.setVisibility(View.GONE);
                                }
                                // Scales a 0..100 sold percentage to 0..360 with integer math: 45%
                                // gives 45*360/100 = 162, and 33% gives 11880/100 = 118.
                                vhProd.pwPro.setProgress(pct * 360 / 100);

                                vhProd.tvPro.setTextColor(getColor(R.color.color_tab));
                                SpannableString tmp = new SpannableString(pctStr);
                                // For "45%" the '%' sits at index 2, so only that character is
                                // shrunk.
                                tmp.setSpan(new RelativeSizeSpan(0.6f), pctStr.indexOf("%"), pctStr.indexOf("%") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                vhProd.tvPro.setText(tmp);
                            }
                            break;
                    }
                } catch (Throwable t) {
                    SystemUtils.logError(t);
                }
            }
        }

    }

    /**
     * Creates the three pages and keeps pageViews indexed by position for the receivers and
     * onTimeout; getCount is fixed at 3, matching the three slots of pageViews.
     */
    class ListViewPagerAdapter extends PagerAdapter {

        List<View> pageCache = new ArrayList<View>();

        View pageViews[] = new View[3];

        private ListViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public View createPage(ViewGroup container, final int position) {
            View page;
            // Position 2 is the code form; for 0 and 1 the position also serves as the product
            // type in every DataCenter call.
            if (position == 2) {

                LinearLayout llAlone = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.ll_other, container, false);
                page = llAlone;
                // The page is added to the container here because ViewPager expects
                // instantiateItem to attach the view it returns.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                final FButton btnAction = (FButton) llAlone.findViewById(R.id.btn_main);
                btnAction.setText("下一步");

                final EditText etCode = (EditText) llAlone.findViewById(R.id.et_code);

                etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (! hasFocus) {
                            SoftUtils.hideSoftInputForView(getActivity(), v);
                        }
                    }
                });

                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled while the click is handled and enabled again on
                        // every branch below, so it never stays disabled after a click.
                        v.setEnabled(false);

                        GoldApp app = GoldApp.getInstance();
                        if (app.isLoggedIn()) {
                            String code = etCode.getText().toString().trim();
                            // The code is trimmed first, so input of only spaces counts as empty
                            // and gets the validation error.
                            if (code.length() == 0) {
                                etCode.setError(getString(R.string.vali_code_empty));
                                etCode.requestFocus();
                                v.setEnabled(true);
                            } else {
                                // The detail screen opens only when fetchCustProduct returns true,
                                // with the fixed id 1, prod_type 3 and the entered code.
                                if (DataCenter.fetchCustProduct(code)) {
                                    Intent detailIntent = new Intent(getActivity(), InvestDetailActivity.class);
                                    detailIntent.putExtra("productid", 1L);
                                    detailIntent.putExtra("prod_type", 3);
                                    detailIntent.putExtra("code", code);
                                    startActivity(detailIntent);
                                }
                                v.setEnabled(true);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("tab", 1);
                            startActivityForResult(intent, 10015);
                            v.setEnabled(true);
                        }
                    }
                });

                // Fills pageViews[2]; the receivers skip it because it is not an
                // UltimateRecyclerView.
                pageViews[position] = page;
            } else {
                Context context = container.getContext();
                UltimateRecyclerView urvProds;
                if (position == 0) {
                    urvProds = (UltimateRecyclerView) LayoutInflater.from(context).inflate(R.layout.list_ulti_product_pingle, container, false);
                } else {
                    urvProds = (UltimateRecyclerView) LayoutInflater.from(context).inflate(R.layout.list_ulti_product_pingle, container, false);
                }
                urvProds.enableLoadmore();

                urvProds.setItemAnimator(new OvershootInLeftAnimator());
                urvProds.getItemAnimator().setAddDuration(1000L);
                urvProds.getItemAnimator().setRemoveDuration(1000L);
                urvProds.getItemAnimator().setChangeDuration(1000L);


                urvProds.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Requests the first batch for this type, then at once binds whatever DataCenter
                // already holds; null or empty shows the empty view, and the receivers rebind the
                // list when product broadcasts arrive.
                DataCenter.fetchProducts(position, 0, true);
                List<Product> products = DataCenter.getProductsByType(position);
                if (products == null || products.isEmpty()) {
                    urvProds.showEmptyView();
                } else {
                    urvProds.hideEmptyView();
                }
                final MyAdapter adapter = new MyAdapter(products);

                getActivity().getLayoutInflater().inflate(R.layout.loadmore_normal, urvProds, false);

                adapter.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped row is disabled while the detail screen is started; a
                        // position outside the data is logged instead of thrown, and the row is
                        // enabled again either way.
                        view.setEnabled(false);
                        try {
                            Product prod = (Product) adapter.getData().get(position);
                            Intent detailIntent = new Intent();
                            detailIntent.setClass(getActivity(), InvestDetailActivity.class);
                            detailIntent.putExtra("productid", prod.getId());
                            startActivity(detailIntent);
                        } catch (IndexOutOfBoundsException e) {
                            SystemUtils.logError(e);
                        }
                        view.setEnabled(true);
                    }
                });

                urvProds.setAdapter(adapter);
                urvProds.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                    @Override
                    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                        // itemsCount is passed as the offset, so a list showing 20 items asks for
                        // products from offset 20; the adapter is rebound only when fetchProducts
                        // returns true.
                        boolean suc = DataCenter.fetchProducts(position, itemsCount, false);
                        if (suc) {

                            List<Product> products = DataCenter.getProductsByType(position);

                            adapter.setData(products);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
                urvProds.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh () {
                        // Refresh asks again from offset 0; the spinner stops here only on a true
                        // return, otherwise it spins until a receiver or onTimeout calls
                        // setRefreshing(false).
                        boolean suc = DataCenter.fetchProducts(position, 0, true);
                        if (suc) {
                            urvProds.setRefreshing(false);
                            List<Product> products = DataCenter.getProductsByType(position);

                            adapter.setData(products);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                // Add custom divider
                urvProds.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                                .size(DensityUtils.dip2px(GoldApp.getInstance(), 1.0f))
                                .colorResId(R.color.color_line)
                                .showLastDivider()
                                .build()
                );

                container.addView(urvProds, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                // Filling this slot is what lets productListReceiver, firstProductReceiver and
                // onTimeout reach the list.
                pageViews[position] = urvProds;

                page = urvProds;
            }

            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View page = (View)object;
            // The page is only taken out of the pager; pageViews still points at it, so the
            // receivers can still update the detached list.
            container.removeView(page);

            pageCache.add(page);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself, so comparing identity is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String[] titles = {"稳盈系列", "平乐系列", "其他产品"};
            // The modulo keeps any non-negative position within the three titles.
            return titles[position % titles.length];
        }
    }

    /**
     * Static, so it holds no reference to the fragment; its package-private fields are filled by
     * ButterKnife.inject in the constructor through the matching injector class.
     */
    static public class InvestViewHolder extends ClickableViewHolder {

        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_income)
        TextView tvIncome;
        @InjectView(R.id.tv_duration)
        TextView tvDuration;
        @InjectView(R.id.tv_min)
        TextView tvMin;
        @InjectView(R.id.tv_cata)
        TextView tvCata;
        @InjectView(R.id.fl_tag)
        FrameLayout flTag;
        @InjectView(R.id.pw_pro)
        ProgressWheel pwPro;
        @InjectView(R.id.tv_pro)
        TextView tvPro;

        public InvestViewHolder(View view, MyItemClickListener clickListener, MyItemLongClickListener longClickListener) {
            super(view, clickListener, longClickListener);

            ButterKnife.inject(this, view);
        }

    }


}
