/*
 * A fragment whose whole view is one button built in code.
 */
package com.melranor.train.cast.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.melranor.train.cast.manager.ViaCastManager

/** The controller shown while the phone mirrors: ending the mirror closes it. */
class MirrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply {
            text = "结束投屏"
            setOnClickListener {
                // Stopping comes first, and it happens even when the back stack is empty and
                // popping does nothing.
                ViaCastManager.getInstance().stopMirror()
                parentFragmentManager.popBackStack()
            }
        }
}
