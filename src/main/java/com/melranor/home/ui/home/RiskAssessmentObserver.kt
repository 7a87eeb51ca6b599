/*
 * Singleton observer of ViaJsEvent that stores a risk assessment outcome under
 * "risk_assessment_state". It stores 2 for success and 1 for failure, and ignores any other event
 * name.
 */
package com.melranor.home.ui.home

import androidx.lifecycle.Observer
import com.melranor.base.util.KvStore
import com.melranor.hybrid.iml.bean.ViaJsEvent

object RiskAssessmentObserver : Observer<ViaJsEvent> {
    override fun onChanged(viaJsEvent: ViaJsEvent) {
        when (viaJsEvent?.name) {
            "risk_assessment_success" -> {//风险评估成功
                KvStore.getInstance().putInt("risk_assessment_state", 2)
            }
            "risk_assessment_failed" -> {//风险评估失败
                KvStore.getInstance().putInt("risk_assessment_state", 1)
            }
        }
    }

}
