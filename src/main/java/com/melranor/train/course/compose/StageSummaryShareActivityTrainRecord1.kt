/*
 * Fills a lazy grid with one cell per record, drawing each through the activity's RecordItem with
 * the record, its index and the current week.
 */
package com.melranor.train.course.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed

class StageSummaryShareActivityTrainRecord1(private val records: ArrayList<Int>,
    private val activity: StageSummaryShareActivity,
    private val currentWeek: Int) :
    (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        gridScope.itemsIndexed(records) { index, record ->
            activity.RecordItem(record, index, currentWeek)
        }
    }

}
