/*
 * Shows a WebView with either a remote URL or HTML text passed in the intent, and lets pages on
 * known hosts start app actions such as a new post, a comment, a favourite or a nickname change.
 * It handles these actions two ways: links whose host contains a jtx command are caught in
 * shouldOverrideUrlLoading, and a JavaScript bridge named "jtx" exposes matching methods. Both
 * paths first check ownPage, which is recomputed each time a page starts loading. When the post or
 * comment screens return OK, or a broadcast reports success, the current page reloads.
 */
package com.talvatia.app.browser;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talvatia.app.BaseActivity;
import com.talvatia.app.CommentActivity;
import com.talvatia.app.GoldApp;
import com.talvatia.app.PostActivity;
import com.talvatia.app.R;
import com.talvatia.app.dialog.CustomDialog;
import com.talvatia.app.interf.SimpleChromeClient;
import com.talvatia.app.interf.SimpleSwipListener;
import com.talvatia.app.interf.SimpleWebClient;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.util.ActionUtils;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.DataUtils;
import com.talvatia.app.util.FragmentUtils;
import com.talvatia.app.util.StringUtils;
import com.talvatia.app.util.SystemUtils;
import com.talvatia.app.util.ValiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;

public class BrowserActivity extends BaseActivity {
	@Optional
	@InjectView(R.id.txt_tb_mid)
	TextView txtTbMid;
	@Optional
	@InjectView(R.id.btn_tb_left)
	TextView btnTbLeft;
	/**
	 * The button is disabled while the step runs. If the WebView had history, the button is
	 * enabled again right away. If the activity finishes instead, the button stays disabled until
	 * onResume.
	 */
	@OnClick(R.id.btn_tb_left)
	public void goBack(View v) {
		v.setEnabled(false);
		if (contentView.canGoBack()) {
			contentView.goBack();
			v.setEnabled(true);
		} else {
			finish();
		}
	}
	@Optional
	@InjectView(R.id.btn_tb_right)
	TextView btnTbRight;
	/**
	 * Opens the forum home page for the current user, with a userid query added by dealUrl.
	 */
	@OnClick(R.id.iv_tb_right)
	public void toInfo(View v) {
		contentView.loadUrl(dealUrl(ApiUtils.getBbsHomeUrl(GoldApp.getInstance()
				.getCurrentUserId())));
	}

