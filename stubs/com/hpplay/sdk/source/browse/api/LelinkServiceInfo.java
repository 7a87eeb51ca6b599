// Stand-in for the Lebo cast SDK (com.hpplay.sdk, a vendor AAR, not served): a cast receiver found on the
// network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String uid;
    private final String name;
    private final String ip;
    private final int port;

    public LelinkServiceInfo(String uid, String name, String ip, int port) {
        this.uid = uid;
        this.name = name;
        this.ip = ip;
        this.port = port;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
