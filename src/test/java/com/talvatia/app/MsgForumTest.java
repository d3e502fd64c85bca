/*
 * Exercises the message center, message detail, the forum shown in BrowserActivity, and the
 * contact, safety and test screens, each as a user would. Forum checks fetch the same pages the
 * WebView would load through the app's Volley queue, sending the cookies the CookieManager holds.
 * They then pick ids and jtx links out of the HTML with regexes and feed those links to the
 * WebView's client, or call the "jtx" JavaScript bridge by reflection. Screens the browser starts
 * for a result are driven by startForResult and then finishAndReturn. The two share the started
 * field, so they must run in that order.
 */
package com.talvatia.app;

import static com.talvatia.app.TestSupport.PASSWORD;
import static com.talvatia.app.TestSupport.awaitBroadcast;
import static com.talvatia.app.TestSupport.click;
import static com.talvatia.app.TestSupport.newLoggedInUser;
import static com.talvatia.app.TestSupport.newRegisteredUser;
import static com.talvatia.app.TestSupport.returnResult;
import static com.talvatia.app.TestSupport.shownTexts;
import static com.talvatia.app.TestSupport.startActivity;
import static com.talvatia.app.TestSupport.waitFor;
import static com.talvatia.app.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvatia.app.browser.BrowserActivity;
import com.talvatia.app.data.MsgDao;
import com.talvatia.app.service.DataCenter;
import com.talvatia.app.service.JGet;
import com.talvatia.app.util.ApiUtils;
import com.talvatia.app.util.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Message center and detail, the forum browser with its post and comment screens, the info screens. */
@RunWith(RobolectricTestRunner.class)
public class MsgForumTest {

    /**
     * The Robolectric application, cast to reach the session id and current user.
     */
    private final GoldApp app = (GoldApp) RuntimeEnvironment.getApplication();

    @Test
    public void noticesShowAndThePersonalPageAsksForALogin() {
        String mobile = newRegisteredUser();
        // The "tab" extra picks the pager page the center opens on, 0 here and 1 in the next test.
        MsgCenterActivity center = startActivity(new Intent(app, MsgCenterActivity.class).putExtra("tab", 0));
        waitFor(() -> row(center, "平台上线公告") != null);
        assertNotNull(row(center, "提现手续费说明"));
        // Listing notices needs no login, so no error toast may appear.
        assertEquals(0, ShadowToast.shownToastCount());

        // The first child of the tab strip holds the tab views, so child 1 is the personal tab.
        ViewGroup tabs = (ViewGroup) center.pstsMain.getChildAt(0);
        tabs.getChildAt(1).performClick();
        ShadowActivity.IntentForResult login = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login is started for a result, with a "from" extra of 1004, and the pager stays on
        // page 0 until the result comes back.
        assertEquals(1004, login.intent.getIntExtra("from", 0));
        assertEquals(0, center.vpMain.getCurrentItem());

        // Logged in from there, the personal page lists the user's own messages.
        LoginActivity screen = startActivity(login.intent);
        screen.etMobile.setText(mobile);
        screen.etPwd.setText(PASSWORD);
        click(screen.btnMain);
        waitFor(screen::isFinishing);
        // Delivering the login's result back is what moves the pager to the personal page.
        returnResult(center, login.intent, screen);
        assertEquals(1, center.vpMain.getCurrentItem());
        waitFor(() -> row(center, "欢迎注册") != null);
    }

