/*
 * Shows one location on an AMap map and lets the user hand it to an external map app for
 * navigation. The store name, address and coordinates arrive as Intent string extras. initView
 * fills the header from them and, when both coordinates are present, centres the map and drops a
 * marker there. The MapView must receive onCreate before initMap fetches its AMap, and initMap
 * must run before initView, because drawMarkers uses aMap. The lifecycle overrides pass pause,
 * resume and destroy on to the MapView.
 */
package com.ixreren.worker;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import utils.MapAppUtils;

public class DaoHangActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.tv_address_title)
    TextView tv_address_title;
    @BindView(R.id.tv_address_content)
    TextView tv_address_content;
    @BindView(R.id.tv_daohang)
    TextView tv_daohang;
    private MapView route_map;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private MyLocationStyle myLocationStyle;
    private AMap aMap;
    private LatLng latLng;//经纬度
    private CameraUpdate mUpdata;//地图更新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dao_hang);
        ButterKnife.bind(this);
        // On API 21 and later, content is drawn under transparent status and navigation bars;
        // earlier versions keep the default bars.
        setStatusBar();
        route_map = (MapView)findViewById(R.id.route_map);// 获取地图控件引用
        route_map.onCreate(savedInstanceState);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        initMap();
        initView();

    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //导航栏颜色也可以正常设置
            View decor = getWindow().getDecorView();

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        // With no store name the title view is hidden rather than left blank; with no address the
        // address view keeps the layout's own text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("StoreName"))) {
            tv_address_title.setText(getIntent().getStringExtra("StoreName"));
        } else {
            tv_address_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
            tv_address_content.setText(getIntent().getStringExtra("address"));
        }

        // Both extras must be non-empty before parsing. Otherwise latLng stays null, no marker is
        // drawn, and the navigate button does nothing.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("Latitude")) && !TextUtils.isEmpty(getIntent().getStringExtra("Longitude"))){
            // Each extra is parsed with Double.parseDouble, so it must be a decimal string such as
            // "30.5"; latitude comes first, then longitude.
            latLng = new LatLng(Double.parseDouble(getIntent().getStringExtra("Latitude")), Double.parseDouble(getIntent().getStringExtra("Longitude")));
            drawMarkers(latLng);
        }

        tv_daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有经纬度时无法导航
                if (latLng == null) {
                    return;
                }
                //唤起地图app
                MapAppUtils utils = new MapAppUtils();
                // The address passed along is whatever the address view shows, so it is the
                // layout's default text when no address extra was given.
                utils.checkMapApp(getActivity(), latLng.latitude, latLng.longitude, tv_address_content.getText().toString());
            }
        });

        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Fetches the map only once; later calls keep the existing instance.
        if (aMap == null) {
            aMap = route_map.getMap();

        }
    }

    /**
     * 往地图上添加地点覆盖物
     *
     * @param latLng
     */
    public void drawMarkers(LatLng latLng) {
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);// 设置默认缩放按钮是否显示
        mUiSettings.setCompassEnabled(true);//显示指南针
        mUiSettings.setScrollGesturesEnabled(true);//可以滑动

        // CameraPosition takes target, zoom, tilt and bearing in that order, so the camera centres
        // on the point at zoom 15, tilted 30 degrees, with north up.
        mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0, 30));
        aMap.moveCamera(mUpdata);
        // 设置Marker可拖动
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location))
                .draggable(true));
        marker.showInfoWindow();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        route_map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        route_map.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        route_map.onResume();
    }

}
