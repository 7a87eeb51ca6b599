package tracking

typealias PageEvent = event.PageEvent

typealias TrackEvent = event.PageEvent
