/*
 * Connects a PhotoManagerPlugin to the Flutter engine and the current activity. On engine attach,
 * it builds the plugin and registers it on the "com.fluttercandies/photo_manager" channel. On each
 * activity attach or reattach, it unbinds any earlier binding, passes the activity to the plugin's
 * f, and adds a fresh permission listener. A config-change detach only calls f with null, while a
 * full detach also unbinds and forgets the binding.
 */
package photomanager

import com.fluttercandies.photo_manager.core.PhotoManagerPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugin.common.k_2
import permission.PermissionsUtils

/**
 * Android V2 embedding plugin registration.
 */
class PhotoManagerFlutterPlugin : FlutterPlugin, ActivityAware {
    /**
     * Null before engine attach and after engine detach, so every use below goes through a
     * null-safe call.
     */
    private var photoManagerPlugin: PhotoManagerPlugin? = null
    /**
     * One instance for the plugin's lifetime, shared by the PhotoManagerPlugin and each permission
     * listener, so results reach the same object that made the requests.
     */
    private val permissionsUtils: PermissionsUtils = PermissionsUtils()
    private var activityBinding: ActivityPluginBinding? = null
    /**
     * Kept so unbindActivity can remove the exact listener instance it added.
     */
    private var permissionsListener: PluginRegistry.RequestPermissionsResultListener? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val plugin = PhotoManagerPlugin(
            binding.applicationContext,
            binding.binaryMessenger,
            null,
            permissionsUtils,
        )
        PluginRegistrar.registerChannel(plugin, binding.binaryMessenger)
        photoManagerPlugin = plugin
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        photoManagerPlugin = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        attachBinding(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        photoManagerPlugin?.f(null)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        attachBinding(binding)
    }

    override fun onDetachedFromActivity() {
        // Listeners must come off the old binding before the reference is cleared, or they stay
        // registered with no way to remove them.
        activityBinding?.let(::unbindActivity)
        photoManagerPlugin?.f(null)
        activityBinding = null
    }

    private fun attachBinding(binding: ActivityPluginBinding) {
        // On reattach after a config change, the binding from before the change still holds its
        // listener, so it is unbound first.
        activityBinding?.let(::unbindActivity)
        activityBinding = binding
        photoManagerPlugin?.f(binding.activity)
        bindActivity(binding)
    }

    private fun bindActivity(binding: ActivityPluginBinding) {
        val listener = PluginRegistrar.createPermissionListener(permissionsUtils)
        permissionsListener = listener
        binding.addRequestPermissionsResultListener(listener)
        photoManagerPlugin?.let { binding.d(it.g()) }
    }

    private fun unbindActivity(binding: ActivityPluginBinding) {
        permissionsListener?.let(binding::removeRequestPermissionsResultListener)
        photoManagerPlugin?.let { binding.a(it.g()) }
    }

    companion object PluginRegistrar {
        fun createPermissionListener(permissionsUtils: PermissionsUtils): PluginRegistry.RequestPermissionsResultListener {
            return PluginRegistry.RequestPermissionsResultListener { requestCode, permissions, grantResults ->
                handlePermissionResult(permissionsUtils, requestCode, permissions, grantResults)
            }
        }

        fun registerChannel(plugin: PhotoManagerPlugin, messenger: BinaryMessenger) {
            k_2(messenger, "com.fluttercandies/photo_manager").e(plugin)
        }

        private fun handlePermissionResult(
            permissionsUtils: PermissionsUtils,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray,
        ): Boolean {
            permissionsUtils.handleResult(requestCode, permissions, grantResults)
            // Returning false reports the permission result to Flutter's registry as not handled.
            return false
        }
    }
}
