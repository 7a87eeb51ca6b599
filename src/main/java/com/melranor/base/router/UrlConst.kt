/*
 * Resolves the backend host for the current build and exposes the app's web page and media
 * addresses. getHost reads AppUtil.appBuildType and, outside release builds, a "host_type" integer
 * from SPUtil. The five host-based URL properties are computed once, when this file's properties
 * are first initialized. So the build type and any stored host type must be set before any of them
 * is first read, and later changes do not reach them.
 */
package com.melranor.base.router

import com.melranor.base.util.AppUtil
import com.melranor.base.util.SPUtil

var URL_HEALTH_ASSESS = "${getHost()}/patient-h5/onboarding/apply"
var URL_TRACK = "${getHost()}/gateway/data-collect/event-report"
var URL_APPLY_FOR_HEART_RATE = "${getHost()}/patient-h5/onboarding/result"
var URL_TRAINING_LEVEL = "${getHost()}/patient-h5/full/level"
var URL_RETURN_THE_EQUIPMENT = "${getHost()}/patient-h5/full/equipment"

//互联网用户个人信息收集清单
const val USER_INFO_COLLECTION = "https://prod-oss.app-files.example/patient-app-contracts/yz_xinxishouji.html"

//锻炼风险须知
const val TRAIN_RISK = "https://prod-oss.app-files.example/patient-app-contracts/yz_yundongfengxian.html"

//用户协议
const val USER_AGREEMENT = "https://prod-oss.app-files.example/patient-app-contracts/yz_yonghuxieyi.html"

//隐私政策
const val PRIVACY_AGREEMENT = "https://prod-oss.app-files.example/patient-app-contracts/yz_yinsizhengce.html"
const val STEP_TEST_VIDEO_URL =
    "https://cdn.app-static.example/course-video/test-0805.mp4"

const val CONNECT_FIT_BLE_VIDEO_URL =
    "https://cdn.app-static.example/course-video/20-0808-HD-1080p.mp4"

// Outside release builds the host type stored in SP overrides the build type default
fun getHost(): String {
    val type = if (AppUtil.appBuildType != "release") {
        SPUtil.inst.getInt("host_type", 0)
    } else {
        0
    }
    // Types 1, 2 and 3 pick a host directly, while 0 or any other value falls back to the build
    // type; for example, a "staging" build with no stored type gets the test host.
    return when (type) {
        1 -> {
            "http://dev.app-api.example"

        }
        2 -> {
            "https://prod.app-api.example"

        }
        3 -> {
            "http://test.app-api.example"
        }
        else -> {
            when (AppUtil.appBuildType) {
                "debug" -> {
                    "http://dev.app-api.example"

                }
                "release" -> {
                    "https://prod.app-api.example"
                }
                else -> {
                    "http://test.app-api.example"
                }
            }

        }
    }
}


fun isProd(): Boolean {
    // Release builds always return true here, since their type is forced to 0.
    return getHost().startsWith("https://prod.app-api.example")
}