	@Optional
	@InjectView(R.id.iv_tb_right)
	ImageView ivTbRight;
	@InjectView(R.id.content_view)
	WebView contentView;
	@InjectView(R.id.pro)
	ProgressBar pro;
	@InjectView(R.id.swipe_main)
	SwipeRefreshLayout swiper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		// Views must be bound before initStage, because initStage uses swiper, contentView, pro
		// and ivTbRight.
		ButterKnife.inject(this);
		initStage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Undoes the disable that goBack applies, for a return to this activity after it went
		// elsewhere.
		btnTbLeft.setEnabled(true);
	}

	@Override
	public void initStage() {
		super.initStage();
		// Pull-to-refresh resets the progress bar, then reloads the intent's HTML in local mode or
		// the current URL otherwise.
		swiper.setOnRefreshListener(new SimpleSwipListener(swiper) {

			@Override
			public void onRefresh() {
				BrowserActivity.this.pro.setProgress(0);
				if(getIntent().getBooleanExtra("local", false)){
					contentView.loadDataWithBaseURL("about:blank", 
							getIntent().getStringExtra("text") != null ? getIntent().getStringExtra("text") : "",
							 "text/html", "utf-8", null);
				}else{
					contentView.loadUrl(contentView.getUrl());
				}
			}
		});
		SystemUtils.setupWebView(contentView);
		pro.setProgress(0);
		contentView.setWebChromeClient(new SimpleChromeClient(pro, txtTbMid));
		// Every path through this method returns true, so no link is handed to another app.
		// Command hosts are consumed here, and all other URLs, including ones that fail to parse,
		// are loaded in this WebView.
		contentView.setWebViewClient(new SimpleWebClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Hosts beginning with "jtx." are app commands rather than pages
				try {
					URL mURL = new URL(url);
					String host = mURL.getHost();
					String path = mURL.getPath();
					// An empty path becomes "/", so the later substring(1) calls get an empty
					// string instead of failing.
					if (DataUtils.isEmptyValue(path)) {
						path = "/";
					}
					// A page from another host gets no app commands
					if (host.indexOf("jtx.") >= 0 && !ownPage) {
						return true;
					}
					if (host.indexOf("jtx.addpost") >= 0) {
						// A path such as "/3" gives category 3.
						int cata = StringUtils.parseIntSafe(path
								.substring(1));
						// Request code 10022 makes onActivityResult reload the page when the post
						// screen returns OK.
						startActivityForResult(new Intent(BrowserActivity.this,
								PostActivity.class).putExtra("cata", cata),
								10022);
						return true;
					} else if (host.indexOf("jtx.addcomment") >= 0) {
						// Only paths with at least two slashes qualify. For example, "/12/5" gives
						// post 12 and comment 5, "/12/" gives post 12 and comment 0, and "/12" is
						// consumed without action.
						if (path.lastIndexOf("/") != path.indexOf("/")) {
							long pId = StringUtils.parseLongSafe(path
									.substring(1, path.lastIndexOf("/")));
							long cId = path.lastIndexOf("/") < path.length() - 1 ? StringUtils
									.parseLongSafe(path
											.substring(path.lastIndexOf("/") + 1))
									: 0;
							// A zero post id starts nothing; the link is still consumed.
							if (pId != 0l) {
								startActivityForResult(new Intent(
										BrowserActivity.this, CommentActivity.class)
										.putExtra("postid", pId).putExtra("commid",
												cId), 10023);
								return true;
							}
						}
						return true;
					} else if (host.indexOf("jtx.addfav") >= 0) {
						// A path such as "/42" adds post 42 to favourites.
						long pId = StringUtils.parseLongSafe(path
								.substring(1));
						if (pId != 0l) {
							if (DataCenter.addFav(pId)) {
								msg("收藏成功");
							}
							return true;
						}
						return true;
					} else if (host.indexOf("jtx.setusername") >= 0) {
						// The nickname dialog only closes on confirm once the text is non-empty
						// and passes ValiUtils.isInvalidName; otherwise an error is set on the
						// field.
						View nicknameView = getLayoutInflater().inflate(R.layout.dgc_nickname, new FrameLayout(
								BrowserActivity.this), false);
						final EditText etNickname = (EditText)nicknameView.findViewById(R.id.et_nickname);
						
						CustomDialog.Builder builder = new CustomDialog.Builder(BrowserActivity.this)
							.setTitle("设置昵称")
							.setCustomView(nicknameView)
							.setCancelButton(R.string.cancel, new  DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mDialog.dismiss();
								}
							})
							.setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									String nic = etNickname.getText().toString().trim();
									if(TextUtils.isEmpty(nic) || ValiUtils.isInvalidName(nic)){
										etNickname.setError("昵称格式错误，请重新输入");
									}else{
										mDialog.dismiss();
										if(DataCenter.setNickname(nic)){
											mDialog.dismiss();
											msg("设置昵称成功");
											contentView.loadUrl(contentView.getUrl());
										}
									}
								}
							});
						// Kept in mDialog so the buttons, setNicknameB and onDestroy can dismiss
						// it.
						mDialog = builder.create();
						mDialog.show();
						return true;
					}
				} catch (MalformedURLException e) { 
				}
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(final WebView view, final String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				log("now page is" + url);
				// Recomputed on each page start. It is volatile because bridge methods read it off
				// the UI thread.
				ownPage = isOwnPage(url);
				// The avatar button shows only for logged-in users on URLs containing "bbs",
				// except helplist and bbs/home pages, and never when the hideavatar extra is set.
				if (!hideAvatar && url != null && url.indexOf("bbs") >= 0
						&& url.indexOf("helplist") < 0
						&& GoldApp.getInstance().isLoggedIn()
						&& url.indexOf("bbs/home") < 0) {
					ivTbRight.setVisibility(View.VISIBLE);
				} else {
					ivTbRight.setVisibility(View.GONE);
				}
			}
		});
		// The bridge is registered before the first load below, so the first page can already
		// reach it.
		addInterface(contentView);
		String url = getIntent().getStringExtra("url");
		hideAvatar = getIntent().getBooleanExtra("hideavatar", false);
		if(getIntent().getBooleanExtra("local", false)){
			contentView.loadDataWithBaseURL("about:blank", 
					DataUtils.toSafeString(getIntent().getStringExtra("text")),
					 "text/html", "utf-8", null);
		}else{
			contentView.loadUrl(dealUrl(url));
		}
		// Applies the same avatar rule to the starting URL before any page has started loading.
		if (!hideAvatar && url != null && url.indexOf("bbs") >= 0
				&& url.indexOf("helplist") < 0
				&& GoldApp.getInstance().isLoggedIn()
				&& url.indexOf("bbs/home") < 0) {
			ivTbRight.setVisibility(View.VISIBLE);
		} else {
			ivTbRight.setVisibility(View.GONE);
		}
	}
	CustomDialog mDialog;
	boolean hideAvatar = false;
	/**
	 * True while the page shown is on the app's server or on the host of the page it was opened
	 * with; only such a page may use the jtx links and the jtx bridge.
	 */
	volatile boolean ownPage = false;

	/**
	 * Compares the URL's host with the host of ApiUtils.getBaseUrl() and with the host of the
	 * intent's url extra. A URL that cannot be parsed counts as foreign.
	 */
	private boolean isOwnPage(String url) {
		try {
			String host = new URL(url).getHost();
			return host.equals(new URL(ApiUtils.getBaseUrl()).getHost())
					|| host.equals(new URL(getIntent().getStringExtra("url")).getHost());
		} catch (MalformedURLException e) {
			return false;
		}
	}
	
	private String dealUrl(String url){
		if (url.indexOf("userid") < 0) {
			if (url.indexOf("?") >= 0) {
				url += "&";
			} else {
				url += "?";
			}
			url = GoldApp.getInstance().isLoggedIn() ? url
					+ "userid=" + GoldApp.getInstance().getCurrentUserId()
					: url + "userid=" + "0";
		}
		return url;
	}

	@SuppressLint({ "JavascriptInterface", "AddJavascriptInterface" })
	private void addInterface(final WebView webView) {
		// Every bridge method returns at once unless ownPage is true, matching the check on jtx
		// links.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void test(final String name, final String data) {
				if (!ownPage) {
					return;
				}
				// Parsing data only decides whether the share dialog opens. The shared link is
				// always the intent's url extra, and a parse failure is logged.
				new Handler().post(new Runnable(){
					
					@Override
					public void run() {
						try {
							// Only continues when the payload is valid JSON
							new JSONObject(data);
							// Dialogs must be shown on the UI thread.
							runOnUiThread(new Runnable(){
								
								@Override
								public void run() {
									FragmentUtils.showLinkShareDialog(BrowserActivity.this, DataUtils.toSafeString(getIntent().getStringExtra("url")));
								}
							});
						} catch (JSONException e) {
							SystemUtils.logException(e);
						}
					}
				});
			}

			@JavascriptInterface
			public void addpost(int cata) {
				if (!ownPage) {
					return;
				}
				// Uses the same request codes as the link path, so onActivityResult treats both
				// alike.
				startActivityForResult(new Intent(BrowserActivity.this,
						PostActivity.class).putExtra("cata", cata), 10022);
			}

			@JavascriptInterface
			public void addfav(long pId) {
				if (!ownPage) {
					return;
				}
				if (DataCenter.addFav(pId)) {
					msg("收藏成功");
				}
			}

			@JavascriptInterface
			public void addComment(long pId, long cId) {
				if (!ownPage) {
					return;
				}
				startActivityForResult(new Intent(BrowserActivity.this,
						CommentActivity.class).putExtra("postid", pId)
						.putExtra("commid", cId), 10023);
			}

			@JavascriptInterface
			public void setusername(long pId) {
				if (!ownPage) {
					return;
				}
				View nicknameView = getLayoutInflater().inflate(R.layout.dgc_nickname, new FrameLayout(
						BrowserActivity.this), false);
				final EditText etNickname = (EditText)nicknameView.findViewById(R.id.et_nickname);
				
				CustomDialog.Builder builder = new CustomDialog.Builder(BrowserActivity.this)
					.setTitle("设置昵称")
					.setCustomView(nicknameView)
					.setCancelButton(R.string.cancel, new  DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.dismiss();
						}
					})
					.setConfirmButton(R.string.ok, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// This path only requires a non-empty nickname. Unlike the link path,
							// it does not run ValiUtils.isInvalidName.
							mDialog.dismiss();
							String nic = etNickname.getText().toString().trim();
							if(TextUtils.isEmpty(nic)){
								msg("昵称不能为空");
							}else{
								if(DataCenter.setNickname(nic)){
									mDialog.dismiss();
									msg("设置昵称成功");
									webView.loadUrl(webView.getUrl());
								}
							}
						}
					});
				mDialog = builder.create();
				mDialog.show();
			}

		}, "jtx");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For either request code, an OK result reloads the current page so it shows the new post
		// or comment.
		switch (requestCode) {
		case 10022:
			if (resultCode == RESULT_OK) {
				data.getIntExtra("postid", -1);
				contentView.loadUrl(contentView.getUrl());
			}
			break;
		case 10023:
			if (resultCode == RESULT_OK) {
				data.getIntExtra("postid", -1);
				contentView.loadUrl(contentView.getUrl());
			}
			break;
		default:
			log("未知反馈");
			break;
		}
	}

	@Override
	public void initTb() {
		// A missing title extra becomes a safe string through DataUtils.toSafeString.
		setToolbar(R.layout.tb_browser, DataUtils.toSafeString(getIntent()
				.getStringExtra("title")), "");
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and only closes the activity when there is none.
		if (contentView.canGoBack()) {
			contentView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void regCasts() {
		super.regCasts();
		// The three receivers are registered under forum action constants. unregCasts must remove
		// these same instances.
		SystemUtils.registerReceiverCompat(addFavB, ActionUtils.BBS_ADDFAV,
				this);
		SystemUtils.registerReceiverCompat(addPostB, ActionUtils.BBS_POST, this);
		SystemUtils.registerReceiverCompat(setNicknameB, ActionUtils.BBS_SET_NICKNAME, this);
	}

	@Override
	public void unregCasts() {
		super.unregCasts();
		SystemUtils.unregisterReceiverCompat(addFavB, this);
		SystemUtils.unregisterReceiverCompat(addPostB, this);
		SystemUtils.unregisterReceiverCompat(setNicknameB, this);
	}

	/**
	 * On success it shows a message and reloads the page. On failure it shows the message carried
	 * by the intent.
	 */
	private final BroadcastReceiver addFavB = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (isSuccess(intent)) {
				msg("收藏成功");
				contentView.loadUrl(contentView.getUrl());
			} else {
				msg(getMsg(intent));
			}
		}
	};
	private final BroadcastReceiver addPostB = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (isSuccess(intent)) {
				msg("发布成功");
			} else {
				msg(getMsg(intent));
			}
		}
	};
	/**
	 * On success it also dismisses the nickname dialog stored in mDialog before reloading.
	 */
	private final BroadcastReceiver setNicknameB = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isSuccess(intent)) {
				msg("设置昵称成功");
				mDialog.dismiss();
				contentView.loadUrl(contentView.getUrl());
			} else {
				msg(getMsg(intent));
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any open dialog together with the activity.
		SystemUtils.dismissDialog(mDialog);
	}
}
