/*
 * Downloads a PDF over HTTP on a background thread into a fixed file in the cache folder. Back on
 * the UI thread, it renders the file page by page into image views stacked in a linear layout.
 * tv_contract_notice shows the state (empty address, loading or failure) and is hidden once every
 * page is added. downLoad and showPdf share pdfFile, and showPdf is only called after downLoad
 * returned true; each load overwrites the same file name.
 */
package com.ixreren.worker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import utils.Logger;

/**
 * 合同/协议查看: downloads the PDF of extra "pdfUrl" and shows its pages one under another, with
 * extra "title" in the title bar.
 */
public class ContractTemplateActivity extends BaseActivity {

    private LinearLayout ll_contract_pages;
    private TextView tv_contract_notice;
    private File pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_template);
        String title = getIntent().getStringExtra("title");
        ChangLayTitle(TextUtils.isEmpty(title) ? "合同" : title);
        LayBack();
        ll_contract_pages = (LinearLayout) findViewById(R.id.ll_contract_pages);
        tv_contract_notice = (TextView) findViewById(R.id.tv_contract_notice);
        pdfFile = new File(getCacheDir(), "contract_template.pdf");
        final String pdfUrl = getIntent().getStringExtra("pdfUrl");
        if (TextUtils.isEmpty(pdfUrl)) {
            tv_contract_notice.setText("合同地址为空");
            return;
        }
        tv_contract_notice.setText("合同加载中...");
        // Network access can't happen on the UI thread, so the download runs on a plain thread and
        // its result is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = downLoad(pdfUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed during the download; in that case no view is
                        // touched.
                        if (isFinishing()) {
                            return;
                        }
                        if (ok) {
                            showPdf();
                        } else {
                            tv_contract_notice.setText("合同加载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private boolean downLoad(String pdfUrl) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(pdfUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, such as 404, counts as failure and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(pdfFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The streams are closed here, before success is reported, so the file is complete
            // when showPdf opens it. The finally block closes them a second time through
            // closeQuietly.
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            Logger.e("ContractTemplate", "下载失败:" + e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * closeQuietly skips null and swallows any exception from close, so cleanup in finally can't
     * replace the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each page is drawn at the screen's width.
     */
    private void showPdf() {
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            // Each page is scaled to the screen width with its aspect ratio kept; for example, a
            // 595 by 842 page on a 1080-pixel-wide screen becomes 1080 * 842 / 595 = 1528 pixels
            // high with integer division.
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                page = renderer.openPage(i);
                int height = width * page.getHeight() / page.getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The bitmap is filled white first because render only draws the page content, and
                // a fresh ARGB_8888 bitmap is transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next is opened; setting page to null keeps finally from closing it twice.
                page.close();
                page = null;
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                ll_contract_pages.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Each resource is set to null right after it is closed, so finally closes only what
            // an exception left open.
            renderer.close();
            renderer = null;
            descriptor.close();
            descriptor = null;
            tv_contract_notice.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.e("ContractTemplate", "打开失败:" + e.getMessage());
            tv_contract_notice.setText("合同加载失败");
        } finally {
            if (page != null) {
                page.close();
            }
            if (renderer != null) {
                renderer.close();
            }
            closeQuietly(descriptor);
        }
    }
}
