// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves here.
// Only the SDK's log switch; nothing reads it here.
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = true;
}
