package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 网络监听: registered by every BaseActivity for CONNECTIVITY_ACTION; tells the user when the
 * network is gone. The sticky broadcast delivered on registration is skipped.
 */
public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (!NetUtils.isNetworkConnected(context)) {
            Toast.makeText(context, "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
