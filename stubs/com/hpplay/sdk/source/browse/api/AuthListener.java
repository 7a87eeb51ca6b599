// Stand-in for the Lebo cast SDK (not served): the outcome of the SDK's sign-in to its service.
package com.hpplay.sdk.source.browse.api;

public interface AuthListener {
    void onAuthSuccess(String userId, String vipGrade);

    void onAuthFailed(int error);
}
