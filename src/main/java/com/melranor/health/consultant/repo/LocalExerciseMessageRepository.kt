/*
 * Moves exercise messages between the database access object and the app's data class, in both
 * directions. Loading reads the latest rows on the IO dispatcher. It then turns each entity into
 * the data class, replacing missing strings with empty ones, and gathers the results through the
 * list collector. Inserting turns each data item back into an entity and stores it one row at a
 * time.
 */
package com.melranor.health.consultant.repo

import androidx.annotation.WorkerThread
import app.message.db.ExerciseMessageDao
import entity.ExerciseMessageEntity
import com.melranor.health.consultant.data.ExerciseMessageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

/**
 * 运动session消息  本地数据仓库
 */
class LocalExerciseMessageRepository(private val localExerciseMessageDao: ExerciseMessageDao) {

    private suspend fun fetchAllMessages() = localExerciseMessageDao.queryLatest()

    suspend fun deleteAll() {
        localExerciseMessageDao.deleteAll()
    }

    /**查询data*/
    suspend fun loadExerciseMessageList(): List<ExerciseMessageData> {
        val list = ArrayList<ExerciseMessageData>()
        // The query and the conversion run on the IO dispatcher, and the function suspends until
        // every row has been appended.
        withContext(Dispatchers.IO) {
            fetchAllMessages()
                .asFlow()
                .map {
                    with(it) {
                        ExerciseMessageData(
                            type,
                            text.orEmpty(),
                            isRead,
                            sendAt.orEmpty(),
                            schemeUrl.orEmpty(),
                            schemeText.orEmpty(),
                            scheduleStateId,
                            weekId
                        )
                    }
                }
                .collect(ExerciseMessageListCollector(list))
        }
        // Returns an empty list when the query yields no rows.
        return list
    }

    /**创建Entity插入*/
    @WorkerThread
    suspend fun insertExerciseMessages(list: List<ExerciseMessageData>) {
        // Entities are inserted in list order in the caller's own context, because nothing here
        // switches dispatcher.
        list.asFlow().map {
            with(it) {
                ExerciseMessageEntity(
                    type,
                    text,
                    isRead,
                    sentAt,
                    schemeUrl,
                    schemeText,
                    scheduleStateId,
                    weekId
                )
            }
        }.collect { localExerciseMessageDao.insert(it) }
    }
}
