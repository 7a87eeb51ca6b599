/*
 * Hands out a FeedbackApi from NetworkManager.createService, calling it again on every read.
 */
package feedback

import com.melranor.network.http.NetworkManager
import com.melranor.user.feedback.repo.FeedbackApi

object FeedbackRepoHolder {

    val feedbackRepo: FeedbackApi
        get() = NetworkManager.createService(FeedbackApi::class.java)

}
