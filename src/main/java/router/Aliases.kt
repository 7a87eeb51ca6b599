package router

/** Other names the modules use for the provider and binder types. */
interface HeartRateApi : ModuleService

interface ActivityBinder : RouteBinder

interface BleCommand : RouteBinder

typealias RouteAnnotation = route.RouteAnnotation

typealias RouteNavigator = Router
