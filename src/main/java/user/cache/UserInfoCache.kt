/*
 * Caches user info in memory and loads it lazily from JSON stored under "user_data" in the
 * key-value store. Saving writes new JSON and clears the cache, so the next read parses the stored
 * value again.
 */
package user.cache

import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.KvStore
import com.melranor.network.util.GsonUtil
import com.melranor.user.api.data.UserInfoData
import kotlin.jvm.JvmStatic

object UserInfoCache {
    private var userInfo: UserInfoData? = null


    @JvmStatic
    fun getMobile(): String? {
        return getUserInfo()?.mobile.trimOrDefault("--")
    }

    @JvmStatic
    fun getNickname(): String? {
        return getUserInfo()?.nickname.trimOrDefault("--")
    }

    @JvmStatic
    fun getUserInfo(): UserInfoData? {
        // The parsed object is cached only when it is not null. If parsing yields null, the field
        // stays null and the next call parses again.
        if (userInfo == null) {
            userInfo = GsonUtil.fromJson(readUserJson(), UserInfoData::class.java)
        }
        return userInfo
    }

    fun saveUserInfo(userInfo: UserInfoData) {
        this.userInfo = null
        KvStore.getInstance().putString("user_data", GsonUtil.toJson(userInfo))
    }

    fun readUserJson(): String {
        return KvStore.getInstance().getString("user_data")
    }
}
