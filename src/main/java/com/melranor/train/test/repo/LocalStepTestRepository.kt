/*
 * Gives callers one object for reading, inserting and clearing locally stored step test and
 * measurement rows, and hands each call to one of two DAOs. Reads are plain functions that return
 * lists, while inserts and the clearing call suspend.
 */
package com.melranor.train.test.repo

import androidx.annotation.WorkerThread
import com.melranor.train.database.steptest.LocalMeasureData
import com.melranor.train.database.steptest.LocalTestData
import com.melranor.train.database.steptest.dao.LocalMeasureDao as MeasureDao
import com.melranor.train.database.steptest.dao.LocalStepTestDao as StepTestDao

/**
 * 本地数据仓库，提供本地数据查询，更新，数据库操作接口
 * Repository pattern - single point of contact to the underlying data sources.
 */
class LocalStepTestRepository(
    private val localStepTestDao: StepTestDao,
    private val localMeasureDao: MeasureDao,
) {

    /**
     *  查询所有评测的Step Test测量数据
     */
    fun getLocalMeasures(): List<LocalMeasureData> {
        // Returns whatever the DAO yields for all measure rows, with no filtering here.
        return localMeasureDao.getAllMeasureData()
    }

    /**
     *  查询所有Step Test数据
     */
    fun getLocalTests(): List<LocalTestData> {
        return localStepTestDao.getAllTestData()
    }

    @WorkerThread
    suspend fun insertLocalMeasure(data: LocalMeasureData) {
        localMeasureDao.insert(data)
    }

    @WorkerThread
    suspend fun insertLocalTest(data: LocalTestData) {
        localStepTestDao.insert(data)
    }

    /**
     * Clears the step test rows first, then the measurement rows; if the first delete throws, the
     * second is never reached.
     */
    suspend fun delete() {
        localStepTestDao.delete()
        localMeasureDao.delete()
    }

}
