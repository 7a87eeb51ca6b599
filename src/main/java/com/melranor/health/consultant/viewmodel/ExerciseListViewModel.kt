/*
 * Keeps a paged list of exercise messages. prepareData first posts the rows cached in the local
 * database, then starts a server refresh through resetPaging, and loadNextPage fetches the later
 * pages. exerciseNotificationDate, set in onRestoreState, and pageSize go into every server
 * request, while code from setCode goes only into next-page requests. updateLocalData replaces the
 * whole cache with a given list.
 */
package com.melranor.health.consultant.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.melranor.base.extension.getStringOr
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.KvStore
import com.melranor.base.viewmodel.BaseListViewModel
import com.melranor.health.consultant.data.ExerciseMessageData
import com.melranor.health.consultant.repo.ConsultantRepository
import com.melranor.health.consultant.repo.LocalExerciseMessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.melranor.health.HealthInitializer

class ExerciseListViewModel : BaseListViewModel<ExerciseMessageData>() {

    private val localRepository by lazy {
        LocalExerciseMessageRepository(HealthInitializer.database.exerciseMessageDao)
    }

    private val localList by lazy { SingleLiveData<List<ExerciseMessageData>>() }

    val exerciseList: LiveData<List<ExerciseMessageData>> = localList

    private var exerciseNotificationDate = ""

    private var code = ""

    /**
     * 先加载本地缓存数据，再刷新
     */
    fun prepareData() {
        viewModelScope.launch {
            // The cache read runs on IO and is awaited, so the refresh starts only after any
            // cached rows are posted. An empty cache posts nothing.
            async(Dispatchers.IO) {
                localRepository.loadExerciseMessageList().also {
                    if (it.isNotEmpty()) {
                        localList.postValue(it)
                    }
                }
            }.await()
            resetPaging()
        }
    }

    /**
     * 所有消息进行已读上报
     */
    fun readCourseReport() {
        launchRequestWithFlow {
            ConsultantRepository.getInstance().readCourseReport()
        }
    }

    /**
     * 更新数据库
     * */
    fun updateLocalData(list: List<ExerciseMessageData>?) {
        // A null list returns at once and leaves the cache untouched.
        list ?: return
        viewModelScope.launch() {
            withContext(Dispatchers.IO) {
                // Deleting before inserting means the cache holds only the given list, so an empty
                // list leaves it empty.
                localRepository.deleteAll()
                localRepository.insertExerciseMessages(list)
            }
        }

    }

    fun setCode(code: String) {
        this.code = code

    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // When the bundle is null, the date becomes the current time in milliseconds, as a string.
        exerciseNotificationDate =
            bundle?.getStringOr("exercise_notification_date", "") ?:
            System.currentTimeMillis().toString()
    }

    override fun loadNextPage() {
        super.loadNextPage()
        launchLoadMore {
            ConsultantRepository.getInstance().exerciseMessageList(exerciseNotificationDate, pageSize, code)
        }
    }

    override fun resetPaging() {
        super.resetPaging()
        //自行刷新数据，存储当前时间戳
        KvStore.getInstance()
            .putLong("health_list_time_stamp", System.currentTimeMillis())

        launchRefresh {
            // Unlike loadNextPage, the refresh request does not pass code.
            ConsultantRepository.getInstance().exerciseMessageList(exerciseNotificationDate, pageSize)

        }
    }


    override val pageSize = 5

}
