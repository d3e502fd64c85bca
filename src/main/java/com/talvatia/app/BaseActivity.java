/*
 * Common base for the app's screens. It tracks each activity in GoldApp from onCreate to
 * onDestroy, builds the toolbar through initTb whenever setContentView runs, and registers
 * broadcast receivers in regCasts on resume and removes them in unregCasts on pause. Subclasses
 * override regCasts and unregCasts and call super, so the shared "timeout" and "notice" receivers
 * stay active alongside their own. The remaining helpers show toasts, logs and a single progress
 * dialog, and read the standard extras of DataCenter's result broadcasts.
 */
package com.talvatia.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvatia.app.dialog.RoundProgressDialog;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.toolbar.ToolBarActivity;
import com.talvatia.app.util.InputHelper;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ToolUtils;

/**
 * Base of the app's screens. A subclass calls setContentView, injects its views and then calls
 * initStage itself; the toolbar (initTb) is built inside setContentView, so the toolbar views are
 * there before the injection. Receivers are registered only between onResume and onPause.
 */
public abstract class BaseActivity extends ToolBarActivity {

    /**
     * At most one dialog is kept here: showPro replaces it only when none is showing, and
     * onDestroy dismisses it.
     */
    private RoundProgressDialog proDialog;

    /**
     * DataCenter broadcasts "timeout" when a request fails or the network is down.
     */
    private BroadcastReceiver timeoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dealTimeout();
        }
    };

    /**
     * SystemUtils.saveNotice broadcasts "notice"; the screen in front shows it.
     */
    private BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            msg(getMsg(intent));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is checked first and then added to GoldApp's list; onDestroy removes it
        // again.
        GoldApp.getInstance().checkActivityLeak(this);
        GoldApp.getInstance().addActivity(this);
    }

    /**
     * The toolbar layout is inflated here, before the subclass injects its views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // initTb runs right after the layout is set, so the toolbar views exist before a subclass
        // injects its views.
        initTb();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receivers live only while the screen is resumed, so a screen in the background does not
        // react to timeout or notice broadcasts.
        regCasts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregCasts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here stops a progress dialog that is still showing from outliving
        // the activity.
        SystemUtils.dismissDialog(proDialog);
        GoldApp.getInstance().removeActivity(this);
    }

    /**
     * Shared setup: a screen that is an InputListener binds its main button to its fields here.
     */
    public void initStage() {
        // A screen that implements InputListener gets onInputValid once during setup.
        if (this instanceof InputHelper.InputListener) {
            ((InputHelper.InputListener) this).onInputValid();
        }
    }

    /**
     * Empty by default; subclasses put their toolbar setup here.
     */
    protected void initTb() {
    }

    public void regCasts() {
        SystemUtils.registerReceiverCompat(timeoutReceiver, "timeout", this);
        SystemUtils.registerReceiverCompat(noticeReceiver, "notice", this);
    }

    public void unregCasts() {
        SystemUtils.unregisterReceiverCompat(timeoutReceiver, this);
        SystemUtils.unregisterReceiverCompat(noticeReceiver, this);
    }

    public void initClick() {
    }

    /**
     * A request ended without an answer: the progress is hidden, the user is told and an
     * InputListener's main button follows its fields again.
     */
    public void dealTimeout() {
        showPro(false);
        msg(getString(R.string.msg_net_timeout));
        if (this instanceof InputHelper.InputListener) {
            ((InputHelper.InputListener) this).onInputInvalid();
        }
    }

    /**
     * True keeps the content under the toolbar instead of below it (see ToolBarHelper).
     */
    public boolean isNotitle() {
        return false;
    }

    /**
     * Puts the layout in the toolbar and sets its middle title and right text.
     */
    protected void setToolbar(int layoutRes, String title, String right) {
        // The built-in title is hidden, so only the inflated layout's middle text shows.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Inflated with toolbar as parent for its layout params, but attached by addView at
        // MATCH_PARENT; each call adds one more view to the toolbar.
        View tb = getLayoutInflater().inflate(layoutRes, toolbar, false);
        toolbar.addView(tb, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                Toolbar.LayoutParams.MATCH_PARENT));
        // Layouts without a middle title or a right text view are allowed, and those texts are
        // simply skipped.
        TextView mid = (TextView) tb.findViewById(R.id.txt_tb_mid);
        if (mid != null) {
            mid.setText(title);
        }
        TextView rightView = (TextView) tb.findViewById(R.id.btn_tb_right);
        if (rightView != null) {
            rightView.setText(right);
        }
    }

    protected void setToolbar(int layoutRes, int titleRes, String right) {
        setToolbar(layoutRes, getString(titleRes), right);
    }

    /**
     * The home toolbar: forum on the left, app name in the middle, login text or the account icon
     * on the right (MainActivity switches between them).
     */
    protected void setMainToolbar() {
        setToolbar(R.layout.tb_ic_txt, R.string.app_name, getString(R.string.btn_login));
        // Looked up in the toolbar after setToolbar has added the layout.
        TextView left = (TextView) toolbar.findViewById(R.id.btn_tb_left);
        if (left != null) {
            left.setText("金投吧");
        }
    }

    protected void msg(String msg) {
        SystemUtils.showToast(msg, this);
    }

    protected void log(String msg) {
        // The class's simple name is the log tag; the two-argument form puts the given tag in
        // front of it, so tag "pay" in MainActivity gives "pay-MainActivity".
        SystemUtils.logEvent(this.getClass().getSimpleName(), msg);
    }

    protected void log(String tag, String action) {
        SystemUtils.logEvent(tag + "-" + this.getClass().getSimpleName(), action);
    }

    /**
     * Shows one progress dialog at most; false hides it.
     */
    protected void showPro(boolean show) {
        if (show) {
            // Calling showPro(true) again while the dialog is up does nothing, so repeated
            // requests share one dialog.
            if (proDialog == null || !proDialog.isShowing()) {
                proDialog = ToolUtils.showProgressDialog("加载中...", this);
            }
        } else {
            SystemUtils.dismissDialog(proDialog);
        }
    }

    protected String getMsg(Intent intent) {
        // An absent "msg" extra yields "" rather than null.
        return intent.getStringExtra(DataCenter.KEY_MSG) != null ? intent.getStringExtra(DataCenter.KEY_MSG) : "";
    }

    protected int getPosition(Intent intent) {
        // A missing position or offset reads as 0, and a missing end or force flag reads as false.
        return intent.getIntExtra(DataCenter.KEY_POSITION, 0);
    }

    protected int getOffset(Intent intent) {
        return intent.getIntExtra(DataCenter.KEY_OFFSET, 0);
    }

    protected String getRet(Intent intent) {
        // A missing "ret" extra yields "" rather than null.
        return intent.getStringExtra(DataCenter.KEY_RET) != null ? intent.getStringExtra(DataCenter.KEY_RET) : "";
    }

    protected boolean getEnd(Intent intent) {
        return intent.getBooleanExtra(DataCenter.KEY_END, false);
    }

    protected boolean getForce(Intent intent) {
        return intent.getBooleanExtra(DataCenter.KEY_FORCE, false);
    }

    /**
     * True only for a non-null intent whose "ret" is "SUCCESS" in any letter case.
     */
    protected boolean isSuccess(Intent intent) {
        if (intent != null) {
            if (DataCenter.RESULT_SUCCESS.equalsIgnoreCase(intent.getStringExtra(DataCenter.KEY_RET))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or an empty extra both yield "".
     */
    protected String getString(Intent intent, String key) {
        // Returns "" for both a missing and an empty value; the extra is read twice.
        return TextUtils.isEmpty(intent.getStringExtra(key)) ? "" : intent.getStringExtra(key);
    }
}
