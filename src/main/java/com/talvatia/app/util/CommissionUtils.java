/*
 * Caches the commission settings on the GoldApp instance, backed by the app preference
 * "commission" stored as JSON. getCommission reads the preference only while the cache is empty,
 * and saveCommission updates cache and preference together.
 */
package com.talvatia.app.util;

import com.talvatia.app.GoldApp;
import com.talvatia.app.table.Commission;

public class CommissionUtils {
    public static Commission getCommission() {
        if (GoldApp.getInstance().commission == null) {
            String json = (String) SpUtils.getAppPref("commission", "");
            if (!DataUtils.isEmptyValue(json)) {
                Commission c = GsonUtils.fromJson(json, Commission.class);
                if (c != null) {
                    GoldApp.getInstance().commission = c;
                }
            }
        }
        if (GoldApp.getInstance().commission == null) {
            // Nothing is cached, so a fresh default Commission is returned on each call and the
            // preference is read again next time.
            return new Commission();
        } else {
            return GoldApp.getInstance().commission;
        }
    }

    public static void saveCommission(String json) {
        Commission c = GsonUtils.fromJson(json, Commission.class);
        // JSON that parses to null changes neither the cache nor the stored preference.
        if (c != null) {
            GoldApp.getInstance().commission = c;
            SpUtils.putAppPref("commission", json);
        }
    }
}
