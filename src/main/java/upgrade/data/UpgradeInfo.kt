/*
 * Upgrade check result deserialized by Gson: whether an upgrade exists, whether it may be ignored,
 * the target version, the download URL and the package md5. The upgrade flag is private and is
 * read only through hasUpgrade().
 */
package upgrade.data

import com.google.gson.annotations.SerializedName

class UpgradeInfo {
    //是否升级
    @SerializedName("hasUpgrade")
    private var hasUpgrade = false

    //是否可以忽略升级
    @SerializedName("isIgnorable")
    var isIgnorable = false

    //升级后的版本号
    @SerializedName("versionName")
    var versionName: String? = null

    //下载地址
    @SerializedName("apkUrl")
    var apkUrl: String? = null

    //安装包 md5，下载后校验
    @SerializedName("md5")
    var md5: String? = null

    fun hasUpgrade(): Boolean {
        return hasUpgrade
    }
}
