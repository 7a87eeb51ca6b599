// Stand-in for the Lebo cast SDK (not served): what a player event is about.
package com.hpplay.sdk.source.bean;

public class CastBean {
    public String errorInfo;
}
