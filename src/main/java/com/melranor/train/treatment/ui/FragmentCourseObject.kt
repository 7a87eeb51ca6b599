/*
 * Shows a training course's stages. onCreate copies a phase list from the "stage_list" argument
 * into stages, and onCreateView inflates the layout and calls setupStageViews. That method starts
 * an asset-based animation and fills up to four labels with each phase's length in weeks. Because
 * stages is filled in onCreate, it is ready before setupStageViews reads it.
 */
package com.melranor.train.treatment.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melranor.train.data.TrainPhaseDetailVO
import com.melranor.train.databinding.FragmentTreatmentObjectBinding

class FragmentCourseObject : Fragment() {

    private val stages = ArrayList<TrainPhaseDetailVO>()

    private val animationFolder = "treatment/course_object/without_inflammation"
    private val stageViews = ArrayList<TextView>()

    lateinit var binding: FragmentTreatmentObjectBinding
    @SuppressLint("SetTextI18n")
    private fun setupStageViews() {
        // Cleared first so a recreated view starts from the new binding's labels only, not stale
        // ones.
        stageViews.clear()
        stageViews.add(binding.stageOne)
        stageViews.add(binding.stageTwo)
        stageViews.add(binding.stageThree)
        stageViews.add(binding.stageFour)
        val imageAssetsFolder = "$animationFolder/images"
        val animationDataPath = "$animationFolder/data.json"
        binding.icon.imageAssetsFolder = imageAssetsFolder
        binding.icon.setAnimation(animationDataPath)

        binding.icon.playAnimation()

        // 每个阶段显示其持续的周数
        for (index in stages.indices) {
            // Phases beyond the four labels are dropped, and labels without a phase keep their
            // layout text.
            if (index >= stageViews.size) {
                break
            }
            // Both week bounds count, so startWeek 3 and endWeek 6 give 4 weeks.
            val phasePara = stages[index].endWeek - stages[index].startWeek + 1
            stageViews[index].text = "${phasePara}周"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey("stage_list") == true) {
            val s = arguments?.getSerializable("stage_list") as ArrayList<TrainPhaseDetailVO>?
            if (s != null) {
                stages.addAll(s)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTreatmentObjectBinding.inflate(layoutInflater, container, false)
        setupStageViews()

        return binding.root
    }
}
