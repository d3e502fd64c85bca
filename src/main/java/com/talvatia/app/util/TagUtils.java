/*
 * Holds string tag constants, each prefixed dg_, for code that refers to these tags by name.
 */
package com.talvatia.app.util;

public class TagUtils {

    public static final String TAG_SHARE = "dg_share";
    public static final String TAG_LINK_SHARE = "dg_link_share";
    public static final String TAG_CARD = "dg_card";
    public static final String TAG_AGREE = "dg_agree";

}
