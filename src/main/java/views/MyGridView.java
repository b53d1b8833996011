package views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A GridView as tall as all its rows, for use inside a scrolling parent; the same as CustomGridView.
 */
public class MyGridView extends CustomGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
