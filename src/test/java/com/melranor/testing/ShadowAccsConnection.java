package com.melranor.testing;

import android.content.ComponentName;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The push SDK (UMeng's ACCS channel) hands its messages to its own service through a bound Messenger,
 * from a thread the app's start-up tasks begin. On a phone that service answers the bind; Robolectric
 * answers every bind no test named a service for with a null component and binder, which the SDK's
 * connection dereferences on the main looper of whichever test idles next. The connection here takes
 * that answer as a service that is not there.
 */
@Implements(className = "com.taobao.accs.a.b", isInAndroidSdk = false)
public class ShadowAccsConnection {

    @Implementation
    protected void onServiceConnected(ComponentName name, IBinder service) {
    }
}
