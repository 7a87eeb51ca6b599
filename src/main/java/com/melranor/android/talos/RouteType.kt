/*
 * Enumerates the kinds of target a route can resolve to.
 */
package com.melranor.android.talos

enum class RouteType {
    ACTIVITY,       // 跳转到Activity

    METHOD,

    FRAGMENT,

    FRAGMENT_V4,         // V4的Fragment

    FRAGMENT_ANDROID_X,       // androidx版的Fragment

    SERVICE,

    UNKNOWN;

}
