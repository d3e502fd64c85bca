/*
 * Shows a bottom-anchored dialog with a grid of six share targets. onCreate loads the
 * label-to-SHARE_MEDIA map from SdkUtils and caches an inflater. onCreateView builds a grid
 * adapter that pairs each icon with the string at the same index of R.array.share_texts, and uses
 * that string as the key to look up the target. A tap dismisses the dialog; if the host activity
 * implements ShareListener, it passes the target, the activity's social service and the fragment
 * arguments to SdkUtils.share, then posts the share with postListener. onActivityCreated sets the
 * window's position, size and animation.
 */
package com.talvatia.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talvatia.app.R;
import com.talvatia.app.interf.ShareListener;
import com.talvatia.app.util.SdkUtils;
import com.talvatia.app.util.SystemUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class ShareFragment extends BaseDialogFragment {

    @InjectView(R.id.grid_icon)
    GridView gridShare;

    @InjectView(R.id.btn_cancel)
    Button btnCancel;

    @InjectView(R.id.dialog_umeng_share)
    LinearLayout dialogUmengShare;

    LayoutInflater inflater;
    /**
     * Maps each share label text to its SHARE_MEDIA; onCreate replaces it with the map from
     * SdkUtils.getShareMediaMap.
     */
    Map<String, SHARE_MEDIA> shareTargets = new HashMap<>();

    public static ShareFragment newInstance(Bundle args) {
        ShareFragment frag = new ShareFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setStyle(STYLE_NO_FRAME, R.style.Dialog_Gold_Trans);
        shareTargets = SdkUtils.getShareMediaMap();
        // Cached inflater that the grid adapter uses to build its cells.
        inflater = getActivity().getLayoutInflater();
    }

    @OnClick(R.id.btn_cancel)
    void closeFrag(View v) {
        // Disables the cancel button during dismiss so that a second tap is ignored.
        v.setEnabled(false);
        dismiss();
        v.setEnabled(true);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SystemUtils.logTestOutput("test-share1");
        // On dismiss it only writes test log output, with extra lines when the host activity
        // implements ShareListener.
        if (getActivity() instanceof ShareListener) {
            SystemUtils.logTestOutput("test-share2");
            SystemUtils.logTestOutput("test-share3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootV = inflater.inflate(R.layout.dg_share, container, false);
        ButterKnife.inject(this, rootV);

        // iconIds and texts are matched by index, so this order has to agree with
        // R.array.share_texts, and both need at least six entries because getCount returns 6.
        final int[] iconIds = {R.drawable.ic_share_sms, R.drawable.ic_share_wechat,
                R.drawable.ic_share_sina, R.drawable.ic_share_circle,
                R.drawable.ic_share_qq, R.drawable.ic_share_qzone};
        final String[] texts = this.getResources().getStringArray(R.array.share_texts);

        BaseAdapter shareAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                // The cell count is fixed at 6 and matches the six icons.
                return 6;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                // A new cell is inflated on every call, without reusing convertView.
                FrameLayout fl = (FrameLayout) ShareFragment.this.inflater.inflate(R.layout.item_share, parent, false);

                ImageView iconV = (ImageView) fl.findViewById(R.id.ic_img_s);
                TextView textV = (TextView) fl.findViewById(R.id.ic_text);
                iconV.setImageResource(iconIds[position]);
                textV.setText(texts[position]);

                fl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();

                        // The target is looked up by label text, so a label missing from
                        // shareTargets gives a null target.
                        SHARE_MEDIA target = shareTargets.get(texts[position]);
                        if (getActivity() instanceof ShareListener) {
                            // Sharing goes ahead only when the host activity implements
                            // ShareListener, which provides the social service used both to
                            // prepare and to post the share.
                            SdkUtils.share(target, ((ShareListener) getActivity()).getSocialService(),
                                    getArguments(), getActivity());
                            ((ShareListener) getActivity()).getSocialService()
                                    .postShare(ShareFragment.this.getActivity(), target, postListener);
                        }
                    }
                });

                return fl;
            }
        };
        gridShare.setAdapter(shareAdapter);

        return rootV;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog is available once onCreateView has run, so window settings made here apply to
        // the dialog that is shown.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true); // 空白处关闭对话框
        // Edits the window's layout attributes in place: the bottom animation style, full width
        // and content height.
        window.getAttributes().windowAnimations = R.style.Dialog_Bottom;
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void regCasts() {

    }

    @Override
    public void unregCasts() {

    }

    @Override
    public void initStage() {

    }

    /**
     * Reports the share result: stCode 200 saves a success notice, and any other code saves a
     * share-ended notice.
     */
    SocializeListeners.SnsPostListener postListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            if (stCode == 200) {
                SystemUtils.saveNotice("分享成功");
            } else {
                SystemUtils.saveNotice("分享结束");
            }
        }
    };
}
