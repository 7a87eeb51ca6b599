// Stand-in for the Umeng push Xiaomi channel (org.android.agoo, not served): the vendor's push service is part
// of its phones, so there is no channel to register here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
