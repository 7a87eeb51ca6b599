/*
 * Declares a callback reporting a media item's new selected or unselected state.
 */
package com.melranor.compose.selector

import com.luck.picture.lib.entity.LocalMedia

interface MediaSelectListener {
    fun onSelectChanged(selectStatus: Boolean, localMedia: LocalMedia)
}
