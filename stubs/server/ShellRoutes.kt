// Stand-in for the app's backend: the endpoints of the shell area (audit, SMS code login and phone
// bind, WeChat login sessions, logout and deregistering, user info, onboarding state, start-up calls).
// The area's helper adds its endpoints here, in the style of the paths its Retrofit interfaces declare.
package server

import com.google.gson.JsonObject
import java.net.URLEncoder

internal object ShellRoutes {

    private const val LOGIN = 1
    private const val BIND = 2
    private const val UNREGISTER = 3

    /** A code stays valid this long after it is sent, and for one verification. */
    private const val CODE_VALID_MS = 5 * 60 * 1000L

    /** The fields a user may edit in blood-lipid/user/message (PersonalUserInfoData's keys). */
    private val PROFILE_FIELDS = setOf("aerobicLevel", "avatar", "birthday", "height", "impendenceLevel", "sex", "userName")

    /** The base info the onboarding asks for; with it the user goes straight to the home hub. */
    private val BASE_INFO_FIELDS = listOf("sex", "birthday", "height")

    fun register(routes: Routes) {
        // AuditApi: the version name now under review, empty when none is
        routes.get("blood-lipid/version/audit") { call -> call.data.settings["audit_version"] ?: "" }

        // PhoneBindApi.bindPhone / UserAccountApi.sendSms: "sends" a code to the phone by keeping it
        routes.post("user/open/sms/send") { call ->
            val phone = phone(call)
            val purpose = call.int("purpose")
            call.body().get("captcha")?.let { if (!it.isJsonObject && !it.isJsonNull) throw ApiError(400, "captcha must be an object") }
            val sessionId = call.optString("sessionId")?.takeIf { it.isNotEmpty() }
            when (purpose) {
                LOGIN -> {}
                BIND -> bindTarget(call.data, call.data.session(sessionId), phone)
                UNREGISTER -> if (call.data.userByPhone(phone) == null) throw ApiError(400, "该手机号未注册")
                else -> throw ApiError(400, "bad purpose $purpose")
            }
            mapOf("msgId" to call.data.sendSms(phone, purpose, sessionId).msgId)
        }

        // CaptchaApi.verifyCaptcha / UserAccountApi.verifySms: checks the code against the one sent
        routes.post("user/open/sms/verify") { call ->
            val phone = phone(call)
            val code = call.string("verifyCode")
            val sms = call.data.sms(call.string("msgId"))
            if (sms == null || sms.phone != phone) throw ApiError(-2, "验证码无效")
            synchronized(sms) {
                if (sms.used || System.currentTimeMillis() - sms.sentAt > CODE_VALID_MS) throw ApiError(332010, "验证码已失效")
                if (sms.code != code) throw ApiError(-2, "验证码错误")
                sms.used = true
            }
            when (sms.purpose) {
                LOGIN -> {
                    val user = call.data.userByPhone(phone) ?: call.data.addUser(phone)
                    loginReply(call.data.newSession(user.id).id, user, "登录成功")
                }
                BIND -> {
                    val session = call.data.session(sms.sessionId)
                    val user = bindTarget(call.data, session, phone) ?: call.data.addUser(phone)
                    user.phone = phone
                    if (session!!.wechatOpenId != null) user.wechatOpenId = session.wechatOpenId
                    session.userId = user.id
                    loginReply(session.id, user, "绑定成功")
                }
                else -> loginReply(sms.sessionId ?: "", call.data.userByPhone(phone) ?: throw ApiError(400, "该手机号未注册"), "验证成功")
            }
        }

        // WechatLoginApi.bindWechat: the WeChat auth code names the WeChat account; an account with
        // no user yet gets a session that a phone bind completes
        routes.post("user/open/wechat/login") { call ->
            val openId = call.string("wxCode")
            val user = call.data.userByWechat(openId)
            val session = call.data.newSession(user?.id, openId)
            mapOf("sessionId" to session.id, "unbound" to (user == null), "userId" to (user?.id ?: 0L))
        }

        // WechatLoginApi.loginWithWxCode: the logged-in user binds a WeChat account
        routes.post("user/wechat/bind") { call ->
            val user = call.user()
            val openId = call.string("wxCode")
            val owner = call.data.userByWechat(openId)
            if (owner != null && owner.id != user.id) throw ApiError(332007, "该微信已被绑定")
            user.wechatOpenId = openId
            user.wechatNickname = user.profile.get("userName")?.asString ?: maskedPhone(user)
            mapOf("nickname" to user.wechatNickname)
        }

        // WechatLoginApi.oneClickBind: the carrier's one-click token can't be resolved to a number
        // here, so the app falls back to binding by SMS code
        routes.post("user/open/wechat/one-click-bind") { call ->
            call.data.session(call.string("sessionId")) ?: throw ApiError(401, "会话已失效，请重新登录")
            call.string("token")
            throw ApiError(400, "一键登录不可用，请使用验证码绑定")
        }

        // WechatLoginApi.checkSession: logout ends the session
        routes.post("user/session/logout") { call ->
            call.data.endSession(call.string("sessionId"))
            ""
        }

        // WechatLoginApi.fetchLoginToken: deregisters the session's user
        routes.post("user/session/cancel") { call ->
            val user = call.data.userOfSession(call.string("sessionId")) ?: throw ApiError(401, "未登录或登录已失效")
            call.data.removeUser(user)
            ""
        }

        // WechatLoginApi.isBound: whether the user's base info is complete
        routes.get("blood-lipid/user/base-info/complete") { call ->
            val profile = call.user().profile
            BASE_INFO_FIELDS.all { !profile.get(it)?.asString.isNullOrEmpty() }
        }

        // WechatLoginApi.fetchWechatInfo, GuideApi/TrainApi.getShowPageCode: the onboarding step
        routes.get("blood-lipid/onboard/getShowPageCode") { call -> mapOf("code" to call.user().onboardCode) }

        // UserAccountApi/PersonalApi: user info
        routes.get("blood-lipid/user/message") { call ->
            val user = call.user()
            user.profile.deepCopy().apply {
                // every profile field is answered, "" while the user hasn't set it
                for (field in PROFILE_FIELDS) if (!has(field)) addProperty(field, "")
                addProperty("phone", user.phone ?: "")
                addProperty("weChat", user.wechatNickname ?: "")
            }
        }
        routes.put("blood-lipid/user/message") { call ->
            val user = call.user()
            val body = call.body()
            body.keySet().firstOrNull { it !in PROFILE_FIELDS }?.let { throw ApiError(400, "field $it can't be edited") }
            for ((key, value) in body.entrySet()) {
                if (!value.isJsonPrimitive) throw ApiError(400, "field $key must be a value")
                user.profile.add(key, value)
            }
            ""
        }

        // StartUpRepository
        routes.post("blood-lipid/app/cold-boot") { call ->
            synchronized(call.data.settings) {
                call.data.settings["cold_boots"] = ((call.data.settings["cold_boots"] as? Int) ?: 0) + 1
            }
            ""
        }
        routes.get("blood-lipid/app/log/upload-config") { call ->
            mapOf("enableUploadZip" to (call.data.settings["enable_upload_zip"] == true))
        }
        routes.post("blood-lipid/app/log/upload-success") { call ->
            val fileName = call.string("fileName")
            synchronized(call.data.settings) {
                @Suppress("UNCHECKED_CAST")
                (call.data.settings.getOrPut("uploaded_logs") { ArrayList<String>() } as MutableList<String>).add(fileName)
                call.data.settings["enable_upload_zip"] = false
            }
            ""
        }
        routes.get("blood-lipid/app/startup-image") { call -> call.data.settings["startup_image"] }

        // EvvaLixActionApi (the compose demo's cards): each asks for its header action, sent in the
        // Client_action header with the action's info as the stand-in keeps it ("header_action.<action>")
        routes.get("blood-lipid/version/action/{action}") { call ->
            val action = call.path("action")
            call.replyHeader("Client_action", action)
            (call.data.settings["header_action.$action"] as String?)?.let {
                call.replyHeader("Client_action_info", URLEncoder.encode(it, "UTF-8"))
            }
            null
        }
    }

