/*
 * Declares a callback receiving a media item, its position and an optional selection listener.
 */
package com.melranor.compose.selector

import com.luck.picture.lib.entity.LocalMedia

interface MediaActionListener {
    fun onItemAction(localMedia: LocalMedia, position: Int, listener: MediaSelectListener?)
}
