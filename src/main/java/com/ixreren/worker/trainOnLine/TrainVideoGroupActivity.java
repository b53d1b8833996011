/*
 * Shows online-training videos grouped by category. Each time the screen resumes it posts to
 * workerSpace/getVideoList.do, and when the reply holds at least one group it clears the container
 * and rebuilds it. setData lays the groups out as one flat vertical list in ll_group, with a
 * header row per group followed directly by that group's video rows. A header's more link opens
 * VideoListActivity for that group, and a video row opens VideoPlayerActivity with that video's id
 * and URL.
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
import com.ixreren.worker.trainOnLine.model.VideoGroupListModel;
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

public class TrainVideoGroupActivity extends BaseActivity {

    /**
     * Single container that receives both the group headers and the video rows; it is looked up
     * once in initView, which onCreate runs before any fetch.
     */
    private LinearLayout ll_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_video_group);
        ChangLayTitle("在线培训");
        initView();
    }

    /**
     * Fetching here rather than in onCreate reloads the list every time the screen returns to the
     * front, for example after leaving the player, so any change in the server's reply is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getVideoGroup();
    }

    private void initView() {
        ll_group = (LinearLayout) findViewById(R.id.ll_group);
    }

    private void getVideoGroup() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/getVideoList.do", Const.POST);
        // The body map stays empty because this call sends no filter, unlike the per-category call
        // in VideoListActivity, which adds "type".
        Map<String, String> prams = new HashMap<String, String>();
        new InterfaceHead();
        // The parameters are encoded together with the phone number stored under the "tel"
        // preference; the raw cast matches the helper's HashMap parameter type.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap)prams,
                PreferencesUtils.getString(this,
                        "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<VideoGroupListModel>(this, true, VideoGroupListModel.class) {

            @Override
            public void doWork(VideoGroupListModel data, boolean isOne) {
                // A missing or empty list leaves the rows already on screen untouched; old rows
                // are removed only when replacements exist, so a refresh never blanks a filled
                // screen.
                if (data.getData() != null && data.getData().size() > 0) {
                    if (ll_group.getChildCount() > 0) {
                        ll_group.removeAllViews();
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
                // The loading indicator is dismissed here, after the reply has been handled,
                // whether or not doWork found any groups.
                DismissLoading(TrainVideoGroupActivity.this);
            }
        }, true, true);
    }

    /**
     * Appends one header per group and then that group's videos straight into ll_group; it never
     * clears first, so calling it again without the removeAllViews in doWork would duplicate every
     * row.
     */
    private void setData(List<VideoGroupListModel.Groups> data) {
        for (final VideoGroupListModel.Groups groups : data) {
            // Inflating against ll_group with attachToRoot false gives the row the container's
            // layout params, while the explicit addView below controls where it is placed.
            View v = LayoutInflater.from(this).inflate(R.layout.item_video_group, ll_group, false);
            TextView tvGroupName = (TextView) v.findViewById(R.id.tv_group_name);
            TextView tvcheckMore = (TextView) v.findViewById(R.id.tv_more);
            if(!TextUtils.isEmpty(groups.getTypeName())){
                tvGroupName.setText(groups.getTypeName());
            }else{
                // Blank names are still set explicitly so the header never shows the layout's
                // placeholder text.
                tvGroupName.setText("");
            }
            tvcheckMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TrainVideoGroupActivity.this, VideoListActivity.class);
                    // VideoListActivity reads these two extras in onCreate: typeName becomes its
                    // title and typeCode is sent as its "type" parameter.
                    intent.putExtra("typeCode", groups.getTypeCode());
                    intent.putExtra("typeName", groups.getTypeName());
                    startActivity(intent);
                }
            });
            // The header is added before its videos, so the container reads header, videos, next
            // header, and so on.
            ll_group.addView(v);
            if (groups.getVideoList() != null && groups.getVideoList().size() > 0) {
                for (int i=0;i<groups.getVideoList().size();i++) {
                    ResVideoInfo info  = groups.getVideoList().get(i);
                    View child = LayoutInflater.from(this).inflate(R.layout.item_video_child, ll_group, false);
                    View v_space = child.findViewById(R.id.v_space);
                    TextView tvTitle = (TextView) child.findViewById(R.id.tv_title);
                    TextView tv_content = (TextView) child.findViewById(R.id.tv_content);
                    View vLine = child.findViewById(R.id.v_line);
                    ImageView iv = (ImageView) child.findViewById(R.id.iv_pic);
                    TextView tv_time = (TextView) child.findViewById(R.id.tv_time);
                    if(!TextUtils.isEmpty(info.getVideoDuration())){
                        tv_time.setText(CommonUtils.stringForTime(info.getVideoDuration()));
                    }else{
                        tv_time.setText("");
                    }
                    // The spacer is hidden above the first video of each group so that video sits
                    // directly under its header; with three videos, rows 1 and 2 show the spacer
                    // and row 0 does not.
                    if(i > 0) {
                        v_space.setVisibility(View.VISIBLE);
                    }else{
                        v_space.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(info.getTitle())){
                        tvTitle.setText(info.getTitle());
                    }else{
                        tvTitle.setText("");
                    }
                    if(!TextUtils.isEmpty(info.getLogoPicUrl())){
                        ImgDataUtil.loadRoundBandImage(this, info.getLogoPicUrl(), 3.0F, iv);
                    }
                    // With no status text the row keeps the layout's default text, but the colour
                    // choice below is still applied.
                    if(!TextUtils.isEmpty(info.getStatusText())){
                        tv_content.setText(info.getStatusText());
                    }
                    // getShowColor selects the highlight style, text colour plus yellow line
                    // drawable; otherwise the row gets grey text and the grey line.
                    if(info.getShowColor()){
                        tv_content.setTextColor(0xFFFE8024);
                        vLine.setBackgroundResource(R.drawable.bg_video_item_line_yellow);
                    }else{
                        tv_content.setTextColor(0xFF909090);
                        vLine.setBackgroundResource(R.drawable.bg_video_item_line_grey);
                    }
                    // Copied into locals on each pass so every row's listener opens its own video;
                    // the locals are effectively final, as the anonymous class requires.
                    String id = info.getId();
                    String url = info.getVideoUrl();
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TrainVideoGroupActivity.this, VideoPlayerActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("video_path", url);
                            startActivity(intent);
                        }
                    });
                    ll_group.addView(child);
                }
            }
        }
    }
}
