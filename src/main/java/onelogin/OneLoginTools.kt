// Stand-in for the carrier one-click sign-in (a sign-in service that isn't rebuilt): no carrier
// token can be had, so an unbound WeChat account binds its phone by SMS code instead.
package onelogin

import android.app.Activity
import com.melranor.login.enum_.PhonePurpose
import router.Router
import toast.ToastUtil

class OneLoginTools(private val activity: Activity) {

    companion object {
        const val PREPARE_CONFIG = 0
    }

    interface TokenCallback {
        fun onTokenSuccess(accessCode: String?)

        fun onTokenFailed(accessCode: String?)
    }

    fun prepare(config: Int) {
    }

    /** No carrier token: the phone is bound to the WeChat session by SMS code. */
    fun requestToken(timeoutMs: Int, sessionId: String, callback: TokenCallback) {
        Router.build("/login/bind")
            .withString("sessionId", sessionId)
            .withInt("purpose", PhonePurpose.BIND.type)
            .navigation()
        callback.onTokenFailed(null)
    }

    fun showError(message: String?) {
        ToastUtil.makeText(activity, message ?: "").show()
    }

    fun close() {
    }
}
