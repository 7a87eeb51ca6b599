package com.melranor.train.course.summary;

import com.melranor.train.course.data.SummaryFeedbackData;

import java.util.List;

import org.jetbrains.annotations.g_2;

public interface IFeedbackAnswerGenerator {
    /**
     * Builds a feedback list from any number of strings, including none.
     */
    @g_2
    List<SummaryFeedbackData> generate(@g_2 String... values);
}
