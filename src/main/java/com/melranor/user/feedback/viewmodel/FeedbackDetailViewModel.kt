/*
 * Loads one feedback record by id and exposes it as read-only LiveData. loadDetail hands
 * repository.getFeedbackDetail to launchRequestWithFlow, which fills detail with the result and
 * sends any error message to toastMessage.
 */
package com.melranor.user.feedback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.user.feedback.data.FeedbackEntity
import com.melranor.user.feedback.repo.FeedbackRepository
import javax.inject.Inject

/**
 * @description: 反馈详情
 */
 class FeedbackDetailViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var  repository:FeedbackRepository

    private  val detail = MutableLiveData<FeedbackEntity>()

    fun getDetail() :LiveData<FeedbackEntity> =detail

     /**
      * Each call starts a new request, and the result lands in the same detail LiveData.
      */
     fun loadDetail(id:Int){
         launchRequestWithFlow(
             liveData = detail,
             handleEx = { ex -> toastMessage.postValue(ex.msg) },
             request = {repository.getFeedbackDetail(id) }
         )
    }
}
