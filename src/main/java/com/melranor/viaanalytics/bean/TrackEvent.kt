package com.melranor.viaanalytics.bean

typealias TrackEvent = event.PageEvent
