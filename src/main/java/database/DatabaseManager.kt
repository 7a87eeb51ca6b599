package database

import app.data.LocalDao
import com.melranor.health.content.database.LocalArticleItemDatabase
import router.Router

/** Opens the content centre's local article store on first use; db is its DAO. */
class DatabaseManager private constructor() {
    val db: LocalDao by lazy {
        LocalArticleItemDatabase.getDatabase(Router.AppContextProvider.appContext!!)!!.getLocalArticleItemDao()!!
    }

    companion object {
        val instance by lazy { DatabaseManager() }
    }
}
