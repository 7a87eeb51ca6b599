/*
 * Stand-in for Umeng's APM SDK (com.umeng.umsdk:apm): the extra text a crash report carries.
 */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
