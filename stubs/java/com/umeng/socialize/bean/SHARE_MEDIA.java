// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves here.
// The share targets the app's share dialog offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SMS, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
