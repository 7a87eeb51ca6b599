package upgrade.data

import com.google.gson.annotations.SerializedName as c_2

class UpgradeInfo {
    //是否升级
    @c_2("hasUpgrade")
    private var hasUpgrade = false

    //是否可以忽略升级
    @c_2("isIgnorable")
    var isIgnorable = false

    //升级后的版本号
    @c_2("versionName")
    var versionName: String? = null

    //下载地址
    @c_2("apkUrl")
    var apkUrl: String? = null

    /**
     * The field is private, so callers can only read it; it defaults to false.
     */
    fun hasUpgrade(): Boolean {
        return hasUpgrade
    }
}
