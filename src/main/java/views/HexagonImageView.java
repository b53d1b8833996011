/*
 * Cuts the view's drawing to a hexagon path. The path is rebuilt each time the size changes, and
 * every onDraw is clipped to it, so whatever super.onDraw paints, such as the image, appears only
 * inside the hexagon.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is cut to a regular hexagon (pointy top) fitted in the view.
 */
public class HexagonImageView extends AppCompatImageView {

    private final Path hexagon = new Path();

    public HexagonImageView(Context context) {
        super(context);
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HexagonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clears the path for the old size before the new vertices are added.
        hexagon.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        // The widest hexagon that fits: its width is sqrt(3)/2 of its height.
        float r = Math.min(h / 2f, w / (float) Math.sqrt(3));
        // Vertices go at -90, -30, 30, 90, 150 and 210 degrees, so the first one is straight above
        // the centre; a 200x200 view gives r = min(100, 115.5) = 100, and the top vertex sits at
        // (100, 0).
        for (int i = 0; i < 6; i++) {
            double angle = Math.toRadians(60 * i - 90);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                hexagon.moveTo(x, y);
            } else {
                hexagon.lineTo(x, y);
            }
        }
        hexagon.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore around the clip keep it from cutting whatever is drawn later on the
        // same canvas.
        int save = canvas.save();
        canvas.clipPath(hexagon);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
