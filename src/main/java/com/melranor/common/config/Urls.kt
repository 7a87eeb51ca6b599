/*
 * Maps each page or video the app opens to its address. Most of these getters return a router
 * constant as it stands. One getter builds its address from the current host on each call, and one
 * returns a fixed literal.
 */
package com.melranor.common.config

import com.melranor.base.router.CONNECT_FIT_BLE_VIDEO_URL
import com.melranor.base.router.PRIVACY_AGREEMENT
import com.melranor.base.router.STEP_TEST_VIDEO_URL
import com.melranor.base.router.TRAIN_RISK
import com.melranor.base.router.URL_HEALTH_ASSESS
import com.melranor.base.router.USER_AGREEMENT
import com.melranor.base.router.USER_INFO_COLLECTION
import com.melranor.base.router.getHost

// The agreement pages and guide videos kept in UrlConst, and the H5 pages on the app host.

val baseHealthUrl: String get() = URL_HEALTH_ASSESS

/**
 * Returns the same constant as baseHealthUrl, so the property and this function always agree.
 */
fun getHealthCheckUrl(): String = URL_HEALTH_ASSESS

fun getPrivacyPolicyUrl(): String = PRIVACY_AGREEMENT

fun getUserPolicyUrl(): String = USER_AGREEMENT

fun getPersonalUrl(): String = USER_INFO_COLLECTION

fun getRisksUrl(): String = TRAIN_RISK

/**
 * Reads getHost() on every call, so the address follows whichever host is current. For example,
 * host H gives H followed by /patient-h5/full/unregister.
 */
fun getUnregisterUrl(): String = "${getHost()}/patient-h5/full/unregister"

/**
 * This guide comes from a router constant, while getBluetoothGuide2Url below returns a literal
 * address kept only in this function.
 */
fun getBluetoothGuideUrl(): String = CONNECT_FIT_BLE_VIDEO_URL

fun getBluetoothGuide2Url(): String = "https://video-storage.example/course-video/second-generation-watch.mp4"

/**
 * Shares STEP_TEST_VIDEO_URL with getTestGuideUrl, so both always open the same video.
 */
fun getMissionQuestionVideoUrl(): String = STEP_TEST_VIDEO_URL

fun getTestGuideUrl(): String = STEP_TEST_VIDEO_URL
