/*
 * Launch screen that either forwards straight on or shows a vertical, paged tour. onCreate asks
 * SyncDao whether the tour is dirty for 12; if it is not, it opens the gesture check or the main
 * screen and finishes. Otherwise it inflates the tour, binds the views and fills the pager through
 * initStage. TourAdapter builds each page by position: it shows an arrow to the next page, or on
 * the last page a start button that clears the data for 12, opens the main screen and finishes
 * after a delay.
 */
package com.talvatia.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.nornevel.fund.GstVerifyActivity;
import com.talvatia.app.data.SyncDao;
import com.talvatia.app.util.BitmapUtils;
import com.talvatia.app.util.SpUtils;
import com.talvatia.app.widget.VViewPager.CacheVPagerAdapter;
import com.talvatia.app.widget.VViewPager.VerticalViewPager;

import info.hoang8f.widget.FButton;

public class TourActivity extends BaseActivity {

    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;

    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;

    @InjectView(R.id.vp_tour)
    VerticalViewPager vpTour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher: the tour only while its record is missing or old, then the gesture unlock
        // when a gesture is stored, else the home screen.
        if (!new SyncDao().isTourDirty(12)) {
            boolean locked = !"".equals(SpUtils.getGesturePassword());
            startActivity(new Intent(this, locked ? GstVerifyActivity.class : MainActivity.class));
            finish();
            // Returning skips the layout and binding, so a forwarded launch never builds the tour.
            return;
        }
        setContentView(R.layout.actvt_tour);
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

        // The adapter receives an array of four unset entries; instantiateItem uses only the
        // position, never the array's contents.
        TourAdapter adapter = new TourAdapter(new String[4]);
        vpTour.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        super.setToolbar(R.layout.tb_ic_txt, R.string.title_dealrecord, "");
    }

    class TourAdapter extends CacheVPagerAdapter {

        public TourAdapter(String[] stringArray) {
            super(stringArray);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View tour = getLayoutInflater().inflate(R.layout.item_tour, container, false);
            ImageView ivTour = (ImageView) tour.findViewById(R.id.iv_tour);
            ImageView ivUp = ButterKnife.findById(tour, R.id.iv_up);
            FButton btnStart = ButterKnife.findById(tour, R.id.iv_btn);
            // The last position (getCount() - 1) shows the start button and hides the arrow; every
            // other page shows the arrow and hides the button.
            if (position == getCount() - 1) {
                btnStart.setVisibility(View.VISIBLE);
                ivUp.setVisibility(View.GONE);

                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Disabling the clicked button first stops a second tap from clearing the
                        // data and starting MainActivity again.
                        view.setEnabled(false);
                        // 清除数据
                        new SyncDao().clear(12);
                        startActivity(new Intent(TourActivity.this, MainActivity.class));
                        // This replaces the default transition: the new screen fades in while this
                        // one plays the splash animation as it exits.
                        overridePendingTransition(android.R.anim.fade_in, R.anim.splash);
                        // finish is posted to the main thread one second later rather than called
                        // at once, so this activity stays alive until the delay elapses.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TourActivity.this.finish();
                            }
                        }, 1000);
                    }
                });
            } else {
                btnStart.setVisibility(View.GONE);
                ivUp.setVisibility(View.VISIBLE);

                ivUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setEnabled(false);
                        // Example: tapping the arrow on page 1 scrolls smoothly to page 2; the
                        // bound check keeps the move inside the adapter's count.
                        int next = position + 1;
                        if (next < getCount()) {
                            vpTour.setCurrentItem(next, true);
                        }
                        v.setEnabled(true);
                    }
                });
            }
            // This looks up a drawable by a name built from the position; position 2, for example,
            // gives "tour_2".
            ivTour.setImageResource(BitmapUtils.getDrawableIdFromApp("tour_" + position));

            // MATCH_PARENT for both width and height, so each page fills the pager.
            container.addView(tour, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return tour;
        }
    }
}
