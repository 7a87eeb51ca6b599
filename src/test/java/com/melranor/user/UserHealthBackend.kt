package com.melranor.user

import android.app.Application
import com.melranor.base.util.KvStore
import com.melranor.network.http.NetworkManager
import com.melranor.track.TrackInit
import config2.AppConfig
import network.NetworkDependency
import network.NetworkDependencyHolder
import org.robolectric.RuntimeEnvironment
import router.Router
import server.BackendStandIn
import server.StandInUser

/**
 * One backend stand-in for these tests, started once: the repositories are singletons that keep the
 * Retrofit service of the first call, so the gateway must keep its address. Each test logs in a new user.
 */
object UserHealthBackend {
    private val backend: BackendStandIn by lazy { BackendStandIn.start() }

    fun newUser(): StandInUser {
        val user = backend.data.addUser("138" + (10000000 + backend.data.nextId() % 90000000))
        val session = backend.data.newSession(user.id).id
        NetworkDependencyHolder.register(object : NetworkDependency {
            override val token = ""
            override val userId = user.id.toString()
            override val sessionId = session
        })
        System.setProperty("melranor.api.base", backend.baseUrl())
        NetworkManager.init(RuntimeEnvironment.getApplication() as Application, AppConfig("release"))
        return user
    }

    /** A new user, and what the screens need of the app's start on a plain Application: the log, the key-value store, the routes. */
    fun startApp(): StandInUser {
        val app = RuntimeEnvironment.getApplication()
        val user = newUser()
        TrackInit.init(app)
        KvStore.init(app)
        Router.init(app)
        return user
    }

    /** The stand-in's kept data (settings such as the article catalogue). */
    val data get() = backend.data

    /** The last SMS code the stand-in "sent" to the phone. */
    fun smsCode(phone: String) = backend.smsCode(phone)

    /** What the stand-in keeps for the user under that kind. */
    fun records(user: StandInUser, kind: String) = backend.data.userRecords(user, kind)
}
