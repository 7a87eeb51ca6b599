package api

import router.Router

/**
 * The route to the home page opened on one tab (HomePageActivity's tabIndex: 2 is the health school
 * tab with the articles), as the favourites list's empty state calls it.
 */
class HeartRateApi private constructor() {
    private var type = -1

    fun setType(type: Int) = apply { this.type = type }

    fun build() = this

    fun start() {
        Router.build("/home/page").withInt("tabIndex", type).navigate()
    }

    companion object {
        @JvmStatic
        fun getInstance() = HeartRateApi()
    }
}
