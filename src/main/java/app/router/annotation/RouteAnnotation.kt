package app.router.annotation

typealias RouteAnnotation = route.RouteAnnotation
