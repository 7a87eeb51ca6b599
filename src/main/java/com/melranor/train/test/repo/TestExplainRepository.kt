/*
 * Requests a new order number as a string from the test-explain API, sending the suspend call
 * through executeRequest on a Retrofit service.
 */
package com.melranor.train.test.repo

import com.melranor.network.basedata.BaseData
import com.melranor.network.http.BaseRepository
import com.melranor.network.http.RetrofitUtil
import com.melranor.train.test.api.TestExplainApi

/**
 *
 * @Description : 测试说明repo
 */
class TestExplainRepository : BaseRepository() {
    /**
     * The service is created on the first orderNo call, not at construction.
     */
    private val service: TestExplainApi by lazy {
        RetrofitUtil.getService(TestExplainApi::class.java)
    }

    suspend fun orderNo(): BaseData<String> {
        return executeRequest {
            // 创建订单
            service.orderNo()
        }
    }
}
