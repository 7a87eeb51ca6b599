/*
 * Turns a drawable resource id into an android.resource URI built on the package name from
 * options, or returns null when the id names no resource.
 */
package fetch

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import coil.request.j_2

internal class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(@DrawableRes data: Int, options: j_2): Uri? {
        if (!isResourceExisting(data, options.g())) {
            return null
        }

        val builder = StringBuilder()
        builder.append("android.resource://")
            .append(options.g().packageName)
            .append('/')
            .append(data)
        return Uri.parse(builder.toString())
    }

    private fun isResourceExisting(@DrawableRes resId: Int, context: Context): Boolean {
        return try {
            // Only NotFoundException is caught, and it marks the id as absent.
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
