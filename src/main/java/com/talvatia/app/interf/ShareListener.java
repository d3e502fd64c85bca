/*
 * Lets a share screen get the UMSocialService instance from the activity that hosts it.
 */
package com.talvatia.app.interf;

import com.umeng.socialize.controller.UMSocialService;

/**
 * An activity that hosts ShareFragment and supplies the share service.
 */
public interface ShareListener {
    UMSocialService getSocialService();
}
