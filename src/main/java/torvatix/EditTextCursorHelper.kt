/*
 * Sets an EditText's cursor drawable by writing a resource id into TextView's private
 * mCursorDrawableRes field through reflection.
 */
package torvatix

import android.annotation.TargetApi
import android.os.Build
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes

object EditTextCursorHelper {

    /**
     * Sdk 26 及以上设置光标颜色
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun setCursorDrawableRes(editText: EditText, @DrawableRes cursorDrawableRes: Int) {
        // If the field can't be found or set, the exception is only printed and the cursor keeps
        // its current drawable.
        try {
            //先获取到属性对应的对象
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            //设置强制访问
            f.isAccessible = true
            //设置光标drawable
            f.set(editText, cursorDrawableRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
