// Stand-in for the Lebo cast SDK (not served): what to mirror to which receiver.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    LelinkServiceInfo serviceInfo;
    boolean autoBitrate;
    int bitRateLevel;
    int resolutionLevel;
    int mirrorAudioType;
    int fullScreen;

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        serviceInfo = info;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public void setBitRateLevel(int level) {
        bitRateLevel = level;
    }

    public void setResolutionLevel(int level) {
        resolutionLevel = level;
    }

    public void setMirrorAudioType(int type) {
        mirrorAudioType = type;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }
}
