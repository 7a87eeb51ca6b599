// Stand-in for the Umeng push 6.4 API (com.umeng.umsdk:push 6.4+, not served; 6.0.1 is): its enable/disable
// callback is the served SDK's IUmengCallback under the newer name, so PushAgent.enable/disable take it.
package com.umeng.message.api;

import com.umeng.message.IUmengCallback;

public interface UPushSettingCallback extends IUmengCallback {
}
