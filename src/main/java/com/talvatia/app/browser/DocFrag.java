/*
 * Shows a web page full screen in a dialog fragment that has a close button. newInstance stores
 * the URL and title in the arguments, and onCreate picks a frameless style. onCreateView inflates
 * the layout, binds the views through ButterKnife and then calls initStage, which loads the URL or
 * dismisses the dialog when no URL was given. onActivityCreated then centres the dialog window and
 * sets its width and height to match its parent.
 */
package com.talvatia.app.browser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talvatia.app.R;
import com.talvatia.app.bus.Extras;
import com.talvatia.app.fragment.BaseDialogFragment;
import com.talvatia.app.interf.SimpleWebClient;
import com.talvatia.app.util.SystemUtils;

public class DocFrag extends BaseDialogFragment {

    @InjectView(R.id.content_view)
    WebView contentView;

    /**
     * 创建实例
     *
     * @param url   url
     * @param title 标题
     * @return DocFrag
     */
    public static DocFrag newInstance(String url, String title) {
        DocFrag frag = new DocFrag();
        Bundle bd = new Bundle();
        // initStage reads the URL back through Extras.URL.
        bd.putString(Extras.URL, url);
        bd.putString(Extras.TITLE, title);
        frag.setArguments(bd);
        return frag;
    }

    @OnClick(R.id.iv_close)
    public void closeFrag(View v) {
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Buyue_Dialog_Main_White);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated against the container with attachToRoot false, because the dialog
        // attaches the returned view itself.
        rootV = getActivity().getLayoutInflater().inflate(
                R.layout.activity_doc, container, false);
        // Binding must come before initStage, since initStage dereferences contentView straight
        // away.
        ButterKnife.inject(this, rootV);

        initStage();
        return rootV;
    }

    /**
     * Nothing is subscribed to the bus, so both hooks are left empty.
     */
    @Override
    public void regCasts() {

    }

    @Override
    public void unregCasts() {

    }

    @Override
    public void initStage() {
        SystemUtils.setupWebView(contentView);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        // 拦截页面内的所有跳转
        contentView.setWebViewClient(new SimpleWebClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading any link followed inside the page,
                // so it stays on the given URL. The loadUrl call below does not pass through this
                // callback.
                return true;
            }
        });
        // A missing arguments bundle, or a null or empty URL, shows a notice and closes the dialog
        // instead of loading anything.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString(Extras.URL))) {
            SystemUtils.saveNotice("无效的");
            dismiss();
        } else {
            String url = getArguments().getString(Extras.URL);

            contentView.loadUrl(url);


        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog is not null here, because the dialog is created before onActivityCreated runs.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        getDialog().setCanceledOnTouchOutside(true); // 外部点击取消
        // 设置宽高为全屏
        window.getAttributes().windowAnimations = R.style.Dialog_Bottom; // 添加动画
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT; // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;

    }
}
