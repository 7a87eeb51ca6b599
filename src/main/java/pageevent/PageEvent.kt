package pageevent

typealias PageEvent = event.PageEvent
