package com.melranor.train.course.summary

import com.melranor.train.course.data.SummaryFeedbackData

/** The answers of a single-choice question: one per option, "1" for the chosen one, "0" for the others. */
class FeedbackListBuilder {
    fun build(described: Int, optionCount: Int): List<SummaryFeedbackData> =
        SingleSelectAnswerGenerator().generate(*Array(optionCount) { if (it == described) "1" else "0" })
}
