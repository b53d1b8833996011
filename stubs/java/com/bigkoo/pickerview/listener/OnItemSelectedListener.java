// Stand-in for the Android-PickerView library (not served): called when a wheel settles on an item.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
