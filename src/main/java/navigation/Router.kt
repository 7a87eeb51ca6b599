package navigation

typealias Router = router.Router
