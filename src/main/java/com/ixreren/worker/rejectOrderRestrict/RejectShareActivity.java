/*
 * Shows a picture loaded from a URL that the launching intent supplies. A tap on the button or on
 * the image posts a request to the server's payLimit endpoint. When that request's listener
 * reaches its finally hook, the ll_pic layout is captured as a bitmap and offered through a
 * full-screen popup for QQ, Qzone, WeChat, SMS or WeChat Moments. Picture loading, the request and
 * the share SDK all call back asynchronously, so their callbacks drive the flow. A successful
 * share calls clearActivity and finishes the activity, while an error or a cancel only shows a
 * toast.
 */
package com.ixreren.worker.rejectOrderRestrict;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.SingleStringM;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.BitmapUtils;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ScreenCapUtils;

public class RejectShareActivity extends BaseActivity {
    @BindView(R.id.bt_share)
    Button bt_share;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R.id.imv_share)
    ImageView imageView;
    @BindView(R.id.share_pic)
    ImageView share_pic;

    /**
     * Holds the intent extra sharePicUrl, which is read in onCreate and used by both Glide loads.
     */
    private String sharePicUrl;
    /**
     * Holds the local file that Glide delivers for the picture; it is set once the file load
     * completes.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // because initView uses the bound views.
        setContentView(R.layout.activity_reject_share);
        ButterKnife.bind(this);
        ChangLayTitle("分享朋友圈");
        showShare(true);
        // This is read before initView so the Glide loads see the URL; if the extra is missing,
        // the value stays null.
        sharePicUrl = getIntent().getStringExtra("sharePicUrl");
        initView();
    }

    private void initView() {
        Glide.with(this)
                .asBitmap()

                .load(sharePicUrl)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    }
                });
        // Loading the picture as a file gives a local path, which the bitmap helper reads to build
        // an image sized to the screen's width and height in pixels.
        Glide.with(this)
                .asFile()
                .load(sharePicUrl)
                .into(new SimpleTarget<File>() {

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        file = resource;
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        share_pic.setImageBitmap(BitmapUtils.getExpandImage(resource.getAbsolutePath(), dm.widthPixels, dm.heightPixels));
                    }
                });
        // The share button and the imv_share image start the same flow, so either tap sends the
        // request first and shares afterwards.
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPayData();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPayData();
            }
        });
    }

    private void sendPayData() {
        // The request is a POST to the base URL held in RequesterUtil, followed by
        // workerAccount/payLimit.do.
        Request<String> mRequest = NoHttp
                .createStringRequest(RequesterUtil.httpUrl + "workerAccount/payLimit.do",
                        Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The only parameter is flag, set to 2; the map is encoded into the JSON body together
        // with the tel value stored in preferences.
        prams.put("flag", "2");
        InterfaceHead head = new InterfaceHead();
        String json = RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel"));
        mRequest.setDefineRequestBodyForJson(
                json);
        // The listener is told to parse the reply into SingleStringM.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, SingleStringM.class) {

            @Override
            public void doKeyError() {
                // On a key error, this method rebuilds the whole request and sends it again.
                sendPayData();
            }

            @Override
            public void doWork(Object jo, boolean canWork) {
                SingleStringM c = (SingleStringM) jo;
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                // The parent handling runs first; the capture and the share popup start only from
                // this hook, so the share sheet depends on the request reaching onFinally.
                super.onFinally(jo);
                shareScreen();
            }
        }, false, false);
    }

    /**
     * 截LinearLayout大小的长图
     */
    private void shareScreen() {
        // Whatever ll_pic displays at this moment is what gets shared.
        Bitmap bitmap = ScreenCapUtils.getLinearLayoutBitmap(ll_pic);
        ShowShare(bitmap);
    }

    /**
     * Builds a popup from popu_appshare that fills the window. Each platform entry shares the
     * captured bitmap and then dismisses the popup, and view_share dismisses it without sharing.
     */
    private void ShowShare(final Bitmap bitmap) {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view
                .findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view
                .findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view
                .findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view
                .findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view
                .findViewById(R.id.lay_quan);
        View view_share = view.findViewById(R.id.view_share);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it; focusable lets the popup take key events such as back.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and above, the popup is shown on the decor view at a y offset equal to the
        // inflated view's window position plus its height. Older versions show it as a drop-down
        // anchored to that inflated view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(),Gravity.NO_GRAVITY,0,location[1] + view.getHeight());
        }else {
            pop.showAsDropDown(view);
        }
        lay_qq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QQ, bitmap);
                pop.dismiss();
            }
        });
        lay_qqkongjian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.QZONE, bitmap);
                pop.dismiss();
            }
        });
        lay_weixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN, bitmap);
                pop.dismiss();
            }
        });
        lay_duanxin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.SMS, bitmap);
                pop.dismiss();
            }
        });
        lay_quan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                pop.dismiss();
            }
        });
        /**
         * 点击空白区域关闭弹窗
         */
        view_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    /**
     * 分享逻辑
     *
     * @param type
     * @param bitmap
     */
    public void Share(SHARE_MEDIA type, Bitmap bitmap) {
        // Wraps the bitmap for the share SDK. The platform chosen in the popup sets the target,
        // and umShareListener receives the outcome.
        UMImage img = new UMImage(this, bitmap);
        new ShareAction(RejectShareActivity.this).setPlatform(type)
                .withMedia(img).setCallback(umShareListener).share();

    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // 分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Every successful share ends this screen through clearActivity and then finish.
            clearActivity();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RejectShareActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RejectShareActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 将返回结果交给友盟分享处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the result is passed to the share SDK so it can complete shares
        // that return through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
