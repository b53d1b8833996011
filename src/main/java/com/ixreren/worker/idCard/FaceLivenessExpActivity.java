package com.ixreren.worker.idCard;

import android.content.Intent;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import utils.Logger;
import utils.ToastUtils;

/**
 * Face liveness step of the identity flow, opened by IdCardOCRActivity and
 * RegisterIdCardOCRActivity with the card fields as extras (frontPicId, name, gender, nation,
 * birthday, address, idNum, licAuth, effectiveDate, versoPicId, userHeadId, userHead, isNewUser).
 * On success the captured face images are written to files and CollectionSuccessExpActivity gets
 * the same extras plus "ocrFileIds", the comma-joined file paths it uploads.
 */
public class FaceLivenessExpActivity extends FaceLivenessActivity {

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        String ocrFileIds = status == FaceStatusEnum.OK ? saveImages(base64ImageMap) : "";
        if (ocrFileIds.isEmpty()) {
            // Timeout, no face or no image: nothing to submit, back to the card screen.
            Logger.i("face++++", status + " " + message);
            ToastUtils.with(this).show("人脸验证失败");
            finish();
            return;
        }
        Intent intent = new Intent(this, CollectionSuccessExpActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("ocrFileIds", ocrFileIds);
        startActivity(intent);
        finish();
    }

    /**
     * Decodes each base64 image into a .jpg in the cache folder and returns the paths joined by
     * ",", or "" when none could be written.
     */
    private String saveImages(HashMap<String, String> base64ImageMap) {
        StringBuilder paths = new StringBuilder();
        if (base64ImageMap == null) {
            return "";
        }
        int i = 0;
        for (Map.Entry<String, String> entry : base64ImageMap.entrySet()) {
            try {
                byte[] bytes = Base64.decode(entry.getValue(), Base64.DEFAULT);
                File file = new File(getCacheDir(), "face_" + System.currentTimeMillis() + "_" + (i++) + ".jpg");
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.close();
                if (paths.length() > 0) {
                    paths.append(",");
                }
                paths.append(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paths.toString();
    }
}
