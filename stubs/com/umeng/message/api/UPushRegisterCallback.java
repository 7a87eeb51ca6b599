// Stand-in for the Umeng push 6.4 API (com.umeng.umsdk:push 6.4+, not served; 6.0.1 is): its register
// callback is the served SDK's IUmengRegisterCallback under the newer name, so PushAgent.register takes it.
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}
