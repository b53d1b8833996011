/*
 * Fetches invitation share content for a level id and lets the user send it as a web link through
 * one of four share channels. onCreate reads levelId first and then requests the content; the
 * response is only stored, and share reads it later when a channel row is tapped. Share results
 * that come back through onActivityResult are forwarded to the share SDK, and its resources are
 * released in onDestroy.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.InviteMasterM;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class InviteMasterActivity extends BaseActivity {

    @BindView(R.id.lay_weixin)
    RelativeLayout layWeixin;
    @BindView(R.id.lay_quan)
    RelativeLayout layQuan;
    @BindView(R.id.lay_qq)
    RelativeLayout layQq;
    @BindView(R.id.iv_ma)
    ImageView ivMa;
    @BindView(R.id.lay_message)
    RelativeLayout layMessage;
    InviteMasterM inviteData;
    @BindView(R.id.tv_lay_title)
    TextView tv_lay_title;

    /**
     * Replaced in init by the "levelId" extra, which is null if the intent has no such extra.
     */
    String levelId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_master);
        ButterKnife.bind(this);
        tv_lay_title.setText("邀请师傅");
        // Runs before getData so that the request carries the level id.
        init();
        getData();
    }

    public void init() {
        levelId = getIntent().getStringExtra("levelId");
    }

    /**
     * Maps each of the four channel rows to its share platform.
     */
    @OnClick({R.id.lay_weixin, R.id.lay_quan, R.id.lay_qq, R.id.lay_message})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.lay_quan:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.lay_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.lay_message:
                share(SHARE_MEDIA.SMS);
                break;
        }


    }

    private void shareSms(SHARE_MEDIA sms) {

    }

    private void share(SHARE_MEDIA type) {
        // A tap before the response has been stored does nothing.
        if (inviteData != null) {
            // The shared link uses the response's jump URL, title, icon (as the thumbnail) and
            // content (as the description).
            UMWeb web = new UMWeb(inviteData.getData().getJumpUrl());
            web.setTitle(inviteData.getData().getTitle());
            web.setThumb(new UMImage(this, inviteData.getData().getShareIcon()));
            web.setDescription(inviteData.getData().getContent());

            new ShareAction(this)
                    .setPlatform(type)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();
        }


    }


    /**
     * Only failure and cancellation produce a toast; start and success give no feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            Toast.makeText(InviteMasterActivity.this, "分享失败了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(InviteMasterActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish the share it started and call
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



    private void getData() {

        // Posts levelId plus the stored "tel" preference; the response is parsed into
        // InviteMasterM.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagement/shareForJoin.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();

        prams.put("levelId", levelId);

        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, InviteMasterM.class) {

            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object object, boolean isOne) {
                // Only stores the response; no view changes here, and share uses it on the next
                // tap.
                inviteData = (InviteMasterM) object;

            }


            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

}
