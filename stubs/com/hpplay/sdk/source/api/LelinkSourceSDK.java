// Stand-in for the Lebo cast SDK (com.hpplay.sdk, a vendor AAR, not served). Casting needs the vendor's
// service and a receiver on the network, neither of which is here: the SDK binds, a search answers
// success with no receivers, a mirror request ends in an error, and options are only kept.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK instance = new LelinkSourceSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Object> options = new HashMap<>();
    private IBindSdkListener bindListener;
    private IBrowseListener browseListener;
    private INewPlayerListener playerListener;

    public static LelinkSourceSDK getInstance() {
        return instance;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindListener = listener;
        return this;
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
        return this;
    }

    public LelinkSourceSDK setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        return this;
    }

    public void bindSdk() {
        IBindSdkListener listener = bindListener;
        if (listener != null) handler.post(() -> listener.onBindCallback(true));
    }

    public void setOverlayPermission(int permission) {
        options.put(-1, permission);
    }

    public void setOption(int option, Object... values) {
        options.put(option, values.length == 1 ? values[0] : values);
    }

    /** The value last set for the option, or null. */
    public Object getOption(int option) {
        return options.get(option);
    }

    public void setPermissionMode(int mode, String uid) {
        options.put(-2, mode);
    }

    public void startBrowse(boolean lelink, boolean dlna) {
        IBrowseListener listener = browseListener;
        if (listener != null) {
            handler.post(() -> listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>()));
        }
    }

    public void stopBrowse() {
    }

    public void connect(LelinkServiceInfo info) {
    }

    public void disconnect(LelinkServiceInfo info) {
    }

    public void startMirror(LelinkPlayerInfo info) {
        INewPlayerListener listener = playerListener;
        if (listener != null) {
            CastBean bean = new CastBean();
            bean.errorInfo = "no cast receiver";
            handler.post(() -> listener.onError(bean, -1, 0));
        }
    }

    public void stopPlay() {
    }

    public boolean isMirroring() {
        return false;
    }
}
