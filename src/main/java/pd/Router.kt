package pd

typealias Router = router.Router

/** Provider interface under its short name. */
interface d : router.ModuleService

/** Binder interface under its short name. */
interface b : router.RouteBinder
