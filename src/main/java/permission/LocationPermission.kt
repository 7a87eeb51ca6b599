package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.melranor.base.util.AppContext

/** What a band scan needs: the scan permission from Android 12, location before it. */
object LocationPermission {

    /** From API 31 BLUETOOTH_SCAN is a runtime permission and location is not needed to scan. */
    @JvmStatic
    fun needsScanPermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun needScanPermission(): Boolean = needsScanPermission()

    @JvmStatic
    fun isLocationEnabled(context: Context = AppContext.getContext()): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Whether a permission the scan needs is still missing. */
    @JvmStatic
    fun isPermissionRequired(context: Context = AppContext.getContext()): Boolean {
        val permissions = if (needsScanPermission()) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
    }
}
