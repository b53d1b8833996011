// Stand-in for the Baidu face liveness SDK (not served): the liveness camera screen; the check cannot run here, so it ends at once with FaceStatusEnum.Error and no images.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLivenessCompletion(FaceStatusEnum.Error, "face liveness SDK unavailable", null);
    }

    /** Called once when the check ends; base64ImageMap holds the captured face images on OK. */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
