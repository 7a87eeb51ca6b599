/*
 * Resets the stored Bluetooth device state and works out the user's heart-rate training range from
 * their stored age. Both bounds come from an age-based estimate of maximum heart rate, but a value
 * already in the course property store overrides the computed default.
 */
package app.ble.heartrate

import android.content.Context
import com.melranor.base.util.KvStore
import com.melranor.bledevice.BleDeviceManager
import com.melranor.bledevice.BleStatus
import com.melranor.bledevice.util.BleCommand
import kotlin.math.roundToInt

object HeartRateHelper {

    fun resetDeviceState(context: Context) {
        BleDeviceManager.apply {
            setStatus(BleStatus.UN_CONNECTED)
            setCurrentDevice(null)
            setLastIndex(-1)
            setMacAddress(null)
            stopConnectDevice(context)
        }
        // Blanks the stored device info and zeroes the per-device heart, step and sleep counters,
        // whose keys share the BleCommand prefix, plus both sequence keys.
        KvStore.FACTORY.instance.apply {
            putString("device_mac_info", "")
            putString("connected_device_debug", "")
            val prefix = BleCommand.getHeartRateKeyPrefix()
            putInt(prefix + "_heart_min", 0)
            putInt(prefix + "_heart_max", 0)
            putInt(prefix + "_heart_normal_count", 0)
            putInt(prefix + "_heart_zero_count", 0)
            putInt(prefix + "_heart_illegal_count", 0)
            putInt(prefix + "_steps_total", 0)
            putLong(prefix + "_sleep", 0L)
            putLong("daily_seq_key", 0)
            putLong("sport_seq_key", 0)
        }
    }

    fun getMaxHeartRate(): Int {
        val isHypertension = KvStore.FACTORY.instance.getInt("course_property_is_hypertension", 0) == 1

        // Hypertensive users get a lower upper limit
        val maxHeartRate = if (isHypertension) {
            (0.77f * getMaxHeartRateBase()).roundToInt()
        } else {
            (0.95f * getMaxHeartRateBase()).roundToInt()
        }
        // At age 40 the base is 205.8 - 27.4 = 178.4, so the default is 0.95 × 178.4 = 169.48,
        // rounded to 169, or 137 (0.77 × 178.4) when the hypertension flag is 1.
        return KvStore.FACTORY.instance.getInt("course_property_high_heart_rate", maxHeartRate)
    }

    fun getMinHeartRate(): Int {
        // At age 40 this gives 0.64 × 178.4 = 114.18, rounded to 114.
        val minHeartRate = (0.64f * getMaxHeartRateBase()).roundToInt()
        return KvStore.FACTORY.instance.getInt("course_property_low_heart_rate", minHeartRate)
    }

    // Estimated maximum heart rate for the user's age
    private fun getMaxHeartRateBase(): Float {
        return 205.8f - 0.685f * getUserAge()
    }

    fun getUserAge(): Int {
        // Falls back to 40 when no age is stored.
        return KvStore.FACTORY.instance.getInt("course_property_age", 40)
    }

    /** The rate the training guide asks the user to reach: the low end of the range. */
    fun getGuideHeartRate(): Int = getMinHeartRate()
}
