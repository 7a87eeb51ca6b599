package binder

/** The name the demo binders implement; it is router.RouteBinder. */
interface ExtrasBinder : router.RouteBinder
