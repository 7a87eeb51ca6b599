/*
 * One questionnaire answer, stored as a key and value string pair.
 */
package com.melranor.train.course.data

data class SummaryFeedbackData(val key: String, val value: String)
