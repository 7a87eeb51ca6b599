package com.melranor.viaui.picture.selector.engine

// The picker's Glide image engine is com.melranor.image.engine.GlideEngine; this is its viaui name.
typealias ViaGlideEngine = com.melranor.image.engine.GlideEngine
