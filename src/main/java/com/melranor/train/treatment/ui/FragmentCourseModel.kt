/*
 * Plays an asset animation and fills the start time and week from the fragment arguments. When the
 * host view model reports the test-treatment entry, it also shows the rough image and a button
 * that routes to the ready page. All setup runs once from onCreateView, after the binding is
 * inflated.
 */
package com.melranor.train.treatment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melranor.base.extension.onClick
import com.melranor.train.databinding.FragmentTreatmentModelBinding
import router.Router

// The layout's views under the names this code reads them by.
private val FragmentTreatmentModelBinding.roughImage get() = treatmentModelRoughIv
private val FragmentTreatmentModelBinding.iconAnimation get() = icon
private val FragmentTreatmentModelBinding.startTimeText get() = startTime
private val FragmentTreatmentModelBinding.descriptionText get() = endWeek

class FragmentCourseModel : Fragment() {
    lateinit var binding: FragmentTreatmentModelBinding

    /**
     * Throws unless the fragment is attached to a CreateTreatmentActivity.
     */
    private fun getHostActivity(): CreateTreatmentActivity {
        return activity as CreateTreatmentActivity
    }

    private fun initView() {
        if (getHostActivity().mViewModel.isTestTreatmentFrom()) {
            binding.goTest.visibility = View.VISIBLE
            binding.goTest.onClick {
                Router.build("/train/ready")
                    .withInt("test_ready_page_from", 2)
                    .buildAndExecute()
            }

            binding.roughImage.visibility = View.VISIBLE
        }
        // The image folder is set before the JSON so the animation can resolve the images it
        // references.
        binding.iconAnimation.setImageAssetsFolder("treatment/course_model/images")
        binding.iconAnimation.setAnimation("treatment/course_model/data.json")
        binding.iconAnimation.playAnimation()

        arguments?.let { args ->
            if (args.containsKey("start_time")) {
                // Example: start_time 30 shows "30" and "分钟" on two lines, and duration 12 shows
                // "第12周". Absent keys leave the layout's text unchanged.
                binding.startTimeText.text = "${args.getInt("start_time")}\n分钟"
            }
            if (args.containsKey("duration")) {
                binding.descriptionText.text = "第${args.getInt("duration")}周"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTreatmentModelBinding.inflate(layoutInflater, container, false)
        initView()
        return binding.root
    }
}
