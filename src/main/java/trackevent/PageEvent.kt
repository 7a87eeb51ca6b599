package trackevent

typealias PageEvent = event.PageEvent

typealias TrackEvent = event.PageEvent
