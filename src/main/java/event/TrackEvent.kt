package event

typealias TrackEvent = PageEvent
