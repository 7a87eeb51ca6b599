/*
 * Provides one shared Room database holding LocalArticleItem rows. It is built lazily from the
 * application context and cached in the companion object.
 */
package com.melranor.health.content.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.LocalDao
import entity.LocalArticleItem

@Database(entities = [LocalArticleItem::class], version = 2, exportSchema = false)
internal abstract class LocalArticleItemDatabase : RoomDatabase() {

	abstract fun getLocalArticleItemDao(): LocalDao?

	companion object {

		@Volatile
		private var instance: LocalArticleItemDatabase? = null

		// Double-checked locking: the unlocked read makes later calls cheap, and the recheck
		// inside synchronized stops two threads from each building a database.
		public fun getDatabase(context: Context): LocalArticleItemDatabase? {
			var tempInstance: LocalArticleItemDatabase? = instance
			if (tempInstance != null) {
				return tempInstance
			}

			synchronized(this) {
				// fallbackToDestructiveMigration drops existing rows when the version changes, so
				// raising the version loses stored articles.
				tempInstance = instance ?: Room.databaseBuilder(
					context.applicationContext,
					LocalArticleItemDatabase::class.java, "article_item_table"
				).fallbackToDestructiveMigration().build()
				instance = tempInstance
			}

			return tempInstance
		}
	}
}
