/*
 * Lists the videos of one training category chosen on the group screen. The category code and name
 * arrive as intent extras, the name becomes the title, and each resume posts the code as "type" to
 * workerSpace/getVideoListByType.do. A non-empty reply replaces every row in ll_video with one row
 * per video, built by setData. Tapping a row opens VideoPlayerActivity with that video's id and
 * URL.
 */
package com.ixreren.worker.trainOnLine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.trainOnLine.model.ResVideoInfo;
import com.ixreren.worker.trainOnLine.model.VideoListModel;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.ImgDataUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class VideoListActivity extends BaseActivity {

    private LinearLayout ll_video;
    /**
     * Both values come from the extras that TrainVideoGroupActivity's more link puts on the
     * intent; they are null when those extras are absent.
     */
    private String typeCode;
    private String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        typeCode = getIntent().getStringExtra("typeCode");
        typeName = getIntent().getStringExtra("typeName");
        ChangLayTitle(typeName);
        initView();
    }

    private void initView() {
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, for example after coming back from the player, so the rows
        // reflect the latest server reply.
        getVideoGroup();
    }

    private void getVideoGroup() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/getVideoListByType.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // The only request parameter; the category code selects which videos the server returns.
        prams.put("type", typeCode);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap)prams,
                PreferencesUtils.getString(this,
                        "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<VideoListModel>(this, true, VideoListModel.class) {

            @Override
            public void doWork(VideoListModel data, boolean isOne) {
                // A missing or empty list keeps the rows already shown; old rows are cleared only
                // when a replacement list exists.
                if (data.getData() != null && data.getData().size() > 0) {
                    if (ll_video.getChildCount() > 0) {
                        ll_video.removeAllViews();
                    }
                    setData(data.getData());
                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Closes the loading indicator once the reply has been handled, whatever doWork
                // did with it.
                DismissLoading(VideoListActivity.this);
            }
        }, true, true);
    }

    /**
     * Builds one row per video in the order the server sent them; it only appends, so it relies on
     * doWork having cleared ll_video first.
     */
    private void setData(List<ResVideoInfo> data) {
        for (int i=0;i<data.size();i++) {
            ResVideoInfo info  = data.get(i);
            View child = LayoutInflater.from(this).inflate(R.layout.item_video_child, ll_video, false);
            View v_space = child.findViewById(R.id.v_space);
            TextView tvTitle = (TextView) child.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) child.findViewById(R.id.tv_content);
            View vLine = child.findViewById(R.id.v_line);
            ImageView iv = (ImageView) child.findViewById(R.id.iv_pic);
            // Unlike the grouped screen, the spacer is shown on every row, the first included,
            // because no header sits above it here.
            v_space.setVisibility(View.VISIBLE);
            TextView tv_time = (TextView) child.findViewById(R.id.tv_time);
            if(!TextUtils.isEmpty(info.getVideoDuration())){
                tv_time.setText(CommonUtils.stringForTime(info.getVideoDuration()));
            }else{
                tv_time.setText("");
            }
            if(!TextUtils.isEmpty(info.getTitle())){
                tvTitle.setText(info.getTitle());
            }else{
                tvTitle.setText("");
            }
            if(!TextUtils.isEmpty(info.getLogoPicUrl())){
                ImgDataUtil.loadRoundBandImage(this, info.getLogoPicUrl(), 3.0F, iv);
            }
            // Without status text the layout's default text remains, while the colour choice below
            // still applies.
            if(!TextUtils.isEmpty(info.getStatusText())){
                tv_content.setText(info.getStatusText());
            }
            // Same styling rule as the grouped screen: highlighted text with the yellow line when
            // getShowColor is true, otherwise grey text with the grey line.
            if(info.getShowColor()){
                tv_content.setTextColor(0xFFFE8024);
                vLine.setBackgroundResource(R.drawable.bg_video_item_line_yellow);
            }else{
                tv_content.setTextColor(0xFF909090);
                vLine.setBackgroundResource(R.drawable.bg_video_item_line_grey);
            }
            // Read on each iteration so every listener carries its own row's id and URL, passed to
            // VideoPlayerActivity as "id" and "video_path".
            String id = info.getId();
            String url = info.getVideoUrl();
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(VideoListActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("video_path", url);
                    startActivity(intent);
                }
            });
            ll_video.addView(child);
        }

    }
}
