/*
 * Lists announcement or training-video entries handed in by the caller and opens each entry's
 * target when tapped. The "tag" extra only picks the title, and the "list" parcelable extra
 * supplies the rows, falling back to an empty list. A tap first reports a click for entries that
 * have an ad id. It then dispatches on jumpType to an in-app web page, an app-level page route, a
 * text page or a WeChat mini program.
 */
package com.ixreren.worker;

import adapter.NewsDetailAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.home.AdPicHomeJumpActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.FirstPageModel;
import demon.HomeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * 公告信息和视频培训
 */
public class FirstPageNewsDetailsActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    private NewsDetailAdapter newsDetailAdapter;
    private int tag = 0;
    private List<FirstPageModel.DataBean.ResPageAdBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page_news_details);
        ButterKnife.bind(this);
        // A missing extra defaults to 0; any other value shows the second title.
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 0) {
            ChangLayTitle("公告信息");
        } else {
            ChangLayTitle("视频培训");
        }
        list = getIntent().getParcelableArrayListExtra("list");
        // Keeps list non-null, so the adapter and the lookup by position still work when the
        // caller passes no list.
        if (list == null) {
            list = new ArrayList<>();
        }
        newsDetailAdapter = new NewsDetailAdapter(this, list, new NewsDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FirstPageModel.DataBean.ResPageAdBean bean = list.get(position);
                // The click is posted separately from the jump and is skipped when the entry has
                // no ad id.
                if (!TextUtils.isEmpty(bean.getAdId())) {
                    getClickRate(bean.getAdId());
                }
                // jumpType is compared as a string. Values other than 1, 2, 5 and 6 open nothing.
                if ("1".equals(bean.getJumpType())) {
                    //跳转视图
                    jumpToWeb(bean.getAdJumpUrl(), bean.getAdContent(), bean.getAdTitle(), bean.getAdPicUrl());
                } else if ("2".equals(bean.getJumpType())) {
                    // An empty url leaves the tap with no navigation.
                    if (!TextUtils.isEmpty(bean.getAdJumpUrl())) {
                        TApplication.gettApplication().toPage(bean.getAdJumpUrl());
                    }
                } else if ("5".equals(bean.getJumpType())) {
                    // Null content opens nothing, but an empty string still opens the text page.
                    if (bean.getAdContent() != null) {
                        TApplication.gettApplication().toTextPage(bean.getAdTitle(), bean.getCreateTime(), bean.getAdContent());
                    }

                } else if ("6".equals(bean.getJumpType())) {
                    jumpToMini(bean.getAdJumpUrl());
                }

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(newsDetailAdapter);


    }

    /**
     * Each extra is added only when non-empty, so the receiving activity sees an absent key rather
     * than an empty or null value.
     */
    private void jumpToWeb(String jumpUrl, String jumpUrlContent, String jumpTitle, String iconUrl) {
        Intent intent = new Intent(getActivity(), AdPicHomeJumpActivity.class);
        if (!TextUtils.isEmpty(jumpUrl)) {
            intent.putExtra("jumpUrl", jumpUrl);
            Logger.i("jumpUrl++", jumpUrl);
        }
        if (!TextUtils.isEmpty(jumpUrlContent)) {
            intent.putExtra("jumpUrlContent", jumpUrlContent);
        }
        if (!TextUtils.isEmpty(jumpTitle)) {
            intent.putExtra("jumpTitle", jumpTitle);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            intent.putExtra("iconUrl", iconUrl);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Builds a request that opens the release build of the configured mini program at the given
     * path and hands it to the WeChat SDK. The boolean result of sendReq is not checked.
     */
    private void jumpToMini(String path) {
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id，作为跳转的小程序
        req.path = path;                  //拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Posts the ad id to the click-count endpoint. Every callback is a no-op apart from the base
     * onFinally, so the response is ignored and a key error is not retried.
     */
    private void getClickRate(String adID) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/addClickRate.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("adId", adID);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams,
                PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(this.getActivity(), true, HomeBean.class) {
                    @Override
                    public void doKeyError() {
                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {

                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);


                    }
                },
                true, false);
    }
}
