/*
 * Lists the stages of an OTA update: readiness, package download and its outcome, then upgrade and
 * its outcome.
 */
package com.melranor.user.device.viewmodel

enum class OTAStatus {
     /**
     * 准备
     */
     UNREADY,
     READY,
     /**
     * 下载OTA安装包
     */
     DOWNLOAD,
     /**
     * 下载OTA安装包成功
     */
     DOWNLOAD_SUCCESS,
     /**
     * 下载OTA安装包失败
     */
     DOWNLOAD_FAILED,
     /**
     * 升级
     */
     UPGRADE,
     /**
     * 升级成功
     */
     UPGRADE_SUCCESS,
     /**
     * 升级失败
     */
     UPGRADE_FAILED
    }
