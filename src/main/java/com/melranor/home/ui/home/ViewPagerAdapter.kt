/*
 * Serves ViewPager2 pages from a fragments list: each position returns the entry at that index,
 * and the page count is the list size.
 */
package com.melranor.home.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter protected constructor() : FragmentStateAdapter(null as Fragment) {

    private lateinit var fragments: ArrayList<Fragment>

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }


}
