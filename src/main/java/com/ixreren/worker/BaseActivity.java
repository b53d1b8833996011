/*
 * Serves as the common parent for the app's screens. On creation it measures the display, derives
 * a scale ratio and an avatar size, and registers a connectivity broadcast receiver; onDestroy
 * unregisters that receiver and cancels any stored request. Resume and pause update a static
 * foreground reference and forward to the analytics agent. Many small helpers look up fixed
 * title-bar view ids to show, hide or relabel views, or to attach click handlers that open other
 * screens with the pre_in/pre_out transition. Static lists group activities so that a whole group
 * can be finished at once, and dispatchTouchEvent hides the soft keyboard when a touch lands
 * outside the focused EditText.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.coupon.CouponUseRuleActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import receiver.NetReceiver;

import views.SimpleArcDialog;

/**
 * The text-watcher, click and checked-change callbacks have empty bodies, so subclasses override
 * only the ones they need.
 */
public class BaseActivity extends FragmentActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so one dialog reference is shared by every screen; DismissLoading checks it for null
     * before dismissing.
     */
    private static SimpleArcDialog mDialog;
    /**
     * Set in onResume and never cleared here, so it keeps pointing at the last resumed screen even
     * after that screen pauses or finishes.
     */
    private static BaseActivity mForegroundActivity = null;

    private final String mPageName = "MainActivity";

    protected int mWidth;
    protected int mHeight;
    protected float mDensity;
    protected int mDensityDpi;
    protected int mAvatarSize;

    /**
     * Scale factor against a 720x1280 reference layout. The smaller of the width and height ratios
     * is used, so scaled content fits both dimensions.
     */
    protected float mRatio;

    //网络监听器
    NetReceiver mReceiver = new NetReceiver();
    /**
     * Each instance owns its receiver and filter, so registration in onCreate and unregistration
     * in onDestroy pair up per activity.
     */
    IntentFilter mFilter = new IntentFilter();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉最上方的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;                    // 屏幕密度（0.75 / 1.0 / 1.5 ）
        mDensityDpi = dm.densityDpi;        // 屏幕密度DPI（120 / 160 / 240），不是屏幕分辨率
        mWidth = dm.widthPixels;                // 屏幕宽（px，如：480px）
        mHeight = dm.heightPixels;            // 屏幕高（px，如：800px）

        // The float casts keep the fractions that int division would drop. On 1080x1920, min(1.5,
        // 1.5) gives 1.5; on 720x1440, min(1.0, 1.125) gives 1.0.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // Converts 50 dp to pixels, truncating. Density 1.5 gives 75 px, and density 2.625 gives
        // 131.25, which becomes 131.
        mAvatarSize = (int) (50 * mDensity);

        // 设置广播信息过滤
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // This must stay balanced with the unregisterReceiver call in onDestroy, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(mReceiver, mFilter);
    }

    protected void onResume() {
        super.onResume();
        // Assigned on every resume, so getForegroundActivity returns whichever screen came to the
        // front most recently.
        mForegroundActivity = this;
        // 统计时长
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onDestroy() {
        //网络监听
        unregisterReceiver(mReceiver);
        super.onDestroy();
        // mRequest is filled in by subclasses when they start a request; if one is stored, it is
        // cancelled when this screen is destroyed.
        if (mRequest != null)
            mRequest.cancel();
    }

    /**
     * get self activity
     *
     * @return Activity
     */
    public BaseActivity getActivity() {
        // Returns this instance, which is handy inside anonymous listeners in subclasses, where a
        // bare this refers to the listener.
        return BaseActivity.this;
    }

    public static void ShowLoading(Context context) {
    }

    public static void DismissLoading(Context context) {
        // Calling this with no dialog set does nothing. The context argument is not read.
        if (mDialog != null) mDialog.dismiss();
    }

    /**
     * get Activity in foreground
     *
     * @return Activity
     */
    public static BaseActivity getForegroundActivity() {
        // Returns null until some BaseActivity has resumed, and it may return a screen that has
        // since finished.
        return mForegroundActivity;
    }

    /**
     * 点击其它区域隐藏输入法
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View，一般情况下就是EditText，特殊情况就是轨迹求或者实体案件会移动焦点
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only ACTION_DOWN is checked, so one tap triggers at most one hide. The event still
            // goes to super below, so the touched view handles it as usual.
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // If there is no focused view, or the focus is not an EditText, the method returns false
        // and the keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are compared in window coordinates. For an EditText at (40,200) sized 300x60,
            // the bounds are 40..340 by 200..260. A tap at (100,230) is inside and returns false;
            // a tap at (100,300) returns true. The strict comparisons count a tap exactly on the
            // edge as outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 设置頭部背景顏色
     *
     * @param color
     */
    public void setTitleBarBackground(int color) {
        // Requires the current layout to contain ll_layout as a LinearLayout; otherwise the lookup
        // returns null and the next line throws.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_layout);
        linearLayout.setBackgroundColor(color);
    }



    // 隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token skips the hide entirely.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showShare(boolean isShow) {
        ImageView imView = (ImageView) findViewById(R.id.imv_share);
        if (isShow) {
            imView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon also gives up its space in the title bar.
            imView.setVisibility(View.GONE);
        }
    }

    public void setRightText(String mString, View.OnClickListener onClickListener) {
        View view = findViewById(R.id.nav_text_right1);
        // Unlike most helpers here, this one checks for null and type, so it does nothing on
        // layouts without a TextView nav_text_right1.
        if (view != null && view instanceof TextView) {
            view.setVisibility(View.VISIBLE);
            ((TextView) view).setText("" + mString);
            view.setOnClickListener(onClickListener);
        }
    }

    public void setLeftText() {
        LinearLayout set2 = (LinearLayout) findViewById(R.id.tv_lay_set2);
        set2.setVisibility(View.VISIBLE);
    }

    /**
     * Each Add/clear pair below keeps a separate static group. Add appends a screen, even one
     * already present. Clear finishes every non-null member, then empties the list. The lists hold
     * the activities until cleared.
     */
    public static void AddLocationActivity(Activity activity) {
        locationActitys.add(activity);
    }

    public static void clearLocationActivity() {
        for (int i = 0; i < locationActitys.size(); i++) {
            if (locationActitys.get(i) != null) {
                locationActitys.get(i).finish();
            }
        }
        // The list is emptied only after the loop, so indices stay stable while each member is
        // finished.
        locationActitys.clear();
    }

    private static List<Activity> locationActitys = new ArrayList<>();

    public static void AddActivity(Activity activity) {
        listActivity.add(activity);
    }

    public static void clearActivity() {
        for (int i = 0; i < listActivity.size(); i++) {
            if (listActivity.get(i) != null) {
                listActivity.get(i).finish();
            }
        }
        listActivity.clear();
    }

    private static List<Activity> listActivity = new ArrayList<>();

    /**
     * Although these are instance methods, they share the static qyActivity list, which is created
     * on the first add. Clearing before any add does nothing.
     */
    public void AddQyActivity(Activity activity) {
        if (qyActivity == null)
            qyActivity = new ArrayList<>();
        qyActivity.add(activity);
    }

    public void clearQyActivity() {
        if (qyActivity != null) {
            for (int i = 0; i < qyActivity.size(); i++) {
                if (qyActivity.get(i) != null) {
                    qyActivity.get(i).finish();
                }
            }
            qyActivity.clear();
        }
    }

    private static List<Activity> qyActivity;

    public static void AddloginActivity(Activity activity) {
        listloginActivity.add(activity);
    }

    public static void clearloginActivity() {
        for (int i = 0; i < listloginActivity.size(); i++) {
            if (listloginActivity.get(i) != null) {
                listloginActivity.get(i).finish();
            }
        }
        listloginActivity.clear();
    }

    private static List<Activity> listloginActivity = new ArrayList<>();

    public static void AddareaActivity(Activity activity) {
        listareaActivity.add(activity);
    }

    public static void clearareaActivity() {
        for (int i = 0; i < listareaActivity.size(); i++) {
            if (listareaActivity.get(i) != null) {
                listareaActivity.get(i).finish();
            }
        }
        listareaActivity.clear();
    }

    private static List<Activity> listareaActivity = new ArrayList<>();

    public static void AddMainActivity(Activity activity) {
        listMainActivity.add(activity);
    }

    public static void clearMainActivity() {
        for (int i = 0; i < listMainActivity.size(); i++) {
            if (listMainActivity.get(i) != null) {
                listMainActivity.get(i).finish();
            }
        }
        listMainActivity.clear();
    }

    private static List<Activity> listMainActivity = new ArrayList<>();

    //网络操作对象
    public Request<String> mRequest;

    /**
     * Empty TextWatcher callback for subclasses to override.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    //  统一处理点击事件
    public void doClick(View v) {
        // Dispatches on view id. The back button goes back with the shared animation, and the skip
        // button opens MainActivity; any other id is ignored.
        switch (v.getId()) {
            //返回
            case R.id.imv_lay_back:
                onBackPressed();
                // overridePendingTransition must follow the call that starts the transition. Here
                // that is onBackPressed, which by default finishes this screen.
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
                break;
            //跳转主界面
            case R.id.tv_lay_skip1:
                // The application context only supplies the package for the target component;
                // startActivity itself runs on this activity.
                Intent in = new Intent(TApplication.gettApplication().getApplicationContext(), MainActivity.class);
                startActivity(in);
                break;
            default:
                break;
        }
    }

    /**
     * 修改title名字
     **/
    public void ChangLayTitle(String mString) {
        TextView title = (TextView) findViewById(R.id.tv_lay_title);
        title.setText(mString);
        setTextFont(title);
    }

    /**
     * 设置字体
     **/
    public void setTextFont(TextView view) {
        Typeface typeface = view.getTypeface();
        // Passing the current typeface keeps its family and changes only the style to bold.
        view.setTypeface(typeface, Typeface.BOLD);
    }

    /**
     * 隐藏返回
     **/
    public void HiddenLayBack() {
        View view = findViewById(R.id.imv_lay_back);
        view.setVisibility(View.GONE);
    }

    /**
     * 显示返回
     **/
    public void ShowLayBack() {
        View view = findViewById(R.id.imv_lay_back);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示右侧更多选项
     **/
    public void ShowLaySet() {
        View view = findViewById(R.id.tv_lay_set);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示签到按钮*/
    public void ShowLeftFjqd(){
        View view = findViewById(R.id.near_qd);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 排序查询
     */
    public void ShowSearchOrder(){
        View view = findViewById(R.id.layout_select_order);
        view.setVisibility(View.VISIBLE);
    }

    public void HideSearchOrder(){
        View view = findViewById(R.id.layout_select_order);
        view.setVisibility(View.GONE);
    }

    /**
     * 隐藏签到按钮*/
    public void HideLeftFjqd(){
        View view = findViewById(R.id.near_qd);
        view.setVisibility(View.GONE);
    }

    /**
     * 显示右侧更多选项
     ***/
    public void ShowRightSet() {
        View view = findViewById(R.id.layout_message);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏右侧更多选项
     ***/
    public void HideRightSet() {
        View view = findViewById(R.id.layout_message);
        view.setVisibility(View.GONE);
    }

    /**
     * 设置左侧
     **/
    public void ShowLaySet2() {
        View v = findViewById(R.id.tv_lay_set2);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 显示左侧删除键
     **/
    public void ShowLayLeftDel() {
        View v = findViewById(R.id.imv_lay_delleft);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 显示添加文档按钮
     **/
    public void ShowLayAddDocument() {
        View v = findViewById(R.id.tv_lay_adddocument);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏删除键
     **/
    public void HideLayDel() {
        View view = findViewById(R.id.imv_lay_del);
        view.setVisibility(View.GONE);
    }

    /**
     * 显示跳过键
     **/
    public void ShowLaySkip(final Context context) {
        View view = findViewById(R.id.tv_lay_skip1);
        view.setVisibility(View.VISIBLE);
        // Overwrites any listener already on tv_lay_skip1; the passed context is used only to
        // build the Intent.
        findViewById(R.id.tv_lay_skip1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, MainActivity.class);
                startActivity(in);
                // Placed right after startActivity so the custom animation replaces the default
                // transition.
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    /**
     * 显示完成按钮*/
    public void ShowLayFinish() {
        View view = findViewById(R.id.tv_lay_finish);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏跳过键
     **/
    public void HideLaySkip() {
        View view = findViewById(R.id.tv_lay_skip1);
        view.setVisibility(View.GONE);
    }

    /**
     * 显示二维码
     **/
    public void ShowLayErWeiMa() {
        View view = findViewById(R.id.li_lay_erweima);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示绑定客服按钮
     **/
    public void ShowLayBind() {
        View view = findViewById(R.id.tv_lay_kefu);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示分享
     **/
    public void ShowLayShare() {
        View view = findViewById(R.id.tv_lay_share);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示确认按钮
     **/
    public void ShowLaySure() {
        View view = findViewById(R.id.tv_lay_sure);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏确认按钮
     **/
    public void HideLaySure() {
        View view = findViewById(R.id.tv_lay_sure);
        view.setVisibility(View.GONE);
    }

    /**
     * 显示分享小程序
     **/
    public void ShowLayShareMp() {
        View view = findViewById(R.id.tv_lay_sharemp);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏分享小程序
     **/
    public void HideLayShareMp() {
        View view = findViewById(R.id.tv_lay_sharemp);
        view.setVisibility(View.GONE);
    }

    /**
     * 隐藏二维码
     **/
    public void HideLayErWeiMa() {
        View view = findViewById(R.id.li_lay_erweima);
        view.setVisibility(View.GONE);
    }

    /**
     * 点击返回
     **/
    public void LayBack() {
        // Replaces whatever listener the back view had, including any set up for doClick.
        findViewById(R.id.imv_lay_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    /**
     * 显示保险到期时间*/
    public void ShowInsuranceDate(){
        View view = findViewById(R.id.tv_lay_insurance_date);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示跳转主界面
     **/
    public void BackToLogin(final Context context) {
        // Uses tv_lay_skip, a different view from ShowLaySkip's tv_lay_skip1; its click opens
        // MainActivity.
        findViewById(R.id.tv_lay_skip).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_lay_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(context, MainActivity.class);
                startActivity(in);
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    /**
     * 设置更多功能界面
     **/
    public void LaySet(final Context context) {
        findViewById(R.id.tv_lay_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context only builds the Intent; the launch itself goes through this
                // activity.
                Intent in = new Intent(context, SettingActivity.class);
                startActivity(in);
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    /**
     * 隐藏更多功能界面
     **/
    public void HideLaySet() {
        findViewById(R.id.tv_lay_set).setVisibility(View.GONE);
    }

    /**
     * 显示呼叫客服
     **/
    public void LaySetCallKefu(final Context context) {
        // Only makes tv_lay_call visible; no click handler is attached here.
        findViewById(R.id.tv_lay_call).setVisibility(View.VISIBLE);
    }

    /**
     *  显示提现的详情*/
    public void ShowTxDetail(){
        View view = findViewById(R.id.tv_tx_detail);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示押金资讯*/
    public void ShowCashDepositAdvisory(){
        View view = findViewById(R.id.tv_cashDepositAdvisory);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 显示优惠券
     */
    public void ShowCouponVisible(final Context context){
        findViewById(R.id.layout_coupon).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click opens CouponUseRuleActivity with the shared slide animation.
                Intent in = new Intent(context, CouponUseRuleActivity.class);
                startActivity(in);
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        });
    }

    /**
     * 设置标题背景色
     *
     * @param mColor  颜色
     */
    public void SetTitleBackgroundColor(int mColor){

        // Colors li_lay, while setTitleBarBackground colors ll_layout; the current layout must
        // contain whichever id is called.
        LinearLayout linlay = (LinearLayout) findViewById(R.id.li_lay);
        linlay.setBackgroundColor(mColor);

    }

    /**
     * 动态申请权限
     */
    public void requestPermissions(int permissionCode){
        try {
            // Runtime permissions exist only from API 23. On older versions permissions are
            // granted at install, so nothing happens here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                ArrayList<String> requestPerssionArr =new ArrayList<>();

                int  hasCamrea = this.checkSelfPermission(Manifest.permission.CAMERA);
                if(hasCamrea!= PackageManager.PERMISSION_GRANTED){
                    requestPerssionArr.add(Manifest.permission.CAMERA);
                }

                int hasSdcardRead = this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (hasSdcardRead != PackageManager.PERMISSION_GRANTED) {
                    requestPerssionArr.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                int hasSdcardWrite = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasSdcardWrite != PackageManager.PERMISSION_GRANTED) {
                    requestPerssionArr.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // Asks only for missing permissions. For example, if the camera is granted and
                // both storage permissions are not, a two-element array is requested. The outcome
                // arrives through onRequestPermissionsResult tagged with permissionCode.
                if (requestPerssionArr.size() >= 1) {
                    String[] requestArray = new String[requestPerssionArr.size()];
                    for (int i =0;i<requestArray.length;i++ ) {
                        requestArray[i] =requestPerssionArr.get(i);
                    }
                    // With a String array and an int, this call resolves to the framework's
                    // Activity.requestPermissions, not back to this one-argument method.
                    this.requestPermissions(requestArray, permissionCode);
                }
            }
        } catch (Exception e) {
            // Failures are only printed, and the caller receives no signal.
            e.printStackTrace();
        }
    }

}
