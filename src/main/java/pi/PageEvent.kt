package pi

typealias PageEvent = event.PageEvent
