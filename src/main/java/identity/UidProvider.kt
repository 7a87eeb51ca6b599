package identity

import android.content.Context
import android.provider.Settings

/** The id the cast SDK's permission mode is given for this phone. */
object UidProvider {

    @JvmStatic
    fun getUid(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
