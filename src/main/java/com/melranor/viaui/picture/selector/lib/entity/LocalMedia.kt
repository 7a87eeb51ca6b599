package com.melranor.viaui.picture.selector.lib.entity

/** The picked media item is PictureSelector's own (pictureselector v3.11.1). */
typealias LocalMedia = com.luck.picture.lib.entity.LocalMedia
