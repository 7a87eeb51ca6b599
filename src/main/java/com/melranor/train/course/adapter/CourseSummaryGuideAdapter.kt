/*
 * Feeds a ViewPager from a list of SummaryPage objects. The pager adds each page's view to its
 * container when it instantiates the page and removes the view when it destroys it. setPageViews
 * replaces the whole list and notifies the pager, and getPageView returns a page by index.
 */
package com.melranor.train.course.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.melranor.train.course.summary.SummaryPage
import com.melranor.train.course.viewmodel.CourseSummaryViewModel

class CourseSummaryGuideAdapter(context: Context, viewModel: CourseSummaryViewModel) : PagerAdapter() {
    private val pagerViews = ArrayList<SummaryPage>()
    fun getPageView(position: Int): SummaryPage {
        return pagerViews[position]
    }
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
    override fun getCount() = pagerViews.size
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView = pagerViews[position].getView()
        container.addView(pageView)
        return pageView
    }
    /**
     * The identity check works because instantiateItem returns the page view itself as the key
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any) =  view == obj

    fun setPageViews(pageViews: List<SummaryPage>) {
        pagerViews.clear()
        pagerViews.addAll(pageViews)
        notifyDataSetChanged()
    }
}
