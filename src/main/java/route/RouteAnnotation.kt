package route

/** Marks a routed class (ACTIVITY, SERVICE, ...) or a static METHOD-route function with its path (none: the route table names it). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class RouteAnnotation(val value: String = "")
