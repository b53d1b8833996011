/*
 * Pop-up window with two actions, delete selected and delete all, each passing the tap to the
 * DelelteListenr given to the constructor. The window does not dismiss itself on either tap, so
 * the listener decides whether to close it. Its size comes from the caller's width and height.
 */
package utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreren.worker.R;

/**
 * 删除信息的pop
 */

public class PopDeleteMessageUtil  extends PopupWindow {
    private DelelteListenr delelteListenr;
    private View mainView;
    private Activity paramActivity;

    private TextView tv_delete_select, tv_delete_all;

    public PopDeleteMessageUtil(Activity paramActivity, DelelteListenr delelteListenr, int width, int height) {
        this.delelteListenr = delelteListenr;
        this.paramActivity = paramActivity;
        this.mainView = LayoutInflater.from(paramActivity).inflate(R.layout.pup_delete_message_layout, null);

        tv_delete_select = (TextView) mainView.findViewById(R.id.tv_delete_select);
        tv_delete_all = (TextView) mainView.findViewById(R.id.tv_delete_all);
        tv_delete_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  delelteListenr.deleteSelect();
            }
        });
        tv_delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delelteListenr.deleteAll();
            }
        });

        setContentView(mainView);
        setWidth(width);
        setHeight(height);
        // A ColorDrawable of 0 is a fully transparent background, so only the inflated layout is
        // visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface DelelteListenr {
        public void  deleteSelect();
        public void  deleteAll();
    }
}
