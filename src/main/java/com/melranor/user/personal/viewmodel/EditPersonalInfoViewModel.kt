/*
 * Loads, caches and edits the current user's profile. loadPersonalInfo fetches the info into
 * infoSource, and on success it copies the nickname, avatar and phone into UserInfoCache. Changing
 * the avatar takes two steps: uploadAvatar sends the file through UploadManager under a new task
 * id, and the upload's onSuccess callback calls putAvatarUrl, which sends the returned URL to
 * editInfo with successSource as the target. onCleared cancels an upload by the stored task id.
 * saveNickname only rewrites the local cache and sends no request.
 */
package com.melranor.user.personal.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import user.cache.UserInfoCache
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.login.route.LoginRouter
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.http.jsonPair
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import com.melranor.user.api.data.UserInfoData
import com.melranor.user.personal.repo.PersonalRepository
import com.melranor.user.personal.data.PersonalUserInfoData as PersonalInfoData
import java.io.File
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import router.Router

class EditPersonalInfoViewModel : BaseViewModel() {
    /**
     * 昵称
     */
    var nickname = ""

    private val infoSource by lazy {
        SingleLiveData<PersonalInfoData>()
    }

    private fun createInfoSource(): SingleLiveData<PersonalInfoData> {
        return infoSource
    }

    val infoLiveData: LiveData<PersonalInfoData> = createInfoSource()

    private val successSource by lazy {
        SingleLiveData<String>()
    }

    private fun createSuccessSource(): SingleLiveData<String> {
        return successSource
    }

    val successLiveData: LiveData<String> = createSuccessSource()

    /**
     * 将本地缓存的用户信息更新为最新的个人信息
     */
    private fun cacheUserInfo(info: PersonalInfoData?) {
        if (info != null) {
            // A null info is skipped, so the existing cache is left as it is, and the third field
            // is always written as an empty string here.
            UserInfoCache.saveUserInfo(UserInfoData(info.nickname, info.avatar, "", info.phone))
        }
    }

    /**
     * 保存昵称
     */
    fun saveNickname(nickname: String) {
        // The cached avatar and mobile are kept and only the nickname is replaced, and with no
        // cached info both become empty strings.
        val originInfo = UserInfoCache.getUserInfo()
        val avatar = originInfo?.avatar ?: ""
        val mobile = originInfo?.mobile ?: ""
        val userInfo = UserInfoData(nickname, avatar, "", mobile)
        UserInfoCache.saveUserInfo(userInfo)
    }

    // 上传任务
    private var uploadTaskId = ""

    /**
     * 上传头像到更新
     */
    private fun putAvatarUrl(url: String?) {
        // A null or blank URL from the upload posts a toast and sends no request, and after this
        // check url is non-null, which the !! below relies on.
        if (url.isNullOrBlank()) {
            toastMessage.postValue("头像地址不能为空")
            return
        }
        launchRequestWithFlow(liveData = createSuccessSource()) {
            val repository = PersonalRepository.instance
            // 组装 JSON 请求体，列表类型的值转为 JSON 数组
            val pairs = arrayOf(jsonPair("avatar", url!!))
            val json = JSONObject()
            for (pair in pairs) {
                if (pair.second is List<*>) {
                    json.put(pair.first, JSON.parseArray(JSON.toJSONString(pair.second)))
                } else {
                    json.put(pair.first, pair.second)
                }
            }
            repository.editInfo(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Only the id from the latest uploadAvatar call is held, and before any upload it is still
        // the empty string.
        UploadManager.cancelUpload(uploadTaskId)
    }

    /**
     * 加载个人信息
     */
    fun loadPersonalInfo() {
        // The success lambda gets the fetched info and writes it to the local user cache.
        launchRequestWithFlow(liveData = createInfoSource(), success = {
            cacheUserInfo(it)
        }) {
            PersonalRepository.instance.fetchPersonalInfo()
        }
    }

    /**
     * 退出
     */
    fun logout() {
        // The login service is looked up by route path, and if navigation returns null the logout
        // call is skipped.
        val loginRouter = Router.build("/login/service").navigation() as LoginRouter?
        loginRouter?.logout()
    }

    /**
     * 单张上传
     */
    fun uploadAvatar(context: Context, avatarPath: String) {
        // Each call makes a new random id, which is used as the upload's tag and is the id that
        // onCleared cancels.
        uploadTaskId = UUID.randomUUID().toString()
        UploadManager.uploadSingleFile(
            context,
            uploadTaskId,
            File(avatarPath),
            Category.USER_INFO,
            SourceType.BLOOD_LIPID,
            object : UploadListener {
                // The uploaded URL goes straight into the profile edit request, and the other
                // callbacks are empty, so progress and upload errors give no feedback here.
                override fun onSuccess(tag: String, url: String?, fileName: String?) {
                    putAvatarUrl(url)
                }

                override fun onProgress(tag: String, progress: Int) {
                }

                override fun onFinish(tag: String, success: Boolean, error: String?) {
                }

                override fun onError(tag: String, error: String?) {
                }
            }
        )
    }
}
