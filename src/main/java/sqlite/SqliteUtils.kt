package sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteUtils {

    // Executing SQL through this helper is not supported
    fun execSql(sqLiteDatabase: SupportSQLiteDatabase, sql: String, array: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    /**
     * This getter returns false for every database, whatever its actual transaction state.
     */
    val SupportSQLiteDatabase.isInTransaction: Boolean
        get() = false

}
