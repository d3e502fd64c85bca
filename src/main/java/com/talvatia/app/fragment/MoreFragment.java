/*
 * Builds a "more" menu dialog that lists six action rows and shows a logout button only while a
 * user is logged in. onCreateView inflates the layout and binds views with ButterKnife, then
 * initStage fills the list through an anonymous DataListAdapter whose rows switch on the action id
 * when tapped. Entries that need an account send logged-out users to LoginActivity for a result,
 * passing the action id under "after". The logout button's visibility is refreshed in initStage,
 * in onResume and through AuthListener's onAuthResult. The logout button asks for confirmation in
 * a CustomDialog before DataCenter.logout clears the session and the login screen opens.
 */
package com.talvatia.app.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talvatia.app.ContactActivity;
import com.talvatia.app.GoldApp;
import com.talvatia.app.LoginActivity;
import com.talvatia.app.MsgCenterActivity;
import com.talvatia.app.R;
import com.talvatia.app.SafetyActivity;
import com.talvatia.app.ShareActivity;
import com.talvatia.app.adapter.DataListAdapter;
import com.talvatia.app.browser.BrowserActivity;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.interf.AuthListener;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.table.Action;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.widget.FalseListView;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import info.hoang8f.widget.FButton;

import java.util.List;

/**
 * Implements AuthListener so that login changes reported to onAuthResult show or hide the logout
 * button.
 */
public class MoreFragment extends BaseDialogFragment implements AuthListener {

    @InjectView(R.id.list_action)
    FalseListView listAction;

    @InjectView(R.id.btn_main)
    FButton btnLogout;

    /**
     * Holds the bound child views of one item_action_more row; it is stored as the row's tag so a
     * recycled row reuses it instead of binding again.
     */
    static class ViewHolder {

        @InjectView(R.id.iv_icon)
        ImageView ivIcon;

        @InjectView(R.id.tv_action)
        TextView tvAction;

        @InjectView(R.id.tv_action_value)
        TextView tvActionValue;

        @InjectView(R.id.iv_arrow)
        ImageView ivArrow;

        @InjectView(R.id.rl_account)
        RelativeLayout rlAccount;

        @InjectView(R.id.line_all)
        View lineAll;

        @InjectView(R.id.line_left)
        View lineLeft;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Logout confirmation dialog, rebuilt as a new instance on every click of the logout button.
     */
    private CustomDialog dialog;

    /**
     * Passing args through setArguments lets the framework restore them when it recreates the
     * fragment.
     */
    public static MoreFragment newInstance(Bundle args) {
        MoreFragment frag = new MoreFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, so it is set in onCreate; STYLE_NO_FRAME
        // drops the default dialog frame.
        this.setStyle(STYLE_NO_FRAME, R.style.Buyue_Dialog_Main);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootV = inflater.inflate(R.layout.fg_more, container, false);
        // Injection has to come before initStage, which uses listAction and btnLogout.
        ButterKnife.inject(this, rootV);

        initStage();
        return rootV;
    }

    @Override
    public void regCasts() {

    }

    @Override
    public void unregCasts() {

    }

