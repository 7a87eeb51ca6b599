/*
 * Outcome states of solution generation; each constant carries mutable msg and data shared by all
 * its uses.
 */
package com.melranor.home.viewmodel

import com.melranor.train.data.TrainSolutionData

enum class GenerateResult(var msg: String = "", var data: TrainSolutionData? = null) {
    NONE,
    HOME_REFRESH,
    JUMP_TREATMENT,
    GENERATE_ERR
}
