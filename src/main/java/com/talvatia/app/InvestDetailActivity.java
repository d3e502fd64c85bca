/*
 * Shows one product's figures and a buy button whose label and enabled state follow the product's
 * status. onCreate injects the views and calls initStage, which copies the productid, code,
 * prod_type and from extras of the launching intent into fields. loadProduct then picks the table
 * from those fields, and bindProduct fills the views, or shows placeholders when no product is
 * found. Buying goes through login (request 10015) and on to DealSetActivity (10019) with the same
 * extras. Returning from the purchase reloads the stored product, and a successful PRODUCT_DETAIL
 * broadcast rebinds it while the receiver is registered.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Product;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.FormatUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.widget.MFButton;

/**
 * Detail of one product with its buy button. The product is looked up the way DealSetActivity
 * does: "from" 1000 (the home page's product) in the SProd table, "prod_type" 3 by its "code" in
 * the CProd table, else in the Product table. The first two tables are refreshed from the server
 * and redrawn on "get_product_detail".
 */
public class InvestDetailActivity extends BaseActivity {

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
    @InjectView(R.id.tv_income)
    TextView tvIncome;
    @InjectView(R.id.tv_duration)
    TextView tvDuration;
    @InjectView(R.id.tv_min)
    TextView tvMin;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.btn_main)
    MFButton btnMain;

    /**
     * 0 when the intent has no productid; it is passed on unchanged to DealSetActivity.
     */
    private long productId = 0L;
    /**
     * Only 3 changes the lookup in loadProduct; any other value, including the default 1, uses
     * getProductByType.
     */
    private int productType = 1;
    private String productCode = "";
    /**
     * True only when the intent's from is exactly 1000; a missing extra (-1) or any other value
     * gives false.
     */
    private boolean fromFirst = false;
    /**
     * The last product bound; null when the lookup found nothing.
     */
    Product product;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        // Disabled so a second tap cannot call finish again; onResume turns it back on.
        v.setEnabled(false);
        finish();
    }

    /**
     * Buying needs a login; after it (10015) the purchase screen opens.
     */
    @OnClick(R.id.btn_main)
    public void toBuy(View v) {
        // Disabled during the call and enabled again before returning, so the button is off while
        // the synchronous work runs.
        v.setEnabled(false);
        if (GoldApp.getInstance().isLoggedIn()) {
            startDeal();
        } else {
            // The deal starts only from onActivityResult, once LoginActivity returns RESULT_OK.
            startActivityForResult(new Intent(this, LoginActivity.class), 10015);
        }
        v.setEnabled(true);
    }

    final void startDeal() {
        Intent intent = new Intent(this, DealSetActivity.class);
        intent.putExtra("productid", productId);
        // Forwards the raw from value (-1 if absent) rather than fromFirst, so DealSetActivity
        // does its own lookup; productType and productCode come from initStage.
        intent.putExtra("from", getIntent().getIntExtra("from", -1));
        intent.putExtra("prod_type", productType);
        intent.putExtra("code", productCode);
        // Request 10019 is answered in onActivityResult.
        startActivityForResult(intent, 10019);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_detail);
        ButterKnife.inject(this);
        // Must follow inject, because initStage ends in bindProduct, which writes to the injected
        // views.
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the back button that goBack disabled, in case the screen is shown again.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();
        productId = getIntent().getLongExtra("productid", 0L);
        productCode = getString(getIntent(), "code");
        productType = getIntent().getIntExtra("prod_type", 1);
        // Example: from 1000 gives true; from 5, or no extra at all, gives false.
        fromFirst = getIntent().getIntExtra("from", -1) == 1000;
        loadProduct();
    }

    /**
     * Shows the stored product at once; for SProd and Product the server's copy follows.
     */
    private void loadProduct() {
        // Example: prod_type 3 with from 5 looks up the code through findCProdByCode, while
        // prod_type 3 with from 1000 takes the else branch, because fromFirst wins.
        if (productType == 3 && !fromFirst) {
            product = DataCenter.findCProdByCode(productCode);
        } else {
            // The second argument is 2 when fromFirst is true and 1 otherwise.
            product = DataCenter.getProductByType(productId, fromFirst ? 2 : 1);
        }
        bindProduct(product);
    }

    private void bindProduct(Product prod) {
        // A null product shows '-' for every value and turns the buy button off, so a missing
        // product cannot be bought.
        if (prod == null) {
            btnMain.setEnabled(false);
            tvName.setText("-");
            tvIncome.setText("预期年化收益：-");
            tvDuration.setText("投资期限：-");
            tvMin.setText("起投金额：-");
            tvAmount.setText("项目剩余额度：-");
            return;
        }
        tvName.setText(prod.getTitle());
        tvIncome.setText("预期年化收益：" + prod.getPctIncomeStr());
        tvDuration.setText("投资期限：" + prod.getPeriodStr());
        // getMinSell is concatenated as it is, without formatMoney.
        tvMin.setText("起投金额：" + prod.getMinSell() + "元");
        // Pingle products are sold in pieces, the others by amount.
        if (prod.isPingle()) {
            tvAmount.setText("项目剩余份额：" + prod.getBuyablePieces() + "份");
        } else {
            tvAmount.setText("项目剩余额度：￥" + FormatUtils.formatMoney(prod.getBuyableFee()));
        }
        // Same status rule as the home page: 1 not yet on sale, 2 past its sale end.
        switch (prod.getProdStatus()) {
            case 1:
                btnMain.setEnabled(false);
                btnMain.setText("预发布");
                break;
            case 2:
                btnMain.setEnabled(false);
                btnMain.setText("已过期");
                break;
            default:
                // Any status other than 1 or 2 lands here, including 0 and unknown codes, and only
                // then does the sold-out check decide the button.
                if (prod.isSoldOut()) {
                    btnMain.setEnabled(false);
                    btnMain.setText("已售罄");
                } else {
                    btnMain.setEnabled(true);
                    btnMain.setText(R.string.btn_buy);
                }
                break;
        }
    }

    private final BroadcastReceiver detailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSuccess(intent)) {
                // fromFirst picks findSProdById, otherwise getProductOrDummy; productType and
                // productCode play no part on this path.
                product = fromFirst ? DataCenter.findSProdById(productId) : DataCenter.getProductOrDummy(productId);
                bindProduct(product);
            } else {
                // On failure the product and the views stay as they were.
                msg(getMsg(intent));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for 10017 from ShareActivity fall through to default and are only logged.
        switch (requestCode) {
            case 10015:
                // A cancelled login leaves the screen unchanged, so the user must tap buy again.
                if (resultCode == RESULT_OK) {
                    startDeal();
                }
                break;
            case 10019:
                // DealSetActivity's "一键分享" after a purchase.
                if (resultCode == 3) {
                    // startActivityForResult returns at once, so loadProduct below still runs when
                    // the result is 3.
                    startActivityForResult(new Intent(this, ShareActivity.class), 10017);
                }
                // The remaining amount has changed.
                loadProduct();
                break;
            default:
                log("未知反馈");
                break;
        }
    }

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_prod_detail, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        // Registered here and removed in unregCasts using the same receiver object.
        SystemUtils.registerReceiverCompat(detailReceiver, ActionUtils.PRODUCT_DETAIL, this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(detailReceiver, this);
    }
}