    @Override
    public void initStage() {

        btnLogout.setText("退出登录");
        onAuthResult(GoldApp.getInstance().isLoggedIn());

        // Rows appear in the order the ids are given here, and each id becomes an Action through
        // ActionUtils.toActions.
        List<Action> list = ActionUtils.toActions(ActionUtils.ACTION_MSG_CENTER, ActionUtils.ACTION_INVITE,
                ActionUtils.ACTION_COMPANY_INTRO, ActionUtils.ACTION_SAFETY, ActionUtils.ACTION_FAQ,
                ActionUtils.ACTION_HOTLINE);

        DataListAdapter<Action> adapter = new DataListAdapter<Action>(this.getActivity()) {

            @Override
            public long getItemId(int i) {
                // The position itself serves as the item id.
                return i;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView;
                final Action action = dataList.get(position);
                // A null entry renders as a bare View with no holder, icon or click handler.
                if(action == null) {
                    return new View(MoreFragment.this.getActivity());
                }
                ViewHolder holder;
                // A new row is inflated and bound only when no recycled view is offered; otherwise
                // the holder comes from the row's tag.
                if (row == null) {
                    LayoutInflater inflater = MoreFragment.this.getActivity().getLayoutInflater();
                    row = inflater.inflate(R.layout.item_action_more, parent, false);
                    holder = new ViewHolder(row);
                    row.setTag(holder);
                } else {
                    holder = (ViewHolder) row.getTag();
                }

                // Both dividers are set on every bind because a recycled row keeps its earlier
                // visibility; with six actions, only position 5 gets the full-width lineAll and
                // the others get lineLeft.
                if(position == getCount() - 1) {
                    holder.lineAll.setVisibility(View.VISIBLE);
                    holder.lineLeft.setVisibility(View.GONE);
                } else {
                    holder.lineAll.setVisibility(View.GONE);
                    holder.lineLeft.setVisibility(View.VISIBLE);
                }

                // The hotline row shows its number inline with no arrow, the update row shows
                // version text with no arrow, and every other row shows only the arrow.
                if(action.getId() == ActionUtils.ACTION_HOTLINE) {
                    holder.tvAction.setText(action.getName() + "：400-000-0000");
                    holder.ivArrow.setVisibility(View.GONE);
                    holder.tvActionValue.setVisibility(View.GONE);
                } else if(action.getId() == ActionUtils.ACTION_CHECK_UPDATE) {
                    holder.tvAction.setText(action.getName());
                    holder.ivArrow.setVisibility(View.GONE);
                    holder.tvActionValue.setVisibility(View.VISIBLE);
                    // Joins versionName and versionCode from GoldApp, giving text of the form
                    // v<name>(Build <code>)版.
                    holder.tvActionValue.setText("v" + GoldApp.getInstance().versionName + "(Build " + GoldApp.getInstance().versionCode + ")版");
                } else {
                    holder.tvAction.setText(action.getName());
                    holder.ivArrow.setVisibility(View.VISIBLE);
                    holder.tvActionValue.setVisibility(View.GONE);
                }
                holder.ivIcon.setImageResource(action.getResid());

                // The listener is attached again on every bind, so a recycled row always acts on
                // the action now at its position.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View startV) {
                        // Disables the row while the switch runs so repeated taps are ignored; it
                        // is enabled again after the switch, and because startActivity returns at
                        // once, this covers only the synchronous body.
                        startV.setEnabled(false);

                        // 用户相关入口，检查是否登录，否则导入登录界面
                        switch (action.getId()) {
                            // Logged in: opens MsgCenterActivity with tab 1. Otherwise it opens
                            // LoginActivity for request code 10015, with this action id under
                            // "after" so the login screen knows which entry started it.
                            case ActionUtils.ACTION_MSG_CENTER:
                                if (GoldApp.getInstance().isLoggedIn()) {
                                    Intent intent = new Intent(MoreFragment.this.getActivity(), MsgCenterActivity.class);
                                    intent.putExtra("tab", 1);
                                    MoreFragment.this.getActivity().startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(MoreFragment.this.getActivity(), LoginActivity.class);
                                    intent.putExtra("after", ActionUtils.ACTION_MSG_CENTER);
                                    intent.putExtra("tab", 3);
                                    MoreFragment.this.getActivity().startActivityForResult(intent, 10015);
                                }
                                break;
                            // Uses the same login gate as the message center, but opens
                            // ShareActivity when the user is logged in.
                            case ActionUtils.ACTION_INVITE:
                                if (GoldApp.getInstance().isLoggedIn()) {
                                    Intent intent = new Intent(MoreFragment.this.getActivity(), ShareActivity.class);
                                    MoreFragment.this.getActivity().startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(MoreFragment.this.getActivity(), LoginActivity.class);
                                    intent.putExtra("after", ActionUtils.ACTION_INVITE);
                                    intent.putExtra("tab", 3);
                                    MoreFragment.this.getActivity().startActivityForResult(intent, 10015);
                                }
                                break;
                            case ActionUtils.ACTION_COMPANY_INTRO:
                                // intent is declared in this case and reused by the later cases,
                                // because every case shares the scope of one switch block.
                                Intent intent = new Intent(MoreFragment.this.getActivity(), ContactActivity.class);
                                MoreFragment.this.getActivity().startActivity(intent);
                                break;
                            case ActionUtils.ACTION_SAFETY:
                                intent = new Intent(MoreFragment.this.getActivity(), SafetyActivity.class);
                                MoreFragment.this.getActivity().startActivity(intent);
                                break;
                            case ActionUtils.ACTION_FAQ:
                                intent = new Intent(MoreFragment.this.getActivity(), BrowserActivity.class);
                                // The help URL is built from the current user id taken from
                                // GoldApp.
                                String url = ApiUtils.getBbsHelpListUrl(GoldApp.getInstance().getCurrentUserId());
                                intent.putExtra("url", url);
                                intent.putExtra("title", "常见问题");
                                intent.putExtra("hideavatar", true);
                                MoreFragment.this.getActivity().startActivity(intent);
                                break;
                            case ActionUtils.ACTION_HOTLINE:
                                // ACTION_CALL dials at once without showing the dialer and needs
                                // the CALL_PHONE permission; without it the dialer opens.
                                intent = new Intent(ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                                        ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + "400-000-0000"));
                                MoreFragment.this.getActivity().startActivity(intent);
                                break;
                            // Registers an update listener and then forces a check; status 1 shows
                            // the latest-version message, and every status is logged with the
                            // response version.
                            case ActionUtils.ACTION_CHECK_UPDATE: // 检查更新
                                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                                    @Override
                                    public void onUpdateReturned(int status, UpdateResponse updateResponse) {
                                        MoreFragment.this.log("is goold-" + status + "-" + updateResponse.version);
                                        switch (status) {
                                            case 1:
                                                MoreFragment.this.msg("当前已是最新版本");
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                                UmengUpdateAgent.forceUpdate(MoreFragment.this.getActivity());
                                break;
                            default:
                                // Any other id is logged, using the id as an index into
                                // ActionUtils.LABELS.
                                MoreFragment.this.log("点击了:\n" + ActionUtils.LABELS[action.getId()]);
                                break;
                        }

                        startV.setEnabled(true);
                    }
                });

                return row;
            }
        };
        // The data is set on the adapter before the adapter is attached to the list.
        adapter.setData(list);

