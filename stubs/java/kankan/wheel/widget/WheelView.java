// Stand-in for the android-wheel library (kankan, not served): the PickerView stand-in's wheel,
// not cyclic, showing this library's adapter's items.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends com.bigkoo.pickerview.lib.WheelView {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
        setTextSize(18);
        setLineSpacingMultiplier(2f);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        List<CharSequence> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            texts.add(adapter.getItemText(i));
        }
        setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(texts, texts.size()));
    }
}
