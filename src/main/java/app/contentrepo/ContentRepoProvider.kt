/*
 * Returns the ContentService that NetworkManager.createService yields for that interface, asking
 * for it again on each call.
 */
package app.contentrepo

import com.melranor.health.content.repo.ContentService
import com.melranor.network.http.NetworkManager

object ContentRepoProvider {

    fun getContentRepo(): ContentService {
        return NetworkManager.createService(ContentService::class.java)
    }
}
