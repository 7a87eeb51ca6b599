/*
 * Stand-in for Alibaba's UTDID device-id library (com.ta.utdid2.device.UTDevice), which the served
 * Umeng push SDK calls (enable/disable, its channel and reports) and no registry here serves. It gives
 * one id for this install, made on first use and kept in the app's own storage.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
    private static final String STORE = "utdid";
    private static final String KEY = "utdid";

    // Synchronized: the SDK asks from its own threads too, and the first id made must be the one kept.
    public static synchronized String getUtdid(Context context) {
        SharedPreferences store = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        String id = store.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
