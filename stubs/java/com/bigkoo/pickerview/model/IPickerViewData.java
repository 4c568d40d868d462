/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.model.IPickerViewData (the library could
 * not be had), written from this app's callers: an item of an OptionsPickerView list supplies the
 * text the picker shows for it.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
