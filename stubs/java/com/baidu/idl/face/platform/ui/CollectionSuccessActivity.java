// Stand-in for the Baidu face liveness SDK (not served): the screen shown after a face collection: a message and the return-home / recollect buttons.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a centred column in code: a success message, a return-home button and a hidden recollect
 * button, each routed to overridable handlers that here only finish.
 */
public class CollectionSuccessActivity extends Activity {

    protected TextView succes_message;
    protected Button btn_return_home;
    protected Button btn_recollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        succes_message = new TextView(this);
        succes_message.setText("采集成功");
        root.addView(succes_message);
        btn_return_home = new Button(this);
        btn_return_home.setText("回到首页");
        btn_return_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnHome(v);
            }
        });
        root.addView(btn_return_home);
        btn_recollect = new Button(this);
        btn_recollect.setText("重新采集");
        btn_recollect.setVisibility(View.GONE);
        btn_recollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecollect(v);
            }
        });
        root.addView(btn_recollect);
        setContentView(root);
    }

    public void onReturnHome(View v) {
        finish();
    }

    public void onRecollect(View v) {
        finish();
    }
}