    /**
     * The user a phone bind goes to: a logged-in session changes its own user's phone, which must
     * not be another user's; a WeChat session with no user yet joins the phone's account (null: a
     * new one), unless that account has another WeChat.
     */
    private fun bindTarget(data: StandInData, session: Session?, phone: String): StandInUser? {
        if (session == null) throw ApiError(401, "会话已失效，请重新登录")
        val owner = data.userByPhone(phone)
        val user = data.user(session.userId)
        if (user != null) {
            if (owner != null && owner.id != user.id) throw ApiError(332007, "该手机已被绑定")
            return user
        }
        if (owner?.wechatOpenId != null && owner.wechatOpenId != session.wechatOpenId) throw ApiError(332007, "该手机已被绑定")
        return owner
    }

    private fun phone(call: Call): String {
        val phone = call.string("phone").replace("\\s".toRegex(), "")
        if (!phone.matches("^1\\d{10}$".toRegex())) throw ApiError(400, "手机号格式有误")
        return phone
    }

    private fun loginReply(sessionId: String, user: StandInUser, msgInfo: String) = JsonObject().apply {
        addProperty("msgInfo", msgInfo)
        addProperty("reload", false)
        addProperty("redirectUrl", "")
        addProperty("sessionId", sessionId)
        addProperty("userId", user.id.toString())
    }

    private fun maskedPhone(user: StandInUser) = user.phone?.replaceRange(3, 7, "****") ?: ""
}
