package com.melranor.videocache.file

/** The video cache's file naming: the URL's MD5 with its extension. */
typealias FileNameGenerator = app.cache.HashFileNameGenerator
