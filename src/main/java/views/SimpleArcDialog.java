/*
 * Builds its content in onCreate: a FrameLayout padded by 16dp holding an indeterminate
 * ProgressBar, on a window with no title and a transparent background, so only the spinner shows.
 */
package views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading dialog: a spinning progress circle on a transparent window, shown while a request
 * runs.
 */
public class SimpleArcDialog extends Dialog {

    public SimpleArcDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        frame.addView(progressBar);
        setContentView(frame);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
