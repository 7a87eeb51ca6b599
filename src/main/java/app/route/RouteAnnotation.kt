package app.route

typealias RouteAnnotation = route.RouteAnnotation
