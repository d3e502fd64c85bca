/*
 * Shows one stored message. initStage loads it from MsgDao by the "msgid" extra, puts its title in
 * tvTitle and renders its content as HTML in the WebView while hiding the plain text view. Links
 * tapped inside the content open in BrowserActivity instead of the WebView. If no message matches
 * the id, the views are left unfilled.
 */
package com.talvatia.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.browser.BrowserActivity;
import com.talvatia.app.data.MsgDao;
import com.talvatia.app.interf.SimpleWebClient;
import com.talvatia.app.table.Msg;
import com.talvatia.app.util.SystemUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class MsgDetailActivity extends BaseActivity {
    @InjectView(R.id.btn_tb_left)
    @Optional
    TextView btnTbLeft;
    @InjectView(R.id.btn_tb_right)
    @Optional
    TextView btnTbRight;


    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_content)
    TextView tvContent;

    @InjectView(R.id.wv_content)
    WebView wvContent;

    @OnClick(R.id.btn_tb_left)
    public void goBack(View v) {
        // Disabled before finishing so extra taps are ignored. onResume re-enables it, relying on
        // the injector treating this button as required.
        v.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgdetail);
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
        // A missing extra gives id 0, and a null result from getById skips all setup.
        long id = getIntent().getLongExtra("msgid", 0);
        MsgDao dao = new MsgDao();
        Msg msg = dao.getById(id);
        if (null != msg) {
            tvTitle.setText(msg.getTitle());
            if (!msg.isSys()) {

            }
            wvContent.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            SystemUtils.setupWebView(wvContent);
            // A transparent background lets the activity's own background show behind the HTML.
            wvContent.setBackgroundColor(GoldApp.getInstance().getResources().getColor(R.color.trans));
            // With an about:blank base URL, the HTML is rendered from the string rather than
            // fetched.
            wvContent.loadDataWithBaseURL("about:blank", msg.isSys() ? msg.getContent() : msg.getContent(), "text/html", "utf-8", null);
            wvContent.setWebViewClient(new SimpleWebClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String pageStartPath = null;
                    try {
                        URL u = new URL(url);
                        pageStartPath = u.getPath();
                    } catch (MalformedURLException e) {
                    }
                    Intent intent = new Intent();
                    intent.setClass(MsgDetailActivity.this, BrowserActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "示例平台");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    log("now page is" + url);

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 10000 is accepted without action; any other request code is only logged.
            case 10000:
                break;
            default:
                log("未知反馈");
                break;
        }
    }


    @Override
    public void initTb() {
        setToolbar(R.layout.tb_ic_txt, R.string.title_msgdetail, "");
    }


}
