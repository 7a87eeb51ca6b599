// Stand-in for the Lebo cast SDK (not served): whether the SDK bound.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
