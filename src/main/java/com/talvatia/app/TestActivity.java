/*
 * Screen with a card list inside a pull-to-refresh wrapper. onCreate inflates the layout, binds
 * both views through ButterKnife, gives the list a vertical linear layout and logs each pull.
 * onDestroy releases the bindings.
 */
package com.talvatia.app;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talvatia.app.util.OutputUtils;

public class TestActivity extends BaseActivity {

    @InjectView(R.id.rv_card)
    RecyclerView rvCard;

    @InjectView(R.id.srl_card)
    SwipeRefreshLayout srlCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // This must come after setContentView, because the injector searches the activity's
        // current view hierarchy; until then rvCard and srlCard are null.
        ButterKnife.inject(this);

        rvCard.setLayoutManager(new LinearLayoutManager(this));
        // the adapter is created but not attached to the list
        new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };

        // Each pull gesture only writes a log line.
        srlCard.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                OutputUtils.logOutput("refresg");
            }
        });
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_browser,"aaa","33");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This calls the matching injector's reset, which nulls rvCard and srlCard so the
        // destroyed activity no longer refers to its views.
        ButterKnife.reset(this);
    }
}
