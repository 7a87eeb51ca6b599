/*
 * Holds nullable heart-rate lower and upper limits before and after medicine, plus a tip and its
 * highlight.
 */
package com.melranor.train.data

import java.io.Serializable

data class TherapyPlanMedicineDisplay(
    val beforeMedicineHeartbeatLowerLimit:Int?,
    val beforeMedicineHeartbeatHighLimit:Int?,
    val afterMedicineHeartbeatHighLimit:Int?,
    val afterMedicineHeartbeatLowerLimit:Int?,
    val medicineTip:String?,
    val medicineTipHighlight:String?,
):Serializable
