// Stand-in for the QQ SDK (com.tencent.tauth, not served): QQ login and share are an outside service. The app
// only declares that the user granted the SDK's permissions.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
