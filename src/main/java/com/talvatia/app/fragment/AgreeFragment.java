/*
 * Shows a full-screen dialog whose layout comes from the `"layoutid"` argument, with `fg_register`
 * as the default. Only when that layout is `fg_agree` does `initStage` fill in contract details,
 * taking a product looked up in `DataCenter` plus amount and ids from the arguments.
 * `onCreateView` inflates and binds the layout and fills it in immediately. `onActivityCreated`
 * then centres the dialog window, sizes it to fill the screen, and lets a tap outside dismiss it.
 */
package com.talvatia.app.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatia.app.R;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.OutputUtils;

/** 合同/约定 详情 */
public class AgreeFragment extends BaseDialogFragment {
    /**
     * Only a default; `onCreateView` overwrites it before `initStage` reads it.
     */
    private int layoutId = R.layout.fg_register;

    @OnClick(R.id.iv_close)
    public void closeFrag(View v) {
        this.dismiss();
    }

    public static AgreeFragment newInstance(Bundle b) {
        AgreeFragment fragment = new AgreeFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Buyue_Dialog_Main_White);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Requires arguments to be set, as `newInstance` does; a missing `"layoutid"` falls back
        // to `fg_register`.
        layoutId = getArguments().getInt("layoutid", R.layout.fg_register);
        rootV = inflater.inflate(layoutId, container, false);
        ButterKnife.inject(this, rootV);
        // Content is filled in during `onCreateView` because `initStage` looks views up through
        // `rootV`, which is only set just above.
        initStage();
        return rootV;
    }

    /**
     * This dialog listens for no broadcasts, so registration and unregistration do nothing.
     */
    @Override
    public void regCasts() {

    }

    @Override
    public void unregCasts() {

    }

    @Override
    public void initStage() {
        // Any other layout is shown as inflated, with no data filled in.
        if (layoutId == R.layout.fg_agree) {
            TextView tvTitle = ButterKnife.findById(rootV, R.id.tv_title);
            TextView tvNum = ButterKnife.findById(rootV, R.id.tv_num);
            TextView tvDealDate = ButterKnife.findById(rootV, R.id.tv_dealdate);
            TextView tvDealDoneDate = ButterKnife.findById(rootV, R.id.tv_dealdonedate);
            TextView tvExpect = ButterKnife.findById(rootV, R.id.tv_expect);
            TextView tvPct = ButterKnife.findById(rootV, R.id.tv_pct);
            TextView tvAmount = ButterKnife.findById(rootV, R.id.tv_amount);

            long id = getArguments().getLong("prodid", 0);
            long productid = getArguments().getLong("productid", 0);
            int prodType = getArguments().getInt("prod_type", 1);
            String code = getArguments().getString("code", "0");
            //在哪个产品表里？
            int table = getArguments().getInt("table");
            Product product=null;
            if (table == 2)
            {
                OutputUtils.logOutput("test-querytablefirst");
                product= DataCenter.findSProdById(id);
            }else if(table == 3)
            {
                OutputUtils.logOutput("test-querytablecust");
                product= DataCenter.findCProdByCode(code);
            }else
            {
                OutputUtils.logOutput("test-querytablenormal");
                product= DataCenter.getProductOrDummy(id);
            }

            // The number field always shows `"-"`, whether or not a product is found.
            tvNum.setText("-");
            int amount = getArguments().getInt("amount", 0);
            // When no product is found, the remaining fields keep the text from the layout.
            if (null != product) {
                tvTitle.setText(product.getTitle());
                tvDealDate.setText(product.getDealDateStrAgree());
                tvDealDoneDate.setText(product.getDealDoneDateStrAgree());
                int durTemp = product.getExpectDuration();
                // Negative durations are clamped to 0.
                int dur = durTemp <= 0 ? 0 : durTemp;
                // For example, a duration of 30 gives `"30天"` followed by the `agree_expect` text.
                // `indexOf("天")` is 2, so the span colours only the digits `"30"` red.
                String strDur = dur + "天" + getString(R.string.agree_expect);
                SpannableString spannable = new SpannableString(strDur);
                spannable.setSpan(new ForegroundColorSpan(getColor(R.color.color_red_light)),
                        0, strDur.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvExpect.setText(spannable);
                tvPct.setText(product.getPctIncomeStr());
                // An amount of 0 (also the default when the argument is absent) shows `"-"`. For
                // example, 5000 shows `"￥"`, `formatMoney(5000)` and `"元"`.
                if (amount == 0) {
                    tvAmount.setText("-");
                } else {
                    tvAmount.setText("￥" + FormatUtils.formatMoney(amount) + "元");
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so `getDialog()` can supply the window to adjust.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        // The attribute object is changed in place, applying the `Dialog_Bottom` animations and
        // full-screen width and height.
        window.getAttributes().windowAnimations = R.style.Dialog_Bottom;
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the injector's empty reset, since no fields were bound.
        ButterKnife.reset(this);
    }
}
