/*
 * Marks which of the two PAG animation stages has begun or ended.
 */
package com.melranor.train.report.ui

enum class PagState {
    PAG_STAGE_ONE_BEGIN,
    PAG_STAGE_TWO_BEGIN,
    PAG_STAGE_ONE_END,
    PAG_STAGE_TWO_END
}
