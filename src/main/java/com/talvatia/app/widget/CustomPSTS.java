/*
 * setViewPager must be called after the pager has an adapter; it builds one TextView tab per title
 * and adds a page listener. onPageScrolled stores the position and offset that onDraw uses to
 * slide the underline between tab bounds, and onPageSelected recolours the tab text. A tap is
 * handed to the nearest TabClickListener found by unwrapping the view's context, otherwise it sets
 * the pager's page.
 */
package com.talvatia.app.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.app.R;
import com.talvatia.app.interf.TabClickListener;

/**
 * Tab strip above a ViewPager: one tab per page title, the tabs share the width, and a line under
 * the current tab follows the pager. A tab click goes to the host's TabClickListener when the host
 * has one (it may refuse the page), otherwise straight to the pager.
 */
public class CustomPSTS extends HorizontalScrollView {

    /**
     * Holds only the tab TextViews, in page order, so child i is the tab for page i.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Page at or left of the scroll position; with currentOffset it places the underline.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page.
     */
    private float currentOffset = 0F;
    private Paint indicatorPaint;
    private int indicatorHeight;
    private int selectedColor;
    private int normalColor;

    public CustomPSTS(Context context) {
        this(context, null);
    }

    public CustomPSTS(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch to the strip's width so the equal weights divide it.
        setFillViewport(true);
        // Otherwise this view group skips onDraw and no underline appears.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        selectedColor = getResources().getColor(R.color.color_red);
        normalColor = getResources().getColor(R.color.color_black_light);
        // 2 dp in pixels, e.g. 3 at density 1.5.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The adapter is needed at once to build the tabs, so it must be set on the pager first.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // A jump without scrolling (setCurrentItem before layout) moves the line here.
                if (currentOffset == 0F) {
                    currentPosition = position;
                    invalidate();
                }
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs are built only here, from the adapter's titles at this moment.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // The line and colours start from the page already showing.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0F;
        updateTabColors(currentPosition);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TabClickListener listener = findTabClickListener();
                if (listener != null) {
                    // The listener decides whether to change page; the pager is not moved here.
                    listener.onTabClick(position);
                } else {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share, e.g. 3 tabs in 360 px get 120 px
        // each.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
    }

    private TabClickListener findTabClickListener() {
        Context context = getContext();
        while (context != null) {
            if (context instanceof TabClickListener) {
                return (TabClickListener) context;
            }
            // Climbs through ContextWrapper base contexts, so a view inflated with a wrapper
            // around the activity still finds the activity; the loop ends at the first context
            // that is not a wrapper.
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // The line slides from the current tab towards the next one with the page offset.
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // The last tab has no next tab, so its line stays in place.
        if (currentOffset > 0F && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: tabs at 0–120 and 120–240 with offset 0.25 give a line from 30 to 150.
            left = currentOffset * next.getLeft() + (1F - currentOffset) * left;
            right = currentOffset * next.getRight() + (1F - currentOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
