/*
 * Process-wide mutable login state in one singleton; loginState and loginStateObservable refer to
 * the same LiveData instance.
 */
package app.session

import androidx.lifecycle.MutableLiveData

object SessionState {
    var accessToken: String? = null
    var refreshToken: String? = null
    var loggedIn: Boolean = false
    var firstLaunch: Boolean = true
    val loginStateObservable = MutableLiveData<Boolean>()
    val loginState: MutableLiveData<Boolean> = loginStateObservable
}
