/*
 * Turns answer strings into feedback items numbered from 1 in argument order; for example,
 * buildAnswers("a", "b") gives ("1", "a") and ("2", "b"), and no arguments gives an empty list.
 */
package com.melranor.train.course.summary

import com.melranor.train.course.data.SummaryFeedbackData as FeedbackItem

class SummaryAnswerMapper {
    fun buildAnswers(vararg answer: String): List<FeedbackItem> {
        val answerList = mutableListOf<FeedbackItem>()
        for (i in answer.indices) {
            answerList.add(
                FeedbackItem(
                    (i + 1).toString(),
                    answer[i]
                )
            )
        }
        return answerList
    }
}
