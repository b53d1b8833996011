// Stand-in for the Baidu face liveness SDK (not served): the face liveness service cannot run here (no license, no model), so initialize answers initFailure.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {

    private static FaceSDKManager instance;
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        callback.initFailure(-1, "face liveness SDK unavailable: license " + licenseId + " not loaded");
    }
}
