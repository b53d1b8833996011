// Stand-in for the Android-PickerView library (not served): the items a WheelView offers.
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> {
    private final List<T> items;
    private final int length;

    /**
     * The wheel offers the first length entries of items (the list is read live).
     */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return Math.min(length, items.size());
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
