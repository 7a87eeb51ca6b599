// Stand-in for Android-PickerView's OnOptionsSelectListener (JitPack only), under the name the app's picker
// builders use: the option of each wheel the user confirmed.
package app.callback;

import android.view.View;

public interface OnGenericSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
