/*
 * Plug-in point HybridManager uses to ask for runtime permissions. The result comes back through
 * onGranted or onDenied.
 */
package hybrid.web;

import androidx.fragment.app.FragmentActivity;

public interface PermissionRequester {

    void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions);

    /**
     * 支持权限请求结果回调.
     */
    interface PermissionCallback {

        /**
         * 请求成功.
         */
        void onGranted();

        /**
         * 请求失败.
         */
        void onDenied();

    }
}
