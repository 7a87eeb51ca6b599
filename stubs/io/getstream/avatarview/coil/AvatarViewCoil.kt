// Stand-in for Stream's avatarview-coil (io.getstream:avatarview-coil, not served): loads the avatar with the
// served coil.
@file:JvmName("AvatarViewCoil")

package io.getstream.avatarview.coil

import coil.load
import io.getstream.avatarview.AvatarView

fun AvatarView.loadImage(data: Any?) {
    load(data)
}
