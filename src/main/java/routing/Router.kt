package routing

typealias Router = router.Router

typealias RouteAnnotation = route.RouteAnnotation

typealias Interceptor = router.Interceptor
