// Stand-in for the Umeng push Huawei channel (org.android.agoo, not served): the vendor's push service is part
// of its phones, so there is no channel to register here.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
