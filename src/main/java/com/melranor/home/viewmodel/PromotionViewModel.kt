/*
 * Routes the user into a promotion flow that depends on whether the server has reported an
 * assistant. judgeAssistant asks the repository and, on a true answer, sets a flag.
 * onEnterPromotion reads that flag: when set, it requests the page-show data and onboards with its
 * "code"; otherwise it opens the add-assistant route. Onboarding stores the code, then either
 * opens a web health-check page or shows the training page and posts a finish event. The flag only
 * changes the path if judgeAssistant's request has already succeeded when onEnterPromotion runs.
 */
package com.melranor.home.viewmodel

import toast.ToastUtil
import androidx.lifecycle.LiveData
import com.melranor.base.singleEvent.SingleLiveData
import com.melranor.base.util.AppContext
import com.melranor.base.util.KvStore
import com.melranor.base.util.UrlUtils
import com.melranor.base.viewmodel.BaseViewModel
import com.melranor.common.config.getHealthCheckUrl
import com.melranor.home.R
import com.melranor.home.repo.HomeRepository
import com.melranor.home.ui.promotion.AddAssistantRouter
import train.api.TrainService
import router.Router

class PromotionViewModel : BaseViewModel() {
    /**
     * Single-shot event that the screen observes as finishData; it is posted only after the
     * training page is shown.
     */
    private val finishEvent = lazy { SingleLiveData<Boolean>() }
    val finishData: LiveData<Boolean> = finishEvent.value

    //set by judgeAssistant() once the server reports an assistant
    private var assistantJudged = false

    fun onEnterPromotion(from: String) {
        if (assistantJudged) {
            launchRequestWithFlow(
                success = {
                    it?.get("code")?.let { code ->
                        onboardFromCode(code, from)
                    }
                },
                request = {
                    HomeRepository.getInstance().requestPageShow()
                }
            )
        } else {
            // Without a reported assistant, the user is sent to the add-assistant route with
            // "next" enabled and the same origin tag.
            AddAssistantRouter.createBuilder()
                .setEnableNext(true)
                .setFrom(from)
                .build()
                .execute()
        }
    }

    private fun onboardFromCode(code: String, from: String) {
        // An empty code shows a toast and stops, with nothing stored and no navigation.
        if (code.isNotEmpty()) {
            KvStore.getInstance().putString("user_onboard_code", code)
            //显示健康检查
            val trainService = Router.createBuilder("/train/service")
                .execute() as TrainService
            // The train service picks the branch: the web page receives the health-check URL with
            // from=<origin> appended, while the other branch shows the training page and ends this
            // screen.
            if (trainService.showGotoPromotion()) {
                Router.createBuilder("/hybrid/web")
                    .withParam(
                        "url",
                        UrlUtils.appendQueryParam(getHealthCheckUrl(), "from", from)
                    )
                    .withParam("title", AppContext.context.getString(R.string.app_name))
                    .execute()
            } else {
                trainService.showTrainPage()
                finishEvent.value.postValue(true)
            }
        } else {
            ToastUtil.makeText(AppContext.context, "onBoard流程出错，请稍后重试").show()
        }
    }

    fun judgeAssistant() {
        launchRequestWithFlow(request = {
            HomeRepository.getInstance().hasShuidiAssistant()
        }, success = {
            if (it == true) {
                setAssistantJudged(true)
            }
        })
    }

    fun setAssistantJudged(judged: Boolean) {
        assistantJudged = judged
    }
}
