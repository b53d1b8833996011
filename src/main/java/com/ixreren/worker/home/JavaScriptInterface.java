package com.ixreren.worker.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import yulanpic.ImagePagerActivity;

/**
 * Bridge added to the ad page's WebView as "imagelistner": a tapped picture of the page is
 * opened in the picture viewer.
 */
public class JavaScriptInterface {
    private Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        if (TextUtils.isEmpty(img)) {
            return;
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", new String[]{img});
        intent.putExtra("image_index", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
