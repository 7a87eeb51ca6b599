/*
 * Turns any number of strings, including none, into a non-null list of SummaryFeedbackData.
 */
package com.melranor.train.course.summary;

import com.melranor.train.course.data.SummaryFeedbackData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IFeedbackAnswerGenerator {
    @NotNull
    List<SummaryFeedbackData> generate(@NotNull String... values);
}
