/*
 * Receives device-search events: search start and stop, a selected or connected device, and each
 * refreshed list of found devices.
 */
package app.zenleren;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface SearchListener {
    void onSearchStarted();
    void onSearchStopped();
    void onDeviceSelected(LelinkServiceInfo info);
    void onConnect(LelinkServiceInfo info);
    void onUpdateDevices(List<LelinkServiceInfo> devices);
}
