// Stand-in for the lib_zxing scanner library (not served): the QR scanner screen; it has no camera preview here, so it answers RESULT_CANCELED at once.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
