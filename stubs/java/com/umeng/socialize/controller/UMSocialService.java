// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves here.
// A plain share service: it keeps the share text and shares nowhere; postShare reports onStart,
// then onComplete with status 200.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
    private final SocializeEntity entity = new SocializeEntity();
    private String shareContent = "";

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void postShare(Activity activity, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart();
        listener.onComplete(media, 200, entity);
    }
}
