// Stand-in for Android-PickerView's CustomListener (JitPack only), under the name the app's picker builders
// use: gets the picker's view once it is built, to adjust it.
package app.callback;

import android.view.View;

public interface CustomLayoutListener {
    void customLayout(View v);
}
