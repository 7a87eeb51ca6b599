/*
 * Prepares a step test: it restores the page origin from saved state, reads locally stored tests
 * and measures, deletes local data and asks the repository for estimation search data. Database
 * work runs on Dispatchers.IO inside viewModelScope, and its results reach observers through
 * LiveData. Both repositories are built lazily on first use.
 */
package com.melranor.train.test.viewmodel

import android.database.sqlite.SQLiteException
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import train.app.TrainAppHolder
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.train.data.EstimationSearchData
import com.melranor.train.database.steptest.LocalMeasureData
import com.melranor.train.database.steptest.LocalTestData
import com.melranor.train.test.repo.LocalStepTestRepository
import com.melranor.train.test.repo.TestReadyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ReadyTestViewModel : BaseViewModel() {

    private val testReadyRepository by lazy {
        TestReadyRepository()
    }

    /**
     * The DAOs come from TrainAppHolder's database only when a load or delete first touches this
     * repository.
     */
    private val localRepository by lazy {
        LocalStepTestRepository(
            localStepTestDao = TrainAppHolder.localStepTestDatabase.stepTestDao(),
            localMeasureDao = TrainAppHolder.localStepTestDatabase.measureDao(),
        )
    }

    var pageFrom = 0
        private set

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)
        // A missing bundle or missing key both give 0.
        pageFrom = savedState?.getInt("test_ready_page_from", 0) ?: 0
    }

    fun deleteLocalDatabase() {
        viewModelScope.launch {
            // 在后台线程中删除数据
            withContext(Dispatchers.IO) {
                localRepository.delete()
            }
        }
    }

    private val localTestsLiveData = MutableLiveData<List<LocalTestData>?>()
    private val localMeasuresLiveData = MutableLiveData<List<LocalMeasureData?>>()

    val testsLiveData: MutableLiveData<List<LocalTestData>?>
        get() = localTestsLiveData
    val measuresLiveData: MutableLiveData<List<LocalMeasureData?>>
        get() = localMeasuresLiveData

    fun loadLocalData() {
        viewModelScope.launch {
            // If both reads together take longer than 2000 ms, the block is cancelled and the
            // launch ends quietly without posting the remaining values.
            withTimeout(2000) {
                // 在后台线程中读取数据
                withContext(Dispatchers.IO) {
                    // A SQLiteException from either read is ignored, so any LiveData not yet
                    // posted keeps its previous value.
                    try {
                        // postValue is needed because this runs off the main thread. Tests are
                        // posted before measures, so a failure in the second read still delivers
                        // the tests.
                        localTestsLiveData.postValue(localRepository.getLocalTests())
                        localMeasuresLiveData.postValue(localRepository.getLocalMeasures())
                    } catch (_: SQLiteException) {
                        // 读取失败时忽略
                    }
                }
            }
        }
    }


    private val searchEstimationData=MutableLiveData<EstimationSearchData>()
    val estimationData:MutableLiveData<EstimationSearchData>  get() = searchEstimationData
    fun searchEstimation(){
        // The request shows loading, and its result is delivered into searchEstimationData.
        launchRequestWithFlow(showLoading = true,liveData=searchEstimationData){
            testReadyRepository.searchEstimation()
        }
    }
}
