/*
 * Module service that supplies the content center Fragment and the last search-list time as a
 * Long.
 */
package app.contentcenter

import androidx.fragment.app.Fragment
import router.ModuleService

interface ContentCenterProvider : ModuleService {

    fun contentCenter(): Fragment

    fun getLastSearchListTime(): Long
}
