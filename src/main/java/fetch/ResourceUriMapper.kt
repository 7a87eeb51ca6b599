/*
 * Rewrites name-based android.resource URIs into id-based ones by looking up the type and name in
 * the named package's resources. Every other Uri yields null.
 */
package fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2

internal class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: j_2): Uri? {
        if (!isResourceUri(data)) {
            return null
        }

        // 'android.resource://' URI:
        // * android.resource://<package_name>/<type>/<res_name>
        val authority = data.authority.orEmpty()
        // An authority naming no installed package makes this platform call throw.
        val resources = options.g().packageManager.getResourcesForApplication(authority)
        val pathSegments = data.pathSegments

        val resId = resources.getIdentifier(pathSegments[1], pathSegments[0], authority)
        // An unknown name makes getIdentifier return 0, which throws IllegalStateException here
        // instead of returning null.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
    }

    private fun isResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !data.authority.isNullOrBlank() &&
            data.pathSegments.size == 2
    }
}
