// Stand-in for the Baidu OCR SDK (not served): the native quality-control library of the OCR camera is absent, so init reports error 10 (library not loaded).
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        callback.onError(10, new UnsatisfiedLinkError("OCR camera native library not present"));
    }
}
