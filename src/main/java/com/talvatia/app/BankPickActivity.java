/*
 * Lists the banks from DataCenter and, on a tap, returns the chosen bank's id to the caller with
 * RESULT_OK. initStage builds a recycling adapter over the cached list, shows a progress dialog
 * when that list is empty, and asks DataCenter to check or fetch it. When ActionUtils.BANK_LIST
 * arrives, bankReceiver hides the progress and reloads the adapter from DataCenter. The receiver
 * is registered only between onResume and onPause.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Bank;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.SystemUtils;

import java.util.List;

/**
 * Bank chooser for CardAddActivity (request 10000): lists the banks cards can be bound for and
 * returns the tapped bank's id as the long extra "bankid".
 */
public class BankPickActivity extends BaseActivity {

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @InjectView(R.id.list_bank)
    ListView listBank;

    /**
     * Created in initStage and read by the receiver and the item click listener.
     */
    private DataListAdapter<Bank> adapter;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        v.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_pick);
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
        adapter = new DataListAdapter<Bank>(this) {
            @Override
            public long getItemId(int position) {
                // The row id is the bank's own id rather than the position.
                return dataList.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A new row is inflated once and keeps its ViewHolder in its tag; a recycled row
                // reuses that holder instead of looking the views up again.
                if (convertView == null) {
                    convertView = LayoutInflater.from(BankPickActivity.this).inflate(R.layout.item_bank_pick, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                Bank bank = dataList.get(position);
                holder.tvBank.setText(bank.getName());
                // A bank without an icon keeps the placeholder of the layout.
                if (!TextUtils.isEmpty(bank.getIconId())) {
                    // Glide runs with the application context, so the load is not tied to this
                    // activity's lifecycle. DiskCacheStrategy.ALL keeps both the downloaded and
                    // the resized image on disk.
                    Glide.with(GoldApp.getInstance()).load(bank.getIconId())
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivBank);
                }
                return convertView;
            }
        };
        List<Bank> banks = DataCenter.getBankList();
        // An empty cache is fetched at once; otherwise only when it is older than the sync TTL.
        // Either way "get_bank_list" redraws the list.
        if (banks.isEmpty()) {
            // The dialog appears only when there is nothing to list yet; bankReceiver hides it.
            showPro(true);
        }
        banks = DataCenter.getBanksChecked(banks.isEmpty());
        adapter.setData(banks);
        listBank.setAdapter(adapter);
        listBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The id goes back as a long under "bankid" in the result intent.
                data.putExtra("bankid", ((Bank) adapter.getItem(position)).getId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private final BroadcastReceiver bankReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hidden on every answer, whether the dialog was shown or not.
            showPro(false);
            if (isSuccess(intent)) {
                // The list is read again from DataCenter, and notifyDataSetChanged redraws the
                // rows.
                adapter.setData(DataCenter.getBankList());
                adapter.notifyDataSetChanged();
            } else {
                msg(getMsg(intent));
            }
        }
    };

    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_bank_pick, "");
    }

    @Override
    public void regCasts() {
        super.regCasts();
        SystemUtils.registerReceiverCompat(bankReceiver, ActionUtils.BANK_LIST, this);
    }

    @Override
    public void unregCasts() {
        super.unregCasts();
        SystemUtils.unregisterReceiverCompat(bankReceiver, this);
    }

    static class ViewHolder {
        @InjectView(R.id.iv_bank)
        ImageView ivBank;
        @InjectView(R.id.tv_bank)
        TextView tvBank;

        public ViewHolder(View view) {
            // Fills ivBank and tvBank from the row view through
            // BankPickActivity$ViewHolder$$ViewInjector; both ids are required.
            ButterKnife.inject(this, view);
        }
    }
}
