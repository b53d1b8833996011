/*
 * Shows one help article whose id and title arrive as the intent extras "id" and "name". onCreate
 * binds the views with ButterKnife, sets the title from "name" and fetches the article by "id".
 * The response sets the text and, when it contains images, adds one image view per URL below the
 * text.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;

import demon.HelpDetailM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * 帮助详情页面
 */

public class HelpDetailActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.layout_pic_list)
    LinearLayout layout_pic_list;
    /**
     * Image URLs taken from the response; setView walks the whole list, adding one view per entry.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        ButterKnife.bind(this);
        ChangLayTitle(getIntent().getStringExtra("name"));
        setTextFont(tv_content);
        getHelpDetail();
    }

    /**
     * Posts the article id to the help content endpoint; a key error resends the request by
     * calling this method again.
     */
    private void getHelpDetail() {
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/help_content.do", Const.POST);

        Map<String,String> prams = new HashMap<>();
        prams.put("id",getIntent().getStringExtra("id"));
        new InterfaceHead();

        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, HelpDetailM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                HelpDetailM detail = (HelpDetailM) data;
                Logger.i("pic+++++", detail.toString());
                // The text is set only when the content is non-empty; otherwise the view keeps
                // what it already shows.
                if (!TextUtils.isEmpty(detail.getData().getContent())) {
                    tv_content.setText(detail.getData().getContent());
                }

                if (detail.getData().getImageList() != null && detail.getData().getImageList().size() > 0) {
                    picList.addAll(detail.getData().getImageList());
                    setView();
                }

            }

            @Override
            public void doKeyError() {
                getHelpDetail();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Each image is wrap-content sized with a 20 pixel bottom margin (LayoutParams margins are in
     * pixels), loaded through ImgDataUtil and stacked in layout_pic_list in list order.
     */
    private void setView() {
        for (int i = 0; i < picList.size(); i++) {
            ImageView imv = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = 20;
            imv.setLayoutParams(lp);
            ImgDataUtil.loadImage(this,picList.get(i),imv);
            layout_pic_list.addView(imv);
        }
    }

}
