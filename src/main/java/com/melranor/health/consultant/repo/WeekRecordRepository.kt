/*
 * Holds the user profile, which is saved as JSON in shared preferences under "user_data". userInfo
 * parses that JSON on first read and caches the object, and saveUserInfo clears the cache so the
 * next read parses the new JSON.
 */
package com.melranor.health.consultant.repo

import com.melranor.base.extension.trimOrDefault
import com.melranor.base.util.SPUtil
import com.melranor.network.util.GsonUtil
import com.melranor.user.api.data.UserInfoData

object WeekRecordRepository {

  private var _userData: UserInfoData? = null

  @JvmStatic
  fun nickname(): String {
    return userInfo()?.nickname.trimOrDefault("--")
  }

  @JvmStatic
  fun userInfo(): UserInfoData? {
    // A null parse result is not cached, so the JSON is read and parsed again on each call.
    if (_userData == null) {
      _userData = GsonUtil.fromJSON(userInfoString(), UserInfoData::class.java)
    }
    return _userData
  }

  fun saveUserInfo(user: UserInfoData) {
    // The cache is cleared before writing so a later read cannot return the old profile.
    _userData = null
    SPUtil.inst.putString("user_data", GsonUtil.toJSONString(user))
  }

  fun userInfoString(): String {
    return SPUtil.inst.getString("user_data")
  }
}
