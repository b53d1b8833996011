// Stand-in for the Lock9View library (not served): a 3x3 gesture pad that reports the drawn node sequence.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes are numbered 1 to 9, row by row. Touching a node adds it to the sequence once; lifting
 * the finger reports the whole sequence and clears the pad.
 */
public class Lock9View extends View {

    public interface GestureCallback {
        void onNodeConnected(int[] numbers);

        void onGestureFinished(int[] numbers);
    }

    private final List<Integer> sequence = new ArrayList<>();
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureCallback callback;
    private float touchX = -1, touchY = -1;

    public Lock9View(Context context) {
        this(context, null);
    }

    /**
     * attrs is passed on but never read. The real Lock9View takes its node images, line colour and
     * line width from XML attributes. This stub always draws grey rings, filled blue dots and a
     * fixed blue line.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        nodePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.parseColor("#FF3F8EF5"));
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setGestureCallback(GestureCallback callback) {
        this.callback = callback;
    }

    /** Square: the height follows the width unless it is fixed. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float nodeX(int index) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
    }

    private float nodeY(int index) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
    }

    private float radius() {
        return cellSize() * 0.3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sequence.clear();
                // fall through: the first touch may already hit a node
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int hit = nodeAt(touchX, touchY);
                if (hit > 0 && !sequence.contains(hit)) {
                    sequence.add(hit);
                    if (callback != null) {
                        callback.onNodeConnected(numbers());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = touchY = -1;
                if (!sequence.isEmpty() && callback != null) {
                    callback.onGestureFinished(numbers());
                }
                sequence.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchX = touchY = -1;
                sequence.clear();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The node number (1-9) under the point, or 0. */
    private int nodeAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - nodeX(i);
            float dy = y - nodeY(i);
            if (dx * dx + dy * dy <= radius() * radius()) {
                return i + 1;
            }
        }
        return 0;
    }

    private int[] numbers() {
        int[] numbers = new int[sequence.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = sequence.get(i);
        }
        return numbers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < sequence.size(); i++) {
            int a = sequence.get(i - 1) - 1;
            int b = sequence.get(i) - 1;
            canvas.drawLine(nodeX(a), nodeY(a), nodeX(b), nodeY(b), linePaint);
        }
        if (!sequence.isEmpty() && touchX >= 0) {
            int last = sequence.get(sequence.size() - 1) - 1;
            canvas.drawLine(nodeX(last), nodeY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = sequence.contains(i + 1);
            nodePaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            nodePaint.setColor(on ? Color.parseColor("#FF3F8EF5") : Color.GRAY);
            canvas.drawCircle(nodeX(i), nodeY(i), on ? radius() / 2 : radius(), nodePaint);
        }
    }
}
