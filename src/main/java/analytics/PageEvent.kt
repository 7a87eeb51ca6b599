package analytics

typealias PageEvent = event.PageEvent

typealias TrackEvent = event.PageEvent
