package pd

typealias Router = router.Router

/** Binder interface under its short name. */
interface b : router.RouteBinder
