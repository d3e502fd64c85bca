/*
 * TYPE_NOTICE (0) and TYPE_PERSONAL (1) index the labels in MSG_TYPE_NAMES.
 */
package com.talvatia.app.util;

public class MsgUtils
{
    public static final String MSG_TYPE_NAMES[] = {
            "平台公告", "个人消息"
    };
    public static final int TYPE_NOTICE = 0;
    public static final int TYPE_PERSONAL = 1;

    public MsgUtils()
    {
    }
}
