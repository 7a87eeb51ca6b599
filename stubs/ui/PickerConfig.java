// Stand-in for Android-PickerView's PickerOptions (JitPack only), under the name the app's picker builders use:
// the settings a builder collects for its picker view.
package ui;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import app.callback.CustomLayoutListener;
import app.callback.OnGenericSelectListener;
import app.callback.OnTimeSelectListener;
import com.melranor.viaui.picker.view.WheelView;

public class PickerConfig {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnGenericSelectListener genericSelectListener;
    public CustomLayoutListener customLayoutListener;
    /** Called when the user cancels. */
    public View.OnClickListener layoutClickListener;
    public boolean cancelable = true;
    public boolean outsideCancelable = true;
    public int itemColor;
    public Calendar date;
    public Calendar rangeStart;
    public Calendar rangeEnd;
    public int startYear;
    public int endYear;
    public String title;
    /** The bar's text colours: Android-PickerView's defaults unless a builder sets them. */
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public boolean cyclic;
    public boolean labelVisible = true;
    public int visibleItems = 5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int dividerColor;
    public int textSize = 18;
    public float lineSpacing = 1.6f;
    /** Which of year, month, day, hour, minute, second a time picker shows. */
    public boolean[] checkedItems = {true, true, true, false, false, false};
    public int selectedIndex;

    public PickerConfig(int type) {
        this.type = type;
    }
}
