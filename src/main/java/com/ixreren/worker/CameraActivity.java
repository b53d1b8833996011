/*
 * Checks up front that there is a camera, the camera permission and an image-capture app, and
 * otherwise returns 103 at once. The capture button then calls capture, which creates a
 * timestamped output file in the app's external DCIM folder and hands it to the camera app through
 * a FileProvider uri. onActivityResult maps the request code back to a result code. outFile links
 * the two steps: it holds the file of the latest capture.
 */
package com.ixreren.worker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * 拍照或拍摄短视频. Answers its caller with result code 101 (photo) or 102 (video), each with the
 * file under "path", or 103 when there is no usable camera (none on the device, or no camera
 * permission).
 */
public class CameraActivity extends BaseActivity {

    private static final int RESULT_PICTURE = 101;
    private static final int RESULT_VIDEO = 102;
    private static final int RESULT_NO_CAMERA = 103;

    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_VIDEO = 2;

    private File outFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_NO_CAMERA, new Intent());
            finish();
            return;
        }
        setContentView(R.layout.activity_camera);
        // Tap takes a photo, long press records a short video.
        View tv_camera_capture = findViewById(R.id.tv_camera_capture);
        tv_camera_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_IMAGE_CAPTURE, "IMG_", ".jpg", REQUEST_PICTURE);
            }
        });
        tv_camera_capture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                capture(MediaStore.ACTION_VIDEO_CAPTURE, "VID_", ".mp4", REQUEST_VIDEO);
                return true;
            }
        });
        findViewById(R.id.iv_camera_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void capture(String action, String prefix, String suffix, int requestCode) {
        Intent intent = new Intent(action);
        // Photos can be possible while video is not, so each action is checked separately; if no
        // app answers this action, the caller also gets 103.
        if (intent.resolveActivity(getPackageManager()) == null) {
            setResult(RESULT_NO_CAMERA, new Intent());
            finish();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // The millisecond timestamp keeps file names apart between captures; for example, a long
        // press yields VID_ followed by the current milliseconds and .mp4.
        outFile = new File(dir, prefix + System.currentTimeMillis() + suffix);
        Uri uri = FileProvider.getUriForFile(this, "com.ixreren.worker.provider", outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes into outFile through the content uri, which is why both uri grants
        // are added.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves this screen open for another try.
        if (resultCode != RESULT_OK || outFile == null || !outFile.exists()) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("path", outFile.getAbsolutePath());
        // Only REQUEST_VIDEO maps to 102; any other request code is reported as a photo.
        setResult(requestCode == REQUEST_VIDEO ? RESULT_VIDEO : RESULT_PICTURE, result);
        finish();
    }
}
