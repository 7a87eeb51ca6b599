package step

import android.os.Build

/**
 * The phone StepApiProvider reads steps on: an emulator gets the empty record source, a Xiaomi
 * phone its MIUI step provider.
 */
object BleCommand {
    fun isSimulated(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"

    fun isXiaomi(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
