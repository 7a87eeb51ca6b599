/*
 * Wraps each answer string in a SummaryFeedbackData keyed by its one-based position as text,
 * keeping input order.
 */
package com.melranor.train.course.summary

import com.melranor.train.course.data.SummaryFeedbackData

class SingleSelectAnswerGenerator : IFeedbackAnswerGenerator {

    override fun generate(vararg answer: String): MutableList<SummaryFeedbackData> {
        val answerList = mutableListOf<SummaryFeedbackData>()
        // For example, answers "A", "B" give keys "1" and "2".
        answer.forEachIndexed { index, s ->
            answerList.add(SummaryFeedbackData((index + 1).toString(), s))
        }
        return answerList
    }
}
