package app.router

typealias Router = router.Router
