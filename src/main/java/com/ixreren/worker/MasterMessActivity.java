/*
 * Shows a worker's card and lets the user open that worker's reviews or place a phone call.
 * Butterknife fills the @BindView fields after the layout is set, and onCreate also stores the
 * compUserId extra. doClick routes by view id: one id opens PingJiaListActivity with compUserId,
 * another calls ShowPhone. ShowPhone shows a confirmation popup and starts a call only if the
 * CALL_PHONE permission is granted. setStars draws a row of five star icons for a given score.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import utils.ToastUtils;

import views.HexagonImageView;

/**
 * 师傅信息展示界面
 */

public class MasterMessActivity extends BaseActivity {
    @BindView(R.id.li_mess_star)
    LinearLayout liMessStar;
    @BindView(R.id.li_mess_pjstar)
    LinearLayout liMessPjstar;
    @BindView(R.id.tv_mess_name)
    TextView tvMessName;
    @BindView(R.id.tv_mess_phone)
    TextView tvMessPhone;
    @BindView(R.id.tv_mess_call)
    TextView tvMessCall;
    @BindView(R.id.tv_mess_points)
    TextView tvMessPoints;
    @BindView(R.id.tv_mess_workyears)
    TextView tvMessWorkyears;
    @BindView(R.id.tv_mess_servicerange)
    TextView tvMessServicerange;
    @BindView(R.id.tv_mess_icard)
    TextView tvMessIcard;
    @BindView(R.id.tv_mess_cando)
    TextView tvMessCando;
    @BindView(R.id.rv_candomaster)
    RecyclerView rvCandomaster;
    @BindView(R.id.tv_mess_pjpoints)
    TextView tvMessPjpoints;
    @BindView(R.id.tv_mess_pjname)
    TextView tvMessPjname;
    @BindView(R.id.tv_mess_pjcontent)
    TextView tvMessPjcontent;
    @BindView(R.id.tv_mess_pjtime)
    TextView tvMessPjtime;
    @BindView(R.id.tv_joinzz_gm)
    TextView tvJoinzzGm;
    @BindView(R.id.iv_joinzz_pic)
    HexagonImageView ivJoinzzPic;
    @BindView(R.id.tv_mess_pjnum)
    TextView tvMessPjnum;
    @BindView(R.id.tv_pj_type)
    TextView tvPjType;
    @BindView(R.id.li_master_zj)
    LinearLayout liMasterZj;
    @BindView(R.id.view_mastr)
    View viewMastr;
    @BindView(R.id.li_masterall_pj)
    LinearLayout liMasterPj;
    /**
     * Number dialled by ShowPhone as "tel:" followed by this value.
     */
    private String Phone;
    private String compUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_mess2);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        ChangLayTitle("工友名片");
        LayBack();
        compUserId = getIntent().getStringExtra("compUserId");
    }

    /**
     * Always adds five star views to li. The first num stars get the filled drawable and the rest
     * the white one, so a value of 0 or less gives all white and 5 or more gives all filled.
     */
    public void setStars(int num, LinearLayout li) {
        View v;
        ImageView imv_star;
        for (int i = 0; i < 5; i++) {
            v = getLayoutInflater().inflate(R.layout.item_star, null);
            imv_star = (ImageView) v.findViewById(R.id.imv_star);
            // Example with num 3: i = 0, 1 and 2 give 3 < 1, 2 and 3, all false, so those stars
            // are filled; i = 3 and 4 give 3 < 4 and 3 < 5, so those stars are white.
            if (num < i + 1) {
                imv_star.setBackgroundResource(R.drawable.startwithwhite);
            } else {
                imv_star.setBackgroundResource(R.drawable.startwithwhite_per);
            }
            // Existing children of li are not removed, so each call appends five more stars.
            li.addView(v);
        }

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        Intent in;
        switch (v.getId()) {
            case R.id.li_master_pj:
                in = new Intent(this, PingJiaListActivity.class);
                // Passes the same compUserId received in onCreate on to the review list.
                in.putExtra("compUserId", compUserId);
                startActivity(in);
                break;
            case R.id.tv_mess_call:
                ShowPhone();
                break;
        }
    }

    private void ShowPhone() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        final TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        final TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        final TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打客服电话？");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        // The popup is full-screen. Focusable, with a background and outside touch enabled, it can
        // be dismissed by touching outside its content.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Both branches place the popup just below viewMastr. On Android N and later the y offset
        // is computed by hand: e.g. viewMastr at window y 200 with height 40 gives y 240.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewMastr.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, a[1] + viewMastr.getHeight());
        } else {
            pop.showAsDropDown(viewMastr);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // ACTION_CALL needs CALL_PHONE, which is checked when the user confirms. Without
                // it a toast asks the user to grant the permission in system settings and no call
                // is made.
                Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + Phone));
                if (ActivityCompat.checkSelfPermission(MasterMessActivity.this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    ToastUtils.with(MasterMessActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                }

            }
        });
    }

}
