/*
 * Lets a user look up one remote config key and see its value next to the locally stored one.
 * onCreate inflates the layout, fills the type spinner from a string array, and wires the get
 * button, which reads the key and type only when clicked. Each lifecycle override places trace
 * calls from two monitoring SDKs around or before its super call.
 */
package com.melranor.common.config.test

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.common.R
import com.melranor.common.config.RemoteConfig
import com.melranor.common.databinding.ActivityConfigBinding
import route.RouteAnnotation

@RouteAnnotation("/common/config")
class RemoteConfigActivity: AppCompatActivity() {

    /**
     * Set in onCreate before any listener can fire; because it is lateinit, any access before that
     * throws.
     */
    private lateinit var binding: ActivityConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Issued before the begin call and before super.onCreate, so this trace event comes ahead
        // of the framework's create work.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)

        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The spinner's item order comes from R.array.remote_config_types, and the click handler's
        // positions 0 to 4 assume that order is string, boolean, int, float, long.
        val adapter =
            ArrayAdapter.createFromResource(this, R.array.remote_config_types, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter

        // Shows the remote value for the key, read as the type picked in the spinner, next to the stored (mmkv) value
        binding.btnGet.setOnClickListener {
            // A position outside 0..4, such as -1 when nothing is selected, matches no branch and
            // leaves the text unchanged.
            when(binding.spinner.selectedItemPosition) {
                0 -> {
                    // The defaults passed are "null", false, 0, 0.0f and 0L, so a shown value
                    // equal to its default does not by itself prove the key is set.
                    binding.etContent.setText("${RemoteConfig.instance.getStringValue(binding.etKey.text.toString(), "null")},\nmmkv:${RemoteConfig.instance.getStorageValue(binding.etKey.text.toString(), "null")}", TextView.BufferType.EDITABLE)
                }
                1 -> {
                    binding.etContent.setText("${RemoteConfig.instance.getBoolean(binding.etKey.text.toString(), false)},\nmmkv:${RemoteConfig.instance.getStorageValue(binding.etKey.text.toString(), "null")}", TextView.BufferType.EDITABLE)
                }
                2 -> {
                    binding.etContent.setText("${RemoteConfig.instance.getInt(binding.etKey.text.toString(), 0)},\nmmkv:${RemoteConfig.instance
                        .getStorageValue(binding.etKey.text.toString(), "null")}", TextView.BufferType.EDITABLE)
                }
                3 -> {
                    binding.etContent.setText("${RemoteConfig.instance.getFloat(binding.etKey.text.toString(), 0.0f)},\nmmkv:${RemoteConfig.instance
                        .getStorageValue(binding.etKey.text.toString(), "null")}", TextView.BufferType.EDITABLE)
                }
                4 -> {
                    binding.etContent.setText("${RemoteConfig.instance.getLong(binding.etKey.text.toString(), 0L)},\nmmkv:${RemoteConfig.instance.getStorageValue(binding.etKey.text.toString(), "null")}", TextView.BufferType.EDITABLE)
                }
            }
        }
        // Ends the span begun at the top, after setup finishes, so inflation and listener wiring
        // fall inside it.
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        // This call runs last in onResume and is the only one here that passes false.
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
