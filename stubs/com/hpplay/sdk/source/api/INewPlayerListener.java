// Stand-in for the Lebo cast SDK (not served): events of a cast in progress.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

public interface INewPlayerListener {
    void onStart(CastBean bean);

    void onStop(CastBean bean);

    void onPause(CastBean bean);

    void onError(CastBean bean, int what, int extra);

    void onInfo(CastBean bean, int what, int extra);

    void onInfo(CastBean bean, int what, String data);

    void onSeekComplete(CastBean bean, int position);

    void onPositionUpdate(CastBean bean, long duration, long position);

    void onCompletion(CastBean bean, int type);

    void onVolumeChanged(CastBean bean, float percent);

    void onLoading(CastBean bean);
}
