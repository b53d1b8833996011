/*
 * Shows an invitation image scaled to screen width and, when the button is pressed, shares a
 * WeChat mini program card. onCreate reads title, sharePicUrl and id from the launching Intent.
 * initView then downloads the image to a file, and the file's stored size sets the layout in
 * expandImg. The share button starts a chain of callbacks: getShareData posts id to the server,
 * getThumb downloads the returned icon as PNG bytes, and jumpToMini sends the card to a chat.
 * ShowShare, Share and umShareListener form a separate bitmap-sharing path through the Umeng share
 * SDK, whose results reach the listener through onActivityResult.
 */
package com.ixreren.worker.privilege;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ShareMiniProgramModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.GlideApp;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class PrivilegeShareActivity extends BaseActivity {


    @BindView(R.id.share_pic)
    ImageView share_pic;
    @BindView(R.id.bt_share)
    Button bt_share;
    @BindView(R.id.imv_share)
    ImageView imageView;
    /**
     * Cached copy of the share image from Glide. It is assigned only in the download callback, so
     * expandImg, which reads it, runs from that callback and never before.
     */
    private File file;
    private String sharePicUrl;
    private String title;
    /**
     * Invitation id from the Intent; it is the only parameter of the share request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_share);
        ButterKnife.bind(this);
        showShare(false);
        // Extras are read before initView because initView starts loading sharePicUrl at once; a
        // missing extra leaves the field null.
        title = getIntent().getStringExtra("title");
        ChangLayTitle(title);
        sharePicUrl = getIntent().getStringExtra("sharePicUrl");
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        // Loads the image as a file rather than a bitmap so expandImg can read its pixel size from
        // disk before anything is displayed.
        Glide.with(this)
                .asFile()
                .load(sharePicUrl)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        PrivilegeShareActivity.this.file = resource;
                        expandImg();
                    }
                });
        bt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getShareData();


            }
        });
    }

    /**
     *  按屏幕宽度等比缩放分享图
     *
     */
    private void expandImg() {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds on, decodeFile fills only outWidth and outHeight and returns no
        // bitmap, so the full image is not held in memory here. The flag is then cleared so the
        // options could serve a real decode.
        BitmapFactory.decodeFile(file.getAbsolutePath(),newOpts);
        newOpts.inJustDecodeBounds = false;
        int picW = newOpts.outWidth;
        int picH = newOpts.outHeight;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int scrennHeight = dm.heightPixels;
        Logger.i("pic_size++++++",picW+"/"+picH+"/"+screenWidth+"/"+scrennHeight+"/"+dm.density);
        // The height keeps the image's aspect ratio at full screen width: a 750x1334 image on a
        // 1080-pixel-wide screen gives 1334*1080/750 = 1920.96, which integer division truncates
        // to 1920. Multiplying before dividing keeps the fraction from being lost earlier.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,picH*screenWidth/picW);
        share_pic.setLayoutParams(params);
        // The view is sized first and then filled by a second Glide load of the same URL, which
        // does the actual display.
        GlideApp.with(this)
                .load(sharePicUrl)
                .into(share_pic);
    }

    private void getShareData() {
        Request<String> mRequest;
        // POST to the invitation share endpoint; the listener below parses the response into
        // ShareMiniProgramModel.
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/wxShareInvitorWorker.do", share.Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("id", id);
        InterfaceHead head = new InterfaceHead();
        // The body is JSON built from the id map plus the phone number stored in preferences under
        // "tel".
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(PrivilegeShareActivity.this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(PrivilegeShareActivity.this, true, ShareMiniProgramModel.class) {
            @Override
            public void doKeyError() {
                // On a key error the whole request is rebuilt and sent again.
                getShareData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ShareMiniProgramModel model = ((ShareMiniProgramModel) data);
                // The share is not sent yet: the thumbnail must be downloaded first, so the model
                // goes on to getThumb.
                getThumb(model);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, false, false);
    }

    /**
     * Downloads the icon named in the response as a bitmap and turns it into bytes, because the
     * mini program message takes its thumbnail as a byte array.
     */
    private void getThumb(ShareMiniProgramModel model) {
        Glide.with(this)
                .asBitmap()
                .load(model.getData().getIconUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so Bitmap.compress ignores the quality value 80 for
                        // this format.
                        resource.compress(Bitmap.CompressFormat.PNG, 80, stream);
                        byte[] byteArray = stream.toByteArray();
                        jumpToMini(model, byteArray);

                    }
                });
    }

    /**
     * Every card field except miniprogramType comes from the server response. The request is
     * handed to the WeChat app through IWXAPI.sendReq, and no result is awaited here.
     */
    private void jumpToMini(ShareMiniProgramModel model, byte[] thumb) {
        String appId = "YOUR_WX_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

        miniProgramObj.webpageUrl = model.getData().getCompatibilityUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = RequesterUtil.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = model.getData().getAppID();     // 小程序原始id
        miniProgramObj.path =model.getData().getJumpUrl();            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = model.getData().getTitle();                    // 小程序消息title
        msg.description = model.getData().getDesc();               // 小程序消息desc

        msg.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        api.sendReq(req);
    }

    /**
     * Shows a full-screen popup of share targets for the given bitmap; each target row calls Share
     * with its platform and then dismisses the popup.
     */
    private void ShowShare(final Bitmap bitmap) {


        View view = LayoutInflater.from(this).inflate(R.layout.popu_appshare, null);
        RelativeLayout lay_qq = (RelativeLayout) view.findViewById(R.id.lay_qq);
        RelativeLayout lay_qqkongjian = (RelativeLayout) view.findViewById(R.id.lay_qqkongjian);
        RelativeLayout lay_weixin = (RelativeLayout) view.findViewById(R.id.lay_weixin);
        RelativeLayout lay_duanxin = (RelativeLayout) view.findViewById(R.id.lay_duanxin);
        RelativeLayout lay_quan = (RelativeLayout) view.findViewById(R.id.lay_quan);

        View view_share = view.findViewById(R.id.view_share);

        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable is set so that, with outside touches enabled, tapping outside the
        // content dismisses the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On Android 7.0 and later, showAtLocation places the popup at a y just below the inflated
        // view's window position; older versions use showAsDropDown anchored to that view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            view.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + view.getHeight());
        } else {
            pop.showAsDropDown(view);

        }

        lay_qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.QQ, bitmap);
                pop.dismiss();
            }
        });

        lay_qqkongjian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.QZONE, bitmap);
                pop.dismiss();
            }
        });

        lay_weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.WEIXIN, bitmap);
                pop.dismiss();
            }
        });

        lay_duanxin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.SMS, bitmap);
                pop.dismiss();
            }
        });

        lay_quan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                pop.dismiss();
            }
        });

        // view_share is a close area: tapping it dismisses the popup without sharing.
        view_share .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pop.dismiss();
            }
        });

    }

    /**
     * Receives share outcomes. Success clears other activities via clearActivity and closes this
     * one, while error and cancel only show a toast and leave the page open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            clearActivity();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(PrivilegeShareActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PrivilegeShareActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Wraps the bitmap in a UMImage and shares it to the chosen platform; the outcome arrives
     * later at umShareListener.
     */
    public void Share(SHARE_MEDIA share_media, Bitmap bitmap) {
        // 将图片分享到指定平台
        UMImage img = new UMImage(this, bitmap);
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(img)
                .setCallback(umShareListener).share();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that platforms that return through an activity
        // result can report back to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
