/*
 * Shows one text view whose content follows the text LiveData of the NotificationsViewModel
 * obtained from this fragment's ViewModelProvider. onCreateView creates the view binding and
 * starts observing with the view lifecycle owner, and onDestroyView clears the binding.
 */
package com.melranor.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.melranor.user.databinding.FragmentNotificationsBinding
import com.melranor.user.viewmodel.NotificationsViewModel

class NotificationsFragment : Fragment() {

    private lateinit var notificationsViewModel: NotificationsViewModel
    private var _binding: FragmentNotificationsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Copies each emitted string, null included, straight into the bound text view.
     */
    private class TextViewObserver(private val textView: TextView) : Observer<String?> {
        override fun onChanged(s: String?) {
            textView.text = s
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        notificationsViewModel =
                ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val textView: TextView = binding.textNotifications
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops writing to
        // the view after onDestroyView and each view recreation registers a fresh one.
        notificationsViewModel.text.observe(viewLifecycleOwner, TextViewObserver(textView))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any access through binding throws
        // until the next onCreateView.
        _binding = null
    }
}
