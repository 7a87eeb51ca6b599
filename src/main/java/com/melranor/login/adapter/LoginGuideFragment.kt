/*
 * Shows one page of the login guide. onCreateView reads the page index from the "pos" argument,
 * and onViewCreated then uses it to pick the same entry from the guide resource's animation, title
 * and description lists. The animation is a Lottie asset folder named by the animation id, and the
 * page plays it each time it becomes visible.
 */
package com.melranor.login.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.melranor.login.R
import com.melranor.login.viewmodel.LoginSetupViewModel
import java.io.File

class LoginGuideFragment : Fragment() {
    companion object Factory {
        fun newInstance(bundle: Bundle): LoginGuideFragment {
            return LoginGuideFragment().apply {
                arguments = bundle
            }
        }
    }

    private var position: Int = 0

    private fun initView(root: View) {
        val resource = LoginSetupViewModel.getGuideResource()
        // All three lists are read at the same index, so each needs an entry at position; for
        // example, position 2 reads the third entry of every list.
        val animationId = resource.getAnimationIds()[position]
        val titleId = resource.getTitleIds()[position]
        val descriptionId = resource.getDescriptionIds()[position]
        root.findViewById<LottieAnimationView>(R.id.image)?.apply {
            // An animation id such as "guide1" gives the image folder "guide1/images" and the data
            // file "guide1/data.json".
            imageAssetsFolder =
                animationId + File.separator + "images"
            setAnimation(animationId + File.separator + "data.json")
            playAnimation()
        }
        // requireContext() is safe here because initView runs only from onViewCreated, while the
        // fragment is attached.
        root.findViewById<TextView>(R.id.title)?.text = requireContext().getString(titleId)
        root.findViewById<TextView>(R.id.description)?.text =
            requireContext().getString(descriptionId)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.guide_page_container, container, false)
        // position must be set here, before onViewCreated calls initView; if there are no
        // arguments or no "pos" key, it is 0.
        position = arguments?.getInt("pos") ?: 0
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * view is null before onCreateView, so a hint that arrives earlier skips the playAnimation() call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a visible hint restarts playback; a hidden hint leaves the animation running.
        if (isVisibleToUser) {
            view?.findViewById<LottieAnimationView>(R.id.image)?.playAnimation()
        }
    }
}
