/*
 * Pages the four login guide fragments through the activity's support fragment manager. Each
 * fragment is built once, at construction, with its index under "pos".
 */
package com.melranor.login.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import com.melranor.login.viewmodel.LoginSetupViewModel

class LoginPageGuideAdapter(viewModel: LoginSetupViewModel, context: FragmentActivity) :
    FragmentPagerAdapter(context.supportFragmentManager) {

    /**
     * getItem returns these same instances each time instead of building new ones.
     */
    private val fragments = mutableListOf<LoginGuideFragment>()

    init {
        fragments.add(LoginGuideFragment.newInstance(Bundle().apply { putInt("pos", 0) }))
        fragments.add(LoginGuideFragment.newInstance(Bundle().apply { putInt("pos", 1) }))
        fragments.add(LoginGuideFragment.newInstance(Bundle().apply { putInt("pos", 2) }))
        fragments.add(LoginGuideFragment.newInstance(Bundle().apply { putInt("pos", 3) }))
    }

    /**
     * The count comes from the guide resource rather than from fragments, which holds pages 0 to
     * 3.
     */
    override fun getCount(): Int {
        return LoginSetupViewModel.getGuideResource().getCount()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
