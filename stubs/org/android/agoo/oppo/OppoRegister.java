// Stand-in for the Umeng push OPPO channel (org.android.agoo, not served): the vendor's push service is part
// of its phones, so there is no channel to register here.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
