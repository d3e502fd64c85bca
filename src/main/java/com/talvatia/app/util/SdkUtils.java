/*
 * Maps share-menu labels to Umeng SHARE_MEDIA targets and sets the text a UMSocialService shares,
 * built from the title and url in a screen's argument Bundle.
 */
package com.talvatia.app.util;

import android.app.Activity;
import android.os.Bundle;

import com.talvatia.app.R;
import com.talvatia.app.bus.Extras;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng share setup.
 */
public class SdkUtils {

    /**
     * Keyed by the labels of R.array.share_texts.
     */
    public static Map<String, SHARE_MEDIA> getShareMediaMap() {
        // A new map on each call; a label with no entry gets null from get, which share treats as
        // nothing to do.
        Map<String, SHARE_MEDIA> map = new HashMap<String, SHARE_MEDIA>();
        map.put("短信", SHARE_MEDIA.SMS);
        map.put("微信", SHARE_MEDIA.WEIXIN);
        map.put("新浪微博", SHARE_MEDIA.SINA);
        map.put("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        map.put("QQ", SHARE_MEDIA.QQ);
        map.put("QQ空间", SHARE_MEDIA.QZONE);
        return map;
    }

    /**
     * Puts the share text on the service before it posts to media: the "title" argument (the
     * app name when there is none), then the "url" argument when there is one. A null media or
     * service does nothing.
     */
    public static void share(SHARE_MEDIA media, UMSocialService service, Bundle args, Activity activity) {
        if (media == null || service == null) {
            return;
        }
        String title = args == null ? null : args.getString(Extras.TITLE);
        String url = args == null ? null : args.getString(Extras.URL);
        // activity is read only when the title is missing or empty. Example: no title and url "u"
        // give the app name, a space and "u".
        String text = DataUtils.isEmptyValue(title) ? activity.getString(R.string.app_name) : title;
        if (!DataUtils.isEmptyValue(url)) {
            text = text + " " + url;
        }
        // Only the content is set; media is checked for null but not otherwise used here.
        service.setShareContent(text);
    }
}
