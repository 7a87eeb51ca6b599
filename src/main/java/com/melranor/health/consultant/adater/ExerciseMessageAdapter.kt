/*
 * List adapter for exercise messages that registers the assistant, course report and scheme
 * providers, for view types 1, 3 and 4. It picks the provider for each row from the item's type
 * field, and only the course report provider receives the view model.
 */
package com.melranor.health.consultant.adater

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.melranor.health.consultant.data.ExerciseMessageData
import com.melranor.health.consultant.viewmodel.ExerciseListViewModel

class ExerciseMessageAdapter(viewModel: ExerciseListViewModel) :
    BaseProviderMultiAdapter<ExerciseMessageData>() {
    init {
        addItemProvider(AssistantMessageProvider())
        addItemProvider(CourseReportProvider(viewModel))
        addItemProvider(ExerciseSchemeProvider())
    }

    override fun getItemType(data: List<ExerciseMessageData>, position: Int): Int =
        data[position].type

}
