/*
 * Shows a screen with an indented safety text above a list of safety entries, each row an icon and
 * a name. onCreate sets the layout, binds views through ButterKnife, then calls initStage, which
 * builds the entry list and hands it to an adapter whose rows keep their views in a ViewHolder
 * tag. The left toolbar button finishes the activity and disables itself, and onResume enables it
 * again.
 */
package com.talvatia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.adapter.DataListAdapter;
import com.talvatia.app.table.Safety;
import com.talvatia.app.util.SafetyUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.widget.FalseListView;

import java.util.List;

public class SafetyActivity extends BaseActivity {

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        // Disabling the button stops further taps while the activity is finishing.
        v.setEnabled(false);
        finish();
    }

    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;

    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @InjectView(R.id.list_safety)
    FalseListView listSafety;

    @InjectView(R.id.tv_main)
    TextView tvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        // Injection must follow setContentView because the lookups need the inflated layout, and
        // initStage must follow injection because it uses tvMain and listSafety.
        ButterKnife.inject(this);
        initStage();

    }

    @Override
    public void onResume() {
        super.onResume();
        btnTbLeft.setEnabled(true);// goBack disables the button; enable it again when the page comes back
    }

    @Override
    public void initStage() {
        super.initStage();
        tvMain.setText(StringUtils.getIndentedStringRes(R.string.doc_safety));
        // The six indices go to SafetyUtils.createSafetyList, and the returned list becomes the
        // adapter's data below.
        List<Safety> safetyList = SafetyUtils.createSafetyList(0,
                1,
                2,
                3,
                4,
                5);
        final DataListAdapter adapter = new DataListAdapter(this) {
            @Override
            public long getItemId(int position) {
                // Each item's id is simply its position in the list.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Safety badge = (Safety) dataList.get(position);
                View view;
                // A null entry is shown as an empty plain View, with no holder and no inflation.
                if (badge == null) {
                    view = new View(SafetyActivity.this);
                } else {
                    ViewHolder holder;
                    // A new row is inflated and its holder stored in the tag; a recycled row
                    // reuses the holder from its tag, so the view lookups run only once per row
                    // view.
                    if (convertView == null) {
                        view = LayoutInflater.from(SafetyActivity.this).inflate(R.layout.item_safety, parent, false);
                        holder = new ViewHolder(view);
                        view.setTag(holder);
                    } else {
                        view = convertView;
                        holder = (ViewHolder) view.getTag();
                    }
                    holder.ivSafety.setImageResource(badge.getResid());
                    holder.tvSafety.setText(badge.getName());
                }
                return view;
            }
        };
        adapter.setData(safetyList);
        listSafety.setAdapter(adapter);
    }

    static class ViewHolder {
        @InjectView(R.id.iv_safety)
        ImageView ivSafety;
        @InjectView(R.id.tv_safety)
        TextView tvSafety;

        public ViewHolder(View view) {
            // Binds this holder's fields to the views inside the given row view.
            ButterKnife.inject(this, view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is accepted with no action; every other code only writes a log
        // message.
        switch (requestCode) {
            case 10000:
                break;
            default:
                log("未知反馈");
                break;
        }
    }

    @Override
    public void initTb() {
        // Uses the tb_ic_txt toolbar layout with the safety title and an empty third argument.
        setToolbar(R.layout.tb_ic_txt, R.string.title_safety, "");
    }
}