        listAction.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // 按当前登录状态更新退出按钮
        onAuthResult(GoldApp.getInstance().isLoggedIn());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Bound to btn_main by ButterKnife; the button is disabled only while the confirmation dialog
     * is built.
     */
    @OnClick(R.id.btn_main)
    public void logout(final View v) {
        v.setEnabled(false);
        dialog = new CustomDialog.Builder(this.getActivity())
                .setTitle("提示")
                .setMessage("确认退出登录？")
                .showCancel()
                .setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The mobile is read before DataCenter.logout so it can still be passed to the
                        // login screen.
                        final String mobile = GoldApp.getInstance().getMobile(); //记住，方便登录
                        // The button is hidden right after logout because no user is logged in
                        // anymore.
                        DataCenter.logout();
                        v.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        intent.setClass(MoreFragment.this.getActivity(), LoginActivity.class);
                        intent.putExtra("mobile", mobile);
                        // Opens the login screen with the remembered mobile plus from 2 and tab 2,
                        // using the same request code 10015 as the gated menu entries.
                        intent.putExtra("from", 2);
                        intent.putExtra("tab", 2);
                        MoreFragment.this.getActivity().startActivityForResult(intent, 10015);
                    }
                })
                .setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // show returns immediately, so the button is enabled again before the user answers the
        // dialog.
        dialog.show();
        v.setEnabled(true);
    }

    @Override
    public void onAuthResult(boolean isLoggedIn) {
        // btnLogout stays null until onCreateView injects it, so any call made before then does
        // nothing.
        if (btnLogout != null) {
            if (!isLoggedIn) {
                btnLogout.setVisibility(View.GONE);
            } else {
                btnLogout.setVisibility(View.VISIBLE);
            }
        }
    }

}
