package com.ixreren.worker.jchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The members grid of a group chat: as tall as all its rows, so the page around it scrolls
 * instead of the grid.
 */
public class GroupGridView extends GridView {

    public GroupGridView(Context context) {
        super(context);
    }

    public GroupGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
