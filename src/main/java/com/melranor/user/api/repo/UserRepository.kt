/*
 * Caches the user's data, parsed from the JSON stored under "user_data" in SPUtil. Every accessor
 * reads through userInfo, which parses once and then reuses the result. saveUserInfo writes new
 * JSON and clears the cache, so the next read parses again.
 */
package com.melranor.user.api.repo

import com.melranor.base.extension.trimOrDefault
import com.melranor.base.extension.isNotEmptyText
import com.melranor.base.util.SPUtil
import com.melranor.network.util.GsonUtil
import com.melranor.user.api.data.UserInfoData

object UserRepository {

    private var _userData: UserInfoData? = null

    @JvmStatic
    fun isHasConsultant(): Boolean {
        return (userInfo()?.consultantId).isNotEmptyText()//正式绑定关系的所属顾问
    }

    @JvmStatic
    fun userInfo(): UserInfoData? {
        // A null parse result leaves the cache empty, so each later call parses again.
        if (_userData == null) {
            _userData = GsonUtil.fromJSON(userInfoString(), UserInfoData::class.java)
        }
        return _userData
    }

    fun userInfoString(): String {
        return SPUtil.inst.getString("user_data")
    }

    //头像
    @JvmStatic
    fun avatar(): String = userInfo()?.avatar.trimOrDefault()

    @JvmStatic
    fun nickname(): String = userInfo()?.nickname.trimOrDefault("--")

    @JvmStatic
    fun mobile(): String = userInfo()?.mobile.trimOrDefault("--")

    /**
     * 保存UserData并清除内存缓存
     */
    fun saveUserInfo(user: UserInfoData) {
        _userData = null
        SPUtil.inst.putString("user_data", GsonUtil.toJSONString(user))
    }

}
