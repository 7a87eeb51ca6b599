package com.melranor.train.cast.manager

import app.zenleren.SearchListener

/** The cast screens that listen to searches while they are open. */
class CastUiRegistry private constructor() {

    private val searchListeners = mutableSetOf<SearchListener>()

    fun addSearchListener(listener: SearchListener) {
        searchListeners.add(listener)
    }

    fun removeSearchListener(listener: SearchListener) {
        searchListeners.remove(listener)
    }

    companion object {
        private val INSTANCE = CastUiRegistry()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
