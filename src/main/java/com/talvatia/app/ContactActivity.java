/*
 * Shows an introduction text above a list of contact entries. initStage fills the text, builds the
 * entries with ContactUtils and binds them through an anonymous DataListAdapter. Each row is
 * inflated once and reuses a ViewHolder stored in its tag. Tapping a row acts on the entry's id:
 * ids 0, 2 and 3 copy its content to the clipboard, id 1 starts a call or the dialer, and id 4
 * opens BrowserActivity on a fixed page.
 */
package com.talvatia.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.talvatia.app.browser.BrowserActivity;
import com.talvatia.app.table.Contact;
import com.talvatia.app.util.ClipUtils;
import com.talvatia.app.util.ContactUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.widget.FalseListView;

import java.util.List;

public class ContactActivity extends BaseActivity {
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
    @InjectView(R.id.txt_tb_mid)
    @Optional
    TextView txtTbMid;

    @OnClick(R.id.btn_tb_left)
    public void goBack(final View v) {
        // Disabling the button before finishing keeps a second tap from running goBack again;
        // onResume re-enables it.
        v.setEnabled(false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.inject(this);
        // This runs after inject because initStage writes to tvMain and listSafety, which are null
        // before binding.
        initStage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disable done in goBack when the screen is shown again.
        btnTbLeft.setEnabled(true);
    }

    @Override
    public void initStage() {
        super.initStage();

        tvMain.setText(StringUtils
                .getIndentedStringRes(R.string.doc_brief));
        // The click handling below has cases for ids 0 to 4; an entry with any other id does
        // nothing when tapped.
        List<Contact> contacts = ContactUtils.createContacts(
                0,
                1, 2, 3, 4);
        DataListAdapter<Contact> adapter = new DataListAdapter<Contact>(
                this) {
            @Override
            public long getItemId(final int i) {
                return i;
            }

            @Override
            public View getView(final int position, final View reuseView,
                                final ViewGroup parent) {
                final Contact contact = dataList.get(position);
                // 视图
                View contentView = reuseView;
                // A null entry gets a blank placeholder view with no holder and no click listener.
                if (contact == null) {
                    return new View(ContactActivity.this);
                }
                ViewHolder holder;
                // 如果缓存视图空
                if (contentView == null) {
                    // 新视图
                    contentView = LayoutInflater.from(ContactActivity.this).inflate(
                            R.layout.item_contact, parent, false);
                    holder = new ViewHolder(contentView);
                    // Storing the holder in the tag lets a recycled row skip the view lookups that
                    // ButterKnife.inject performs.
                    contentView.setTag(holder);
                } else{ // 若已存在，从其中重新获取内部视图实例
                    holder = (ViewHolder) contentView.getTag();
                }

                holder.ivSafety
                        .setImageResource(contact.getResid());
                holder.tvSafety.setText(contact.getName() + "："
                        + contact.getContent());
                // The listener is replaced on every bind, so a recycled row always acts on the
                // contact it currently shows, captured as the final local contact.
                contentView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // The row is disabled only while this handler runs and is re-enabled after
                        // the switch, whichever case was taken.
                        v.setEnabled(false);
                        Intent i = new Intent();
                        switch (contact.getId()) {
                            // Cases 0, 2 and 3 differ only in the label of the confirmation
                            // message; each copies getContent and echoes it on a new line.
                            case 0:
                                ClipUtils.copy(
                                contact.getContent(),
                                        ContactActivity.this);
                                msg("地址已复制到剪切板\n"
                                        + contact.getContent());
                                break;
                            case 2:
                                ClipUtils.copy(
                                contact.getContent(),
                                        ContactActivity.this);
                                msg("QQ已复制到剪切板\n"
                                        + contact.getContent());
                                break;
                            case 3:
                                ClipUtils.copy(
                                contact.getContent(),
                                        ContactActivity.this);
                                msg("邮箱已复制到剪切板\n"
                                        + contact.getContent());
                                break;

                            case 1:
                                // ACTION_CALL dials at once instead of opening the dialer, which
                                // needs the CALL_PHONE permission; without it the dialer opens.
                                // The number is fixed here, not taken from the contact.
                                i = new Intent(ContextCompat.checkSelfPermission(ContactActivity.this,
                                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                                        ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:"
                                        + "400-555-0100"));
                                startActivity(i);
                                break;


                            // Opens BrowserActivity with title and url extras instead of handing
                            // the link to another app.
                            case 4:
                                i = new Intent(ContactActivity.this,
                                        BrowserActivity.class);
                                i.putExtra("title", "示例平台");
                                i.putExtra("url",
                                        "http://www.sample-brand.example");
                                startActivity(i);
                                break;

                            default:
                                break;
                        }
                        v.setEnabled(true);
                    }
                });
                return contentView;
            }
        };
        adapter.setData(contacts);
        listSafety.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // As in CommentActivity, code 10000 is accepted silently and any other request code
            // only logs.
            case 10000:
                break;

            default:
                log("未知反馈");
                break;
        }

    }

    @Override
    public void initTb() {
        // Passes an empty string as the right-button text; no click handler is bound to that
        // button in this activity.
        setToolbar(R.layout.tb_ic_txt, R.string.title_brief, "");
    }

    /**
     * Holds a row's icon and text views; the constructor binds them with ButterKnife against the
     * inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_safety)
        ImageView ivSafety;
        @InjectView(R.id.tv_safety)
        TextView tvSafety;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
