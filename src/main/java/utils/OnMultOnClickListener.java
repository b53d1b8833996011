/*
 * Drops any click that comes within one second of the last accepted click.
 */
package utils;

import android.view.View;

public abstract class OnMultOnClickListener implements View.OnClickListener {
    /**
     * Static, so every listener shares one window: an accepted click at 5000 ms blocks all views
     * until 6000 ms, when the difference reaches 1000.
     */
    private static long lastTime;
    private static final int Min_delay_time = 1000;
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime >= Min_delay_time){
            lastTime = currentTime;
            onMultClick(v);
        }
    }

    public abstract void onMultClick(View v);
}
