/*
 * Stand-in for the older entry of Alibaba's UTDID device-id library (com.ut.device.UTDevice), which
 * the served push SDK's reporter looks up at start; no registry here serves it. It answers the same
 * install id as com.ta.utdid2.device.UTDevice.
 */
package com.ut.device;

import android.content.Context;

public class UTDevice {
    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }
}
