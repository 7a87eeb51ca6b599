// Stand-in for the app's backend: the data the server keeps in memory (users, login sessions, SMS
// codes it "sent", each user's records, remote config), shared by every area's routes.
package server

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class StandInUser(val id: Long, var phone: String?) {
    /** The profile as blood-lipid/user/message reads and writes it. */
    val profile = JsonObject()

    /** The onboarding step the app reads from blood-lipid/onboard/getShowPageCode. */
    var onboardCode = "personal_info_submit"

    var wechatOpenId: String? = null
    var wechatNickname: String? = null

    /** Per-kind records (weight, blood, body, training, feedback, ...), newest last. */
    internal val records = HashMap<String, MutableList<JsonObject>>()
}

class Sms(val msgId: String, val phone: String, val code: String, val purpose: Int, val sessionId: String?, val sentAt: Long) {
    var used = false
}

/** A login session; a WeChat login of an unbound account has no user until a phone is bound. */
class Session(val id: String, var userId: Long?, val wechatOpenId: String? = null)

class StandInData {
    private val ids = AtomicLong(1_000_000)
    private val users = LinkedHashMap<Long, StandInUser>()
    private val sessions = HashMap<String, Session>()
    private val sms = ArrayList<Sms>()

    /** Uploaded files by object key. */
    val objects = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Kept values such as the audit version or remote config, by key. */
    val settings = HashMap<String, Any?>()

    /** Called with (phone, code) for each code sent; the start command prints it. */
    @Volatile
    var smsListener: ((String, String) -> Unit)? = null

    /** Remote config by namespace: key to (value, time last changed). */
    private val config = HashMap<String, MutableMap<String, Pair<String, Long>>>()

    fun nextId(): Long = ids.incrementAndGet()

    @Synchronized
    fun putConfig(namespace: String, key: String, value: String) {
        config.getOrPut(namespace) { LinkedHashMap() }[key] = value to System.currentTimeMillis()
    }

    @Synchronized
    fun configItems(namespace: String): Map<String, Pair<String, Long>> = HashMap(config[namespace] ?: emptyMap())

    @Synchronized
    fun user(id: Long?): StandInUser? = users[id]

    @Synchronized
    fun userByPhone(phone: String): StandInUser? = users.values.firstOrNull { it.phone == phone }

    @Synchronized
    fun userByWechat(openId: String): StandInUser? = users.values.firstOrNull { it.wechatOpenId == openId }

    @Synchronized
    fun addUser(phone: String?): StandInUser {
        val user = StandInUser(nextId(), phone)
        users[user.id] = user
        return user
    }

    @Synchronized
    fun removeUser(user: StandInUser) {
        users.remove(user.id)
        sessions.values.removeAll { it.userId == user.id }
    }

    @Synchronized
    fun newSession(userId: Long?, wechatOpenId: String? = null): Session {
        val session = Session(UUID.randomUUID().toString().replace("-", ""), userId, wechatOpenId)
        sessions[session.id] = session
        return session
    }

    @Synchronized
    fun session(id: String?): Session? = sessions[id]

    @Synchronized
    fun endSession(id: String?) {
        sessions.remove(id)
    }

    @Synchronized
    fun userOfSession(sessionId: String?): StandInUser? = users[sessions[sessionId]?.userId]

    /** "Sends" a 4-digit code by keeping it. */
    fun sendSms(phone: String, purpose: Int, sessionId: String?): Sms {
        val code = String.format("%04d", java.util.concurrent.ThreadLocalRandom.current().nextInt(10000))
        val sent = Sms(nextId().toString(), phone, code, purpose, sessionId, System.currentTimeMillis())
        synchronized(this) { sms.add(sent) }
        smsListener?.invoke(phone, code)
        return sent
    }

    @Synchronized
    fun sms(msgId: String): Sms? = sms.firstOrNull { it.msgId == msgId }

    @Synchronized
    fun lastSmsCode(phone: String): String? = sms.lastOrNull { it.phone == phone }?.code

    /** The user's records of one kind; callers synchronize on the list while changing it. */
    @Synchronized
    fun userRecords(user: StandInUser, kind: String): MutableList<JsonObject> =
        user.records.getOrPut(kind) { java.util.Collections.synchronizedList(ArrayList()) }
}
