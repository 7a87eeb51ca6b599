// Stand-in for EasyBLE (cn.wandersnail:easyble-x, not served): its log, written to logcat while enabled.
package cn.wandersnail.ble;

import android.util.Log;

public class Logger {
    public static final int TYPE_GENERAL = 0;
    public static final int TYPE_SCAN_STATE = 1;
    public static final int TYPE_CONNECTION_STATE = 2;

    volatile boolean enabled;

    public void log(int priority, int type, String msg) {
        if (enabled) {
            Log.println(priority, "EasyBLE", "[" + type + "] " + msg);
        }
    }
}
