/*
 * Builds a full-screen FrameLayout holding an inflated content layout and, above it, the layout
 * from R.layout.toolbar. The constructor runs in a fixed order: create the container, add the
 * content, then add the toolbar. The toolbar is therefore the later child and is drawn over the
 * content. The content gets a 43 dp top margin when the theme does not overlay the action bar,
 * unless the context is a BaseActivity that reports no title.
 */
package com.talvatia.app.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvatia.app.BaseActivity;
import com.talvatia.app.R;
import com.talvatia.app.util.DensityUtils;

public class ToolBarHelper {
    private Context context;
    private Toolbar toolbar;
    private FrameLayout container;

    /**
     * The order of this array fixes the TypedArray indices; only index 0 is read below.
     */
    private static int[] ATTRS = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    private LayoutInflater inflater;

    public ToolBarHelper(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initContainer();

        // Content must be added before initToolbar, because a FrameLayout draws later children on
        // top.
        addContent(layoutId);

        initToolbar();
    }

    private void initContainer() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        container = new FrameLayout(context);
        container.setLayoutParams(params);
    }

    private void initToolbar() {
        // With a root given, inflate attaches the toolbar layout to container and returns
        // container, so findViewById searches the whole container.
        View toolbarLayout = inflater.inflate(R.layout.toolbar,container);
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.id_tool_bar);
    }

    private void addContent(int layoutId) {
        // Inflated without a parent, so the layout's own root parameters are dropped and the
        // params built below apply instead.
        View view = inflater.inflate(layoutId,null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        TypedArray a = context.getTheme().obtainStyledAttributes(ATTRS);
        // Defaults to false when the theme does not set windowActionBarOverlay, so in that case
        // the margin is applied.
        boolean hasActionBar = !a.getBoolean(0, false);
        int height = DensityUtils.dip2px(43.0F);
        a.recycle();
        if (hasActionBar) {
            params.topMargin = height;
        }
        container.addView(view,params);

        // params is the object already passed to addView, so setting its topMargin here changes
        // the content view's layout; no-title BaseActivity screens lose the offset.
        if (context instanceof BaseActivity) {
            if (((BaseActivity)context).isNotitle()) {
                params.topMargin = 0;
            }
        }
    }

    public FrameLayout getContainer() {
        return container;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
