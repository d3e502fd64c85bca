/*
 * Shows a read-only summary of one stored investment. onCreate injects the views and calls
 * initStage, which reads the MyProd row matching the intent's id extra through MyProdDao. It then
 * writes the principal, rate, dates, days held, income and total into the TextViews. There is no
 * network call or broadcast here, so the figures are whatever the local row holds when the screen
 * opens.
 */
package com.talvatia.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.data.MyProdDao;
import com.talvatia.app.table.MyProd;
import com.talvatia.app.util.FormatUtils;

import java.text.DecimalFormat;

/**
 * Figures of one of the user's investments, the MyProd row "id" that InvestActivity's list has
 * stored.
 */
public class MyInvestDetailActivity extends BaseActivity {

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_pct)
    TextView tvPct;
    @InjectView(R.id.tv_created)
    TextView tvCreated;
    @InjectView(R.id.tv_todate)
    TextView tvTodate;
    @InjectView(R.id.tv_duration)
    TextView tvDuration;
    @InjectView(R.id.tv_income)
    TextView tvIncome;
    @InjectView(R.id.tv_sum)
    TextView tvSum;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinvest_detail);
        ButterKnife.inject(this);
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the back button back on after goBack disabled it.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        // Defaults to 0 when the extra is absent.
        long id = getIntent().getLongExtra("id", 0L);
        MyProd prod = new MyProdDao().queryOneByAttr("id", id);
        // When no row matches, only a message is shown and the views keep their layout text.
        if (prod == null) {
            msg("该投资不存在");
            return;
        }
        tvName.setText(prod.getTitle());
        tvAmount.setText("投资本金：" + FormatUtils.formatMoney(prod.getFee()) + "元");
        // The rate is stored as a fraction: 0.12 * 100 = 12.0, which is formatted with one decimal
        // as 12.0%.
        tvPct.setText("预期年化收益：" + new DecimalFormat("0.0").format(prod.getSellInterestPerYear() * 100) + "%");
        tvCreated.setText("投资日期：" + FormatUtils.formatDate(prod.getDealDate()));
        // As in the list: PinLe shows its frozen-until date, the others the repayment date.
        if (prod.isPinLe()) {
            tvTodate.setText("冻结至：" + FormatUtils.formatDate(prod.getFrozenDate()));
        } else {
            tvTodate.setText("还款日期：" + FormatUtils.formatDate(prod.getDealDoneDate()));
        }
        tvDuration.setText("持有天数：" + prod.getDayStr());
        // getIncome is concatenated unformatted, unlike the principal and the total.
        tvIncome.setText("累计收益：" + prod.getIncome() + "元");
        // A PinLe total under 0.5, e.g. 0.3, shows '-'; other products show their total even when
        // it is 0.
        if (prod.isPinLe() && prod.getTotalFee() < 0.5f) {
            tvSum.setText("本息合计：-");
        } else {
            tvSum.setText("本息合计：" + FormatUtils.formatMoney(prod.getTotalFee()) + "元");
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_myinvest_detail, "");
    }
}
