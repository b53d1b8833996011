/*
 * Shows one order's work status, pictures and order data as three panels, switched by a bottom tab
 * bar, with an embedded AMap TextureMapView. onCreate inflates the layout, binds the annotated
 * views, starts the map, makes this activity the click listener of the three tabs and opens the
 * status panel. A tab click goes through onClick to showPart, which sets which panel is visible
 * and which tab looks selected. The other lifecycle methods pass each activity callback on to the
 * map view, which has to be told of them.
 */
package com.ixreren.worker;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;

import views.CustomGridView;
import views.MyListView;

/**
 * The old order working-state screen, opened from a row of OrderMoreActivity. It has three parts
 * chosen by the bottom bar: the work status (li_statues), the pictures (li_pics) and the order
 * data with its map (li_data_three).
 */
public class WorkstatueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each field below is filled by ButterKnife.bind in onCreate from the view with the given id.
     * The bindings are required, so binding throws if the layout lacks one of these ids.
     */
    @BindView(R.id.li_work_fpic)
    LinearLayout liWorkFpic;
    @BindView(R.id.li_work_spic)
    LinearLayout liWorkSpic;
    @BindView(R.id.li_work_fourpic)
    LinearLayout liWorkFourpic;
    @BindView(R.id.li_work_centering)
    LinearLayout liWorkCentering;
    @BindView(R.id.re_work)
    RelativeLayout reWork;
    @BindView(R.id.tv_work_shenqing)
    TextView tvWorkShenqing;
    @BindView(R.id.imv_work_start)
    ImageView imvWorkStart;
    @BindView(R.id.imv_work_ing)
    ImageView imvWorkIng;
    @BindView(R.id.imv_work_beforeys)
    ImageView imvWorkBeforeys;
    @BindView(R.id.imv_work_finished)
    ImageView imvWorkFinished;
    @BindView(R.id.li_beforework_fpic)
    LinearLayout liBeforeworkFpic;
    @BindView(R.id.li_beforework_spic)
    LinearLayout liBeforeworkSpic;
    @BindView(R.id.li_beforework_tpic)
    LinearLayout liBeforeworkTpic;
    @BindView(R.id.tv_botton_statues)
    TextView tvBottonStatues;
    @BindView(R.id.li_botton_statues)
    LinearLayout liBottonStatues;
    @BindView(R.id.tv_botton_pics)
    TextView tvBottonPics;
    @BindView(R.id.re_botton_pics)
    RelativeLayout reBottonPics;
    @BindView(R.id.tv_botton_data)
    TextView tvBottonData;
    @BindView(R.id.li_botton_data)
    LinearLayout liBottonData;
    @BindView(R.id.tv_work_fpic)
    TextView tvWorkFpic;
    @BindView(R.id.tv_work_spic)
    TextView tvWorkSpic;
    @BindView(R.id.tv_work_fourpic)
    TextView tvWorkFourpic;
    @BindView(R.id.tv_beforework_fpic)
    TextView tvBeforeworkFpic;
    @BindView(R.id.tv_beforework_tpic)
    TextView tvBeforeworkTpic;
    @BindView(R.id.gv_work_fpic)
    CustomGridView gvWorkFpic;
    @BindView(R.id.gv_work_spic)
    CustomGridView gvWorkSpic;
    @BindView(R.id.gv_work_fourpic)
    CustomGridView gvWorkFourpic;
    @BindView(R.id.gv_beforework_fpic)
    CustomGridView gvBeforeworkFpic;
    @BindView(R.id.gv_beforework_spic)
    CustomGridView gvBeforeworkSpic;
    @BindView(R.id.gv_beforework_tpic)
    CustomGridView gvBeforeworkTpic;
    @BindView(R.id.tv_data_close)
    TextView tvDataClose;
    @BindView(R.id.li_work_finished)
    LinearLayout liWorkFinished;
    @BindView(R.id.View_top)
    View ViewTop;
    @BindView(R.id.tv_data_ordertype)
    TextView tvDataOrdertype;
    @BindView(R.id.tv_data_starttime)
    TextView tvDataStarttime;
    @BindView(R.id.tv_data_days)
    TextView tvDataDays;
    @BindView(R.id.tv_data_hj)
    TextView tvDataHj;
    @BindView(R.id.tv_data_comein)
    TextView tvDataComein;
    @BindView(R.id.tv_data_marks)
    TextView tvDataMarks;
    @BindView(R.id.tv_datathree_ishave)
    TextView tvDatathreeIshave;
    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.imv_lay_delleft)
    ImageView imvLayDelleft;
    @BindView(R.id.tv_lay_set)
    LinearLayout tvLaySet;
    @BindView(R.id.tv_lay_skip)
    TextView tvLaySkip;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.imv_mess)
    ImageView imvMess;
    @BindView(R.id.tv_lay_share)
    TextView tvLayShare;
    @BindView(R.id.tv_lay_kefu)
    TextView tvLayKefu;
    @BindView(R.id.tv_lay_adddocument)
    TextView tvLayAdddocument;
    @BindView(R.id.li_lay_erweima)
    LinearLayout liLayErweima;
    @BindView(R.id.tv_lay_finish)
    TextView tvLayFinish;
    @BindView(R.id.tv_lay_sure)
    TextView tvLaySure;
    @BindView(R.id.tv_lay_sharemp)
    TextView tvLaySharemp;
    @BindView(R.id.imv_lay_del)
    ImageView imvLayDel;
    @BindView(R.id.li)
    LinearLayout li;
    /**
     * liStatues, liPics and liDataThree are the three panels that showPart switches between.
     */
    @BindView(R.id.li_statues)
    LinearLayout liStatues;
    @BindView(R.id.li_data_three)
    LinearLayout liDataThree;
    @BindView(R.id.tv_data_rs)
    TextView tvDataRs;
    @BindView(R.id.li_data_renshen)
    LinearLayout liDataRenshen;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    /**
     * The tab icons. showPart sets their selected state together with their tab containers.
     */
    @BindView(R.id.imv_order_datas)
    ImageView imageDatas;
    @BindView(R.id.imv_order_statues)
    ImageView imageStatues;
    @BindView(R.id.imv_order_pics)
    ImageView imagePics;
    @BindView(R.id.tv_data_mypartner)
    TextView tvDataMypartner;
    @BindView(R.id.li_data_mypatner)
    LinearLayout liDataMypatner;
    @BindView(R.id.tv_data_location)
    TextView tvDataLocation;
    @BindView(R.id.li_data_location)
    LinearLayout liDataLocation;
    @BindView(R.id.tv_data_locationxq)
    TextView tvDataLocationxq;
    /**
     * The map view only works if each activity lifecycle call is forwarded to it, from onCreate
     * through onDestroy.
     */
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.tv_data_contactnum)
    TextView tvDataContactnum;
    @BindView(R.id.li_data_contact)
    LinearLayout liDataContact;
    @BindView(R.id.mlist_data_contact)
    MyListView mlistDataContact;
    @BindView(R.id.list_pics)
    MyListView listPics;
    @BindView(R.id.gv_pics)
    GridView gvPics;
    @BindView(R.id.tv_pics_takephoto)
    TextView tvPicsTakephoto;
    @BindView(R.id.imv_work_num)
    TextView imvWorkNum;
    @BindView(R.id.re_bottom)
    RelativeLayout reBottom;
    @BindView(R.id.activity_working)
    LinearLayout activityWorking;
    @BindView(R.id.li_work_f)
    LinearLayout liWorkF;
    @BindView(R.id.li_work_s)
    LinearLayout liWorkS;
    @BindView(R.id.li_work_t)
    LinearLayout liWorkT;
    @BindView(R.id.li_work_four)
    LinearLayout liWorkFour;
    @BindView(R.id.li_before_f)
    LinearLayout liBeforeF;
    @BindView(R.id.li_before_s)
    LinearLayout liBeforeS;
    @BindView(R.id.li_before_t)
    LinearLayout liBeforeT;
    @BindView(R.id.tv_before_f)
    TextView tvBeforeF;
    @BindView(R.id.tv_before_s)
    TextView tvBeforeS;
    @BindView(R.id.tv_before_t)
    TextView tvBeforeT;
    @BindView(R.id.tv_work_f)
    TextView tvWorkF;
    @BindView(R.id.tv_work_t)
    TextView tvWorkT;
    @BindView(R.id.tv_work_four)
    TextView tvWorkFour;
    @BindView(R.id.tv_work_s)
    TextView tvWorkS;
    @BindView(R.id.li_pic_bottom)
    LinearLayout liPicBottom;
    @BindView(R.id.li_pics)
    LinearLayout liPics;
    @BindView(R.id.tv_pics_edit)
    TextView tvPicsEdit;
    @BindView(R.id.tv_finish_mark)
    TextView tvFinishMark;
    @BindView(R.id.tv_before_sisneed)
    TextView tvBeforeSisneed;
    @BindView(R.id.tv_beforework_spic)
    TextView tvBeforeworkSpic;
    @BindView(R.id.tv_before_tisneed)
    TextView tvBeforeTisneed;
    @BindView(R.id.tv_before_fisneed)
    TextView tvBeforeFisneed;
    @BindView(R.id.tv_work_fisneed)
    TextView tvWorkFIsNeed;
    @BindView(R.id.tv_work_sisneed)
    TextView tvWorkSIsNeed;
    @BindView(R.id.tv_work_tisneed)
    TextView tvWorkTIsNeed;
    @BindView(R.id.tv_work_fourisneed)
    TextView tvWorkFourIsNeed;
    @BindView(R.id.gv_work_tpic)
    CustomGridView gvWorkTpic;
    @BindView(R.id.tv_work_five)
    TextView tvWorkFive;
    @BindView(R.id.tv_work_fiveisneed)
    TextView tvWorkFiveisneed;
    @BindView(R.id.gv_work_fivepic)
    CustomGridView gvWorkFivepic;
    @BindView(R.id.li_work_five)
    LinearLayout liWorkFive;
    @BindView(R.id.gv_pics_null)
    LinearLayout gvPicsNull;
    @BindView(R.id.li_lay_weather)
    LinearLayout liLayWeather;
    @BindView(R.id.tv_lay_weather)
    TextView tvLayWeather;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workstatue);
        // Must come after setContentView, because binding looks the ids up in the inflated layout.
        // A missing required view fails here, not on first use.
        ButterKnife.bind(this);
        ChangLayTitle("工作状态");
        LayBack();
        // The map view follows the activity's lifecycle from here on.
        map.onCreate(savedInstanceState);

        // The three tabs share this activity as their listener, and onClick tells them apart by
        // view id.
        liBottonStatues.setOnClickListener(this);
        reBottonPics.setOnClickListener(this);
        liBottonData.setOnClickListener(this);
        // Opens on the status panel, so exactly one panel is visible before the screen is first
        // shown.
        showPart(0);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. Ids not listed below get no further handling
        // here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.li_botton_statues:
                showPart(0);
                break;
            case R.id.re_botton_pics:
                showPart(1);
                break;
            case R.id.li_botton_data:
                showPart(2);
                break;
        }
    }

    /**
     * 0 status, 1 pictures, 2 data: shows that part and marks its tab as the selected one.
     */
    private void showPart(int part) {
        // GONE rather than INVISIBLE, so hidden panels take no space. For part 1 this gives
        // statues GONE, pics VISIBLE and data GONE. A value outside 0 to 2 hides all three.
        liStatues.setVisibility(part == 0 ? View.VISIBLE : View.GONE);
        liPics.setVisibility(part == 1 ? View.VISIBLE : View.GONE);
        liDataThree.setVisibility(part == 2 ? View.VISIBLE : View.GONE);

        // Each tab's container and icon get the selected state, which state-list backgrounds can
        // react to. Its label turns white (0xffffffff) when selected and gets the other colour
        // otherwise. A value outside 0 to 2 leaves no tab selected.
        liBottonStatues.setSelected(part == 0);
        imageStatues.setSelected(part == 0);
        tvBottonStatues.setTextColor(part == 0 ? 0xffffffff : 0xff463c4b);
        reBottonPics.setSelected(part == 1);
        imagePics.setSelected(part == 1);
        tvBottonPics.setTextColor(part == 1 ? 0xffffffff : 0xff463c4b);
        liBottonData.setSelected(part == 2);
        imageDatas.setSelected(part == 2);
        tvBottonData.setTextColor(part == 2 ? 0xffffffff : 0xff463c4b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the map along with the activity. onPause below pauses it again.
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its state into the same bundle that onCreate passes back to map.onCreate
        // when the activity is re-created.
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, so it releases its resources while the
        // activity is still in place.
        map.onDestroy();
        super.onDestroy();
    }
}
