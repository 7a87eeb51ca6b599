package app.core

typealias Router = router.Router

typealias Callback = router.Callback
