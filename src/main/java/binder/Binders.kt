package binder

/** Names the generated binders implement; all are router.RouteBinder. */
interface BleCommand : router.RouteBinder

interface BundleBinder : router.RouteBinder

interface ExtrasBinder : router.RouteBinder

interface ParamBinder : router.RouteBinder