    @Test
    public void aPersonalMessageIsMarkedReadAndOpens() {
        long uid = loggedInUserId();
        MsgCenterActivity center = startActivity(new Intent(app, MsgCenterActivity.class).putExtra("tab", 1));
        waitFor(() -> row(center, "欢迎注册") != null);
        // Clicking the row marks the message read locally first and then starts the detail screen
        // with its id.
        row(center, "欢迎注册").performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), open.getComponent().getClassName());
        long id = open.getLongExtra("msgid", 0);
        assertTrue(new MsgDao().getById(id).isRead());
        // The server learns of the read state asynchronously, so the first 20 messages are polled
        // until the entry with this id reports read.
        waitFor(() -> {
            for (JsonElement m : JsonParser.parseString(apiAnswer(ApiUtils.getMsgListQuery(uid, 20, 0)))
                    .getAsJsonObject().getAsJsonArray("data")) {
                if (m.getAsJsonObject().get("id").getAsLong() == id) {
                    return m.getAsJsonObject().get("read").getAsBoolean();
                }
            }
            return false;
        });
        MsgDetailActivity detail = startActivity(open);
        assertEquals("欢迎注册", detail.tvTitle.getText().toString());
        // The detail body is loaded as HTML data, so the check looks in the last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(detail.wvContent).getLastLoadDataWithBaseURL().data
                .contains("欢迎您注册成为平台用户"));
    }

    @Test
    public void theForumOpensWithTheUserAndItsFavouriteAndNicknameLinksReachTheStandIn() {
        long uid = loggedInUserId();
        // The uid keeps the title unique, so the regex below finds this post only.
        String title = "收藏测试" + uid;
        assertEquals(DataCenter.RESULT_SUCCESS, awaitBroadcast("bbs_post",
                () -> DataCenter.submitPost(1, title, "正文")).getStringExtra("ret"));
        ActivityController<BrowserActivity> controller = openForum();
        WebView web = controller.get().findViewById(R.id.content_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The list url carries the current user's id, and the session id is set as a PHPSESSID
        // cookie for it before loading.
        assertEquals(ApiUtils.getBaseUrl() + "/bbs/list?userid=" + uid, url);
        assertTrue(CookieManager.getInstance().getCookie(url).contains("PHPSESSID=" + app.getSessionId()));

        String page = page(url);
        // The post's id is read from its element id, which sits just before its title in the
        // page's HTML.
        String postId = find(page, "id='post-(\\d+)'><h4>" + title + "<");
        // The favourite link is not loaded; the client intercepts it and adds the favourite.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                find(page, "'(http://jtx\\.addfav/" + postId + ")'"));
        // The home page lists favourites under their own heading; it is polled until this post
        // appears there.
        waitFor(() -> page(ApiUtils.getBaseUrl() + "/bbs/home")
                .contains("我的收藏</h3><div class='post' id='post-" + postId));
        waitForToast("收藏成功");

        // The nickname link opens a dialog rather than a page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, find(page, "'(http://jtx\\.setusername)'"));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_nickname);
        name.setText("昵 称!");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // A nickname with a space and "!" is refused with an error on the field, and the dialog
        // stays open.
        assertEquals("昵称格式错误，请重新输入", String.valueOf(name.getError()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name.setText("昵称" + uid);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("设置昵称成功");
        // After a valid nickname, the page the WebView last loaded shows it as the current user.
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("当前用户：昵称" + uid));
    }

    @Test
    public void aPostAndACommentShowOnTheForumAfterTheReload() throws Exception {
        long uid = loggedInUserId();
        ActivityController<BrowserActivity> controller = openForum();
        WebView web = controller.get().findViewById(R.id.content_view);
        String url = shadowOf(web).getLastLoadedUrl();

        // the post button calls window.jtx.addpost(cata)
        int cata = Integer.parseInt(find(page(url), "window\\.jtx\\.addpost\\((\\d+)\\)"));
        Object jtx = shadowOf(web).getJavascriptInterface("jtx");
        Method addpost = jtx.getClass().getMethod("addpost", int.class);
        // Needed to invoke a public method through reflection when its declaring class is not
        // public.
        addpost.setAccessible(true);
        addpost.invoke(jtx, cata);
        String title = "帖子" + uid;
        // Calling addpost on the bridge starts PostActivity for a result; the helper checks the
        // type and pauses the browser.
        PostActivity post = (PostActivity) startForResult(controller, PostActivity.class);
        post.etTitle.setText(title);
        post.etContent.setText("第一帖");
        // The right toolbar button submits the post.
        post.btnTbRight.performClick();
        finishAndReturn(controller, post);
        // Returning RESULT_OK makes the browser reload the same list url, which now holds the new
        // post.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String page = page(url);
        String postId = find(page, "id='post-(\\d+)'><h4>" + title + "<");

        // The comment link carries the post id and a trailing 0.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                find(page, "'(http://jtx\\.addcomment/" + postId + "/0)'"));
        CommentActivity comment = (CommentActivity) startForResult(controller, CommentActivity.class);
        comment.etContent.setText("评论" + uid);
        comment.btnTbRight.performClick();
        finishAndReturn(controller, comment);
        // The reloaded page shows the comment's text after a full-width colon.
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("：评论" + uid + " <span"));

        // A page on another host, reached by a link, can start nothing through the links or the bridge.
        String other = "https://other.example/";
        // The client takes over the load of a link to another host and loads that url itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        // Tells the client that the other host's page has started, as a real load would.
        shadowOf(web).getWebViewClient().onPageStarted(web, other, null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://jtx.addpost/" + cata);
        addpost.invoke(jtx, cata);
        // Neither the jtx link nor the bridge call has started any activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void contactRowsCopyToTheClipboardOrOpenTheBrowser() {
        ContactActivity contact = startActivity(new Intent(app, ContactActivity.class));
        // Clicking the first contact row copies the number after the colon and toasts it.
        row(contact, "客服QQ：800000000").performClick();
        ClipboardManager clip = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ已复制到剪切板\n800000000", ShadowToast.getTextOfLatestToast());

        row(contact, "官方网站：www.sample-brand.example").performClick();
        Intent browser = shadowOf(contact).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://www.sample-brand.example", browser.getStringExtra("url"));

        // Without the call permission the hotline opens the dialer.
        row(contact, "客服热线：400-555-0100").performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(contact).getNextStartedActivity().getAction());
    }

    @Test
    public void safetyListsItsItems() {
        SafetyActivity safety = startActivity(new Intent(app, SafetyActivity.class));
        List<String> texts = shownTexts(safety.listSafety);
        // Six safety items, checked by the first and the last.
        assertEquals(6, texts.size());
        assertEquals("银行级数据加密传输", texts.get(0));
        assertEquals("短信验证码校验", texts.get(5));
    }

    @Test
    public void testScreenOpensAndItsPullToRefreshRuns() {
        TestActivity test = startActivity(new Intent(app, TestActivity.class));
        assertTrue(shownTexts(test.getWindow().getDecorView()).contains("aaa"));
        SwipeRefreshLayout swipe = test.srlCard;
        long t = SystemClock.uptimeMillis();
        // One DOWN near the top, 25 MOVEs from y=30 to y=990 in steps of 40, then UP at 1000: a
        // pull long enough to pass the refresh threshold.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 1000; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        // the pull starts the refresh; Robolectric draws no frames, so the spinner's end (which
        // calls the listener, a debug log) does not come
        assertTrue(swipe.isRefreshing());
    }

    // ---------------------------------------------------------------- helpers

    /** A new user, registered and logged in through DataCenter; its id. */
    private long loggedInUserId() {
        // newLoggedInUser makes the new user the app's current user, so its id is read from the
        // app.
        newLoggedInUser();
        return app.getCurrentUserId();
    }

    /** The forum as the home toolbar opens it. */
    private ActivityController<BrowserActivity> openForum() {
        Intent intent = new Intent(app, BrowserActivity.class)
                .putExtra("url", ApiUtils.getBbsListUrl(app.getCurrentUserId())).putExtra("title", "金投吧");
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        WebView web = controller.get().findViewById(R.id.content_view);
        // The shadow WebView runs no page load, so the client is told by hand that the list page
        // started.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        return controller;
    }

    /**
     * Set by startForResult and read by finishAndReturn to return the result for the same intent.
     */
    private ShadowActivity.IntentForResult started;

    /** Starts the screen the browser asked for, with the browser paused behind it. */
    private Activity startForResult(ActivityController<BrowserActivity> browser, Class<? extends Activity> type) {
        // Takes and consumes the browser's latest start for a result, so each call sees only the
        // next one.
        started = shadowOf(browser.get()).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // The browser is paused while the child screen runs and resumed in finishAndReturn,
        // matching a real activity stack.
        browser.pause();
        return startActivity(started.intent);
    }

    /** Waits for the screen to finish and hands its result back to the browser. */
    private void finishAndReturn(ActivityController<BrowserActivity> browser, Activity screen) {
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result goes back to the browser under the request of the intent it started.
        returnResult(browser.get(), started.intent, screen);
        browser.resume();
    }

    /** The row (child of a list) that shows this text, or null. */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View view, String text) {
        // Only an exact match of the whole text counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            // Climbs from the matching text to the item view directly inside the list, which is
            // the view that takes the click.
            while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AbsListView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Fails the test, with the regex as its message, when nothing matches; otherwise returns
        // the first match's first group.
        assertTrue(regex, m.find());
        return m.group(1);
    }

    /** A stand-in API answer, fetched through the app's Volley queue with the session's headers. */
    private static String apiAnswer(String url) {
        // A one-element array, because the lambda can only set the answer through an effectively
        // final reference.
        Object[] answer = {null};
        JGet request = new JGet(url, response -> answer[0] = response);
        // With caching off, every call reaches the server, so polling in a waitFor loop sees new
        // state.
        request.setShouldCache(false);
        NetUtils.getRequestQueue().add(request);
        waitFor(() -> answer[0] != null);
        return answer[0].toString();
    }

    /** A forum page as the WebView loads it: with the cookies the CookieManager holds for it. */
    private static String page(String url) {
        // The cookie is read once, when the call is made, so a cookie set later is not sent.
        String cookie = CookieManager.getInstance().getCookie(url);
        String[] page = {null};
        Request<String> request = new StringRequest(url, response -> page[0] = response, null) {
            @Override
            public Map<String, String> getHeaders() {
                // Without a cookie for the url, no Cookie header is sent at all.
                return cookie == null ? Collections.<String, String>emptyMap()
                        : Collections.singletonMap("Cookie", cookie);
            }
        };
        // With caching off, repeated fetches of the same url, as in the wait for the favourite,
        // see the server's latest page.
        request.setShouldCache(false);
        NetUtils.getRequestQueue().add(request);
        waitFor(() -> page[0] != null);
        return page[0];
    }
}
