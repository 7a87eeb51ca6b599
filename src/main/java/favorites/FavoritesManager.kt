package favorites

import router.Router

/** Reaches the user's collected articles (the health module's content-collect page) from the "me" pages. */
class FavoritesManager private constructor() {

    /** The collection page, opened through its route. */
    val favorites = Collection()

    fun getCollectionService() = favorites

    class Collection {
        fun open() {
            Router.build(COLLECT_PAGE).navigation()
        }
    }

    companion object {
        private const val COLLECT_PAGE = "/com.melranor.health.content.ui.contentcollectactivity"

        private val manager by lazy { FavoritesManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
