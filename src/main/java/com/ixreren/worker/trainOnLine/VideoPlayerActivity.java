/*
 * Plays one video whose path and record id come in as intent extras. It uses its own seek bar,
 * time labels and play/pause icon instead of a MediaController. Playback is held back until
 * checkNet, which runs on the first onResume, finds Wi-Fi or the user accepts the mobile-data
 * warning; that call also starts a runnable that polls the position every 100 ms. onPrepared and
 * the info listener it installs drive the loading dialog and set the seek bar range, while
 * onCompletion posts a study record and then offers a replay or an exit. mPositionWhenPaused
 * carries the paused position between the lifecycle callbacks and the tap handlers, with -1
 * meaning there is nothing to restore.
 */
package com.ixreren.worker.trainOnLine;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixreren.worker.R;
import com.luck.picture.lib.PictureBaseActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.Logger;
import utils.MyTools;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.SimpleArcDialog;

public class VideoPlayerActivity extends PictureBaseActivity implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    private String video_path ="";
    private VideoView mVideoView;
    private ImageView picture_left_back;
    private MediaController mMediaController;
    private ImageView iv_play;
    /**
     * Position in milliseconds saved by onPause. -1 means nothing to restore, and each path that
     * seeks to it resets it to -1 afterwards.
     */
    private int mPositionWhenPaused = -1;
    private LinearLayout ll_control;
    private ImageView iv_control;
    private TextView tvCurrent, tvMax;
    private SeekBar seekBar;
    private RelativeLayout rl_root;
    /**
     * Counts successful record uploads. Once it is above zero, showOutDialog finishes at once
     * instead of asking.
     */
    private int palyCount = 0;
    /**
     * Record id from the intent, sent as the only parameter by updateRecord.
     */
    private String id;

    private Handler handler = new Handler();
    /**
     * Reposts itself every 100 ms on the handler, which was created on the activity's thread, so
     * it can touch the views directly. Only onDestroy removes it. The seek bar's max is set to the
     * duration in the info listener, so progress and max are both in milliseconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying()) {
                int current = mVideoView.getCurrentPosition();
                seekBar.setProgress(current);
                Logger.i("seekbar++",seekBar.getProgress()+"");
                tvCurrent.setText(stringForTime(current));
            }
            handler.postDelayed(runnable, 100);
        }
    };
    /**
     * Loading dialog, shown while the video is preparing or buffering. onCreate makes it
     * non-cancelable.
     */
    private SimpleArcDialog mDialog;
    /**
     * True once the first onResume has run checkNet, so later resumes restore the position instead
     * of asking again.
     */
    private boolean showEd=false;
    /**
     * Set only after the network check passes. onPrepared starts playback on its own only when
     * this is true.
     */
    private boolean playAllowed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        video_path = getIntent().getStringExtra("video_path");
        id=getIntent().getStringExtra("id");

        picture_left_back = (ImageView) findViewById(R.id.picture_left_back);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Disabled so the bar only shows progress and cannot be dragged to seek.
        seekBar.setEnabled(false);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);

        ll_control = (LinearLayout) findViewById(R.id.ll_control);
        // Stays hidden until checkNet allows playback.
        ll_control.setVisibility(View.GONE);
        iv_control = (ImageView) findViewById(R.id.iv_control);
        tvCurrent = (TextView) findViewById(R.id.tv_current);
        tvMax = (TextView) findViewById(R.id.tv_max);


        mVideoView.setBackgroundColor(Color.BLACK);


        iv_play = (ImageView) findViewById(R.id.iv_play);

        // 加载监听器
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        // Preparation runs asynchronously, so onPrepared may arrive before or after checkNet's
        // start call. Passing a null controller leaves only the custom controls.
        mVideoView.setVideoPath(video_path);
        mVideoView.setMediaController(null);
        picture_left_back.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        // A tap anywhere on the root toggles play and pause. Before resuming, it seeks to the
        // saved position only if it lies strictly between 0 and the duration (e.g. 42000 in a
        // 60000 ms video), then clears it.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    setPlayStatus(false);
                } else {

                    if (mPositionWhenPaused > 0 && mPositionWhenPaused < mVideoView.getDuration()) {
                        mVideoView.seekTo(mPositionWhenPaused);
                        mPositionWhenPaused = -1;
                    }
                    mVideoView.start();
                    setPlayStatus(true);
                }
            }
        });
        // The control icon toggles playback with the same rules as a tap on the root view.
        iv_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    setPlayStatus(false);
                } else {

                    if (mPositionWhenPaused > 0 && mPositionWhenPaused < mVideoView.getDuration()) {
                        mVideoView.seekTo(mPositionWhenPaused);
                        mPositionWhenPaused = -1;
                    }
                    mVideoView.start();
                    setPlayStatus(true);
                }
            }
        });
        if (mDialog == null) {
            mDialog = new SimpleArcDialog(this);
        }
        mDialog.setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses before reading the position, so the saved value matches the frame shown when the
        // user comes back.
        mVideoView.pause();
        setPlayStatus(false);
        mPositionWhenPaused = mVideoView.getCurrentPosition();
    }

    /**
     * The icon shows the next action: the play image while paused, the pause image while playing.
     */
    private void setPlayStatus(boolean play) {
        if (!play) {
            iv_control.setImageResource(R.drawable.play_video);
        } else {
            iv_control.setImageResource(R.drawable.icon_media_pouse);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaController = null;
        // suspend releases the player's resources. Removing the callbacks ends the polling loop,
        // which would otherwise repost itself forever.
        mVideoView.suspend();
        mVideoView = null;
        handler.removeCallbacks(runnable);
    }

    /**
     * Any network type other than the string "WIFI" brings up the data-usage dialog. Cancel closes
     * the activity. Confirm does what the Wi-Fi branch does directly: allow playback, start
     * polling, start the video and reveal the controls.
     */
    private void checkNet() {
        String netType = MyTools.GetNetworkType(this);
        if (!"WIFI".equals(netType)) {//提示
            CommonDialogUtils.getInstance().getDialog(this, "温馨提示", "当前为非Wi-Fi环境，请注意流量消耗", "取消", "继续观看", new CommonDialogUtils.TabClickListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {
                    playAllowed=true;
                    handler.post(runnable);
                    if(!mVideoView.isPlaying()){
                        // The loading dialog shows only while the video is still being prepared
                        // (no duration yet); onPrepared dismisses it.
                        if(mVideoView.getDuration()<=0){
                            mDialog.show();
                        }
                        mVideoView.start();
                        ll_control.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            playAllowed=true;
            handler.post(runnable);
            if(!mVideoView.isPlaying()){
                mDialog.show();
                mVideoView.start();
                ll_control.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume runs the network check. Later resumes go through the restore logic
        // below.
        if(!showEd){
            checkNet();
            showEd=true;
        }else{
            // If a saved position is below the duration, it seeks there and stays paused until a
            // tap. With -1 it restarts playback if stopped. A saved position at or past the end
            // (e.g. 60000 of 60000) keeps the video paused.
            if(mPositionWhenPaused<mVideoView.getDuration()){
                if (mPositionWhenPaused >= 0) {
                    mVideoView.seekTo(mPositionWhenPaused);
                    mPositionWhenPaused = -1;
                } else {
                    if(!mVideoView.isPlaying()){
                        mVideoView.start();
                        setPlayStatus(true);
                    }
                }
            }else{
                mVideoView.pause();
                setPlayStatus(false);
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayStatus(false);
        // If the last poll lagged behind the real end, the bar and label are moved to the final
        // position before the record is sent.
        if(seekBar.getProgress()<seekBar.getMax()){
            seekBar.setProgress(mVideoView.getCurrentPosition());
            tvCurrent.setText(stringForTime(mVideoView.getCurrentPosition()));
        }

        updateRecord();
    }

    /**
     * 视频学习记录保存
     */
    private void updateRecord(){
        // Posts the record id as a JSON body encoded with the stored "tel" preference. On success
        // it increments palyCount and shows the finish dialog; a key error does nothing.
        String httpUrl = RequesterUtil.httpUrl + "workerSpace/workerVideoStudyRecord.do";
        Request<String> mRequest = NoHttp.createStringRequest(httpUrl, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("id",id);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap)prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ResultM>(this, true,ResultM.class) {
            @Override
            public void doWork(ResultM t, boolean st) {
                palyCount++;
                showFinshDialog();
            }
            @Override
            public void doKeyError() {
            }
            @Override
            public void onFinally(JSONObject nohttpResponse) throws JSONException {
                super.onFinally(nohttpResponse);
            }
        }, true, false);
    }

    private void showFinshDialog(){
        // "Back" closes the activity. "Watch again" calls resume on the video view and switches
        // the icon to the pause image.
        CommonDialogUtils.getInstance().getDialog(this, "温馨提示", "您已观看完毕！", "返回", "再看一遍", new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void confirm() {
                mVideoView.resume();
                setPlayStatus(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.picture_left_back:

                // If the video sits exactly at its end, the back arrow leaves directly. Otherwise
                // it pauses and asks through showOutDialog.
                if(mVideoView.getCurrentPosition()==mVideoView.getDuration()){
                    finish();
                }else{

                    if (mVideoView.isPlaying()) {
                        mVideoView.pause();
                        setPlayStatus(false);
                    }
                    showOutDialog();
                }
                break;
            case R.id.iv_play:
                // Starts from the current position without restoring mPositionWhenPaused.
                mVideoView.start();
                setPlayStatus(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key pauses and asks through showOutDialog instead of calling super.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            mVideoView.pause();
            showOutDialog();
        }

        return false;
    }

    /**
     * 提示看视频未完毕 是否放弃观看
     */
    private void showOutDialog(){
        // After at least one recorded completion it leaves without asking. Otherwise "cancel"
        // closes the activity and "continue" resumes playback.
        if(palyCount>0){
          finish();
        }else{
            CommonDialogUtils.getInstance().getDialog(this, "温馨提示", "您尚未观看完毕，确认取消观看吗？", "取消", "继续观看", new CommonDialogUtils.TabClickListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void confirm() {
                    mVideoView.start();
                    setPlayStatus(true);
                }
            });
        }
    }

    /**
     * 音频服务改从 Application Context 获取。
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so requests for AUDIO_SERVICE return the application-scoped
        // AudioManager. Every other service still comes from the wrapped activity context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.i("onPrepared+++","onPrepared/"+mPositionWhenPaused);
        // If a position was saved, it seeks there, then starts and pauses so that frame shows
        // while paused. It dismisses the dialog and returns before the info listener below is
        // installed.
        if (!mVideoView.isPlaying()) {
            if (mPositionWhenPaused > 0) {
                mVideoView.seekTo(mPositionWhenPaused);
                mVideoView.start();
                mVideoView.pause();
                mDialog.dismiss();
                return;
            }else{
                // Without permission the prepared player waits. checkNet's later start call begins
                // playback.
                if(playAllowed){
                    mVideoView.start();
                }
                mDialog.dismiss();
            }
        }


        // Rendering start clears the black background and sets the seek bar max and total-time
        // label from the duration. Buffering start and end show and hide the loading dialog. Other
        // codes return false as unhandled.
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {


            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mVideoView.setBackgroundColor(0);
                    if (mPositionWhenPaused > 0) {
                        mVideoView.seekTo(mPositionWhenPaused);
                        mVideoView.start();
                        mVideoView.pause();
                        mDialog.dismiss();
                    } else {
                        Logger.i("onInfo+++++","MEDIA_INFO_VIDEO_RENDERING_START");
                        mDialog.dismiss();
                        seekBar.setMax(mp.getDuration());
                        tvMax.setText("/"+stringForTime(mp.getDuration()));
                        mVideoView.setBackgroundColor(0);
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    Logger.i("onInfo+++++","MEDIA_INFO_BUFFERING_START");
                    mDialog.show();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    Logger.i("onInfo+++++","MEDIA_INFO_BUFFERING_END");
                    mDialog.dismiss();
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Integer division drops the milliseconds. For example, 3725000 ms becomes 3725 s and then
     * "1:02:05", while 65000 ms becomes "01:05". The hour field appears only when hours is above
     * zero.
     */
    private String stringForTime(int timeMs) {
        Formatter mFormatter = new Formatter();
        StringBuilder mFormatBuilder = new StringBuilder();
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
