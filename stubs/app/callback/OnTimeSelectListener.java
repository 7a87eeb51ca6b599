// Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView, JitPack only),
// under the name the app's picker builders use: the time the user confirmed.
package app.callback;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
