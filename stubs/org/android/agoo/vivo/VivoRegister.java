// Stand-in for the Umeng push vivo channel (org.android.agoo, not served): the vendor's push service is part
// of its phones, so there is no channel to register here.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
