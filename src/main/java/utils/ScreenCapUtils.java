package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.LinearLayout;

public class ScreenCapUtils {

    /**
     * 截取LinearLayout: draws the whole layout, all its children stacked, on a white background,
     * so content taller than the screen is included.
     */
    public static Bitmap getLinearLayoutBitmap(LinearLayout linearLayout) {
        int height = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            height += linearLayout.getChildAt(i).getHeight();
        }
        height = Math.max(height, linearLayout.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(linearLayout.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        linearLayout.draw(canvas);
        return bitmap;
    }
}
