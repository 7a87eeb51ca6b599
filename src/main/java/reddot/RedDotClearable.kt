/*
 * Module service that clears a red dot identified by an integer action.
 */
package reddot

import router.ModuleService

interface RedDotClearable: ModuleService {
    fun clearRedDot(action: Int)
}
