/*
 * Runs a full-screen guide of three image pages in a ViewPager, with a row of indicator dots. Each
 * page is inflated from one item layout. Only the last image responds to taps: it records
 * firstLoad as "1" in preferences, opens MainActivity and closes the guide. A page-change listener
 * repaints the dots so the one at the selected page's index uses the selected background.
 */
package com.ixreren.worker;

import adapter.NormalPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import utils.PreferencesUtils;

public class YinDaoActivity extends BaseActivity {
    private int[] RES = {R.drawable.page1, R.drawable.page2, R.drawable.page3};
    private List<View> views = new ArrayList<>();
    ViewPager viewpager;
    View view1, view2, view3, view4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置无状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and fullscreen flags are set before setContentView, since a window
        // feature must be requested before content is added.
        setContentView(R.layout.activity_yin_dao);
        viewpager = (ViewPager) findViewById(R.id.viewPager);
        // Pages are built before the indicator dots are collected and wired to the page-change
        // listener.
        setViewPagerData();
        setView();
    }

    private void setView() {
        view1 = findViewById(R.id.view1);
        views.add(view1);
        view2 = findViewById(R.id.view2);
        views.add(view2);
        view3 = findViewById(R.id.view3);
        views.add(view3);
        view4 = findViewById(R.id.view4);
        views.add(view4);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot at the selected index gets the selected background, and all others
                // are reset to unselected.
                for (int i = 0; i < views.size(); i++) {
                    if (position == i) {
                        views.get(i).setBackgroundResource(R.drawable.bg_yin_dao_point_select);
                    } else {
                        views.get(i).setBackgroundResource(R.drawable.bg_yin_dao_point_unselect);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 将图片View加入ViewPager中
     */
    private void setViewPagerData() {
        // This local list shadows the field of the same name and holds the pages, not the
        // indicator dots.
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < RES.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_yindao_page, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_image);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(RES[i]);
            // Only the final page gets the tap handler that finishes the guide.
            if (i == RES.length - 1) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果视图为最后一个增加点击事件
                        PreferencesUtils.putString(YinDaoActivity.this, "firstLoad", "1");
                        Intent intent = new Intent(YinDaoActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
            views.add(view);

            // A new adapter is set on every pass, so after the loop the pager holds all three
            // pages.
            viewpager.setAdapter(new NormalPagerAdapter(views, scrollListener));
        }
    }

    //ViewPager中的滑动监听事件的实现类,回调当前页数下标
    private NormalPagerAdapter.ScrollListener scrollListener = new NormalPagerAdapter.ScrollListener() {
        @Override
        public void onScroll(int position) {
        }
    };
}
