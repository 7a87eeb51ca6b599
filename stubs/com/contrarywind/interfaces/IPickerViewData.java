// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind, JitPack only): the text an option shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
