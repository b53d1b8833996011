// Stand-in for the Android-PickerView library (not served): hands over a picker's own layout so its
// buttons can be wired.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
