/*
 * Contract the summary activity uses to drive each pager page.
 */
package com.melranor.train.course.summary

import android.view.View

interface SummaryPage {
    fun getView(): View
    fun playIntro()
    fun playStars()
    fun resetStars()
}
