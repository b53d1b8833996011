/*
 * Shows the worker's position and a shop on a map joined by a line, and lets the worker upload a
 * screenshot of that map. onCreate reads the order id and shop coordinates from the launching
 * intent and passes worker and shop points to drawMarkers. drawMarkers picks a zoom from their
 * straight-line distance, sets up the map and draws both. The upload button saves a PNG screenshot
 * to external storage and hands its path to upLoad, whose success callback opens
 * AddShopAddressActivity with the order id and the uploaded file's id and small-picture URL.
 * MapView lifecycle calls are forwarded from the activity's own.
 */
package com.ixreren.worker.orderMap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.ixreren.worker.AddShopAddressActivity;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.WaitOrderDetailsActivity;

import demon.AliYunResultModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import utils.Logger;
import utils.Params;
import utils.ToastUtils;
import utils.UploadPicUtils;

/**
 * Description: 线路规划
 */
public class OrderMapActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    @BindView(R.id.tv_distant)
    TextView tv_distant;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.btn_upload)
    Button btn_upload;
    private String orderId;
    /**
     * Zoom level applied by onMapLoaded; getZooom overwrites this default inside drawMarkers
     * before initMap registers the load listener and before drawMarkers calls onMapLoaded itself.
     */
    private int zoom = 16;
    private MapView route_map;
    private AMap aMap;
    private UiSettings mUiSettings;
    private MyLocationStyle myLocationStyle;
    /**
     * Route points in draw order: index 0 is the worker and index 1 the shop; drawMarkers relies
     * on this order for the icons, the distance and the camera centre.
     */
    private List<LatLng> list = new ArrayList<>();
    /**
     * Shop latitude (shopLan) and longitude (shopLon), parsed from the intent's lat and lon string
     * extras.
     */
    private double shopLan;
    private double shopLon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_map);
        ButterKnife.bind(this);
        AddLocationActivity(OrderMapActivity.this);
        route_map = (MapView) findViewById(R.id.route_map);
        // MapView must receive onCreate with the saved state before its map is used; initMap's
        // getMap call comes later, through getLatlngs.
        route_map.onCreate(savedInstanceState);// 此方法必须重写
        orderId = getIntent().getStringExtra("orderId");
        initView();
        getLatlngs();

    }

    private void getLatlngs() {
        // Double.parseDouble throws NumberFormatException for a non-numeric extra and
        // NullPointerException if the extra is absent, so the launcher must pass lat and lon as
        // numeric strings.
        shopLan = Double.parseDouble(getIntent().getStringExtra("lat"));
        shopLon = Double.parseDouble(getIntent().getStringExtra("lon"));
        LatLng shop = new LatLng(shopLan, shopLon);
        // The worker point is taken from the shared Params.lag and Params.lng values as they stand
        // when the activity opens; nothing here refreshes it later.
        LatLng worker = new LatLng(Params.lag, Params.lng);
        Logger.i("latlng+++", shopLan + "/" + shopLon + "//" + Params.lag + "/" + Params.lng);
        list.add(0, worker);
        list.add(1, shop);
        drawMarkers(list);
    }

    private void initView() {
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderMapActivity.this.finish();
            }
        });
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPic();
            }
        });
    }

    private void getPic() {
        // The screenshot arrives in a callback; only the two-argument variant does work, and it
        // checks only that the bitmap is not null, not the status value.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                // The file name carries a timestamp to the second; two captures within the same
                // second get the same name, and FileOutputStream overwrites the earlier file.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                if (bitmap != null) {
                    try {
                        File file = new File(Environment.getExternalStorageDirectory() + "/test_"
                                + sdf.format(new Date()) + ".png");
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so Bitmap.compress ignores the quality of 90; b is
                        // false if encoding fails, and the stream is flushed and closed in either
                        // case.
                        boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        StringBuffer buffer = new StringBuffer();
                        if (b) {
                            buffer.append("截屏成功 ");
                            file.getAbsolutePath();
                            // Upload starts only when compress reported success.
                            upLoad(file.getAbsolutePath());
                        } else {
                            buffer.append("截屏失败 ");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // Opening the file for writing can fail; the toast is posted with
                        // runOnUiThread so it is shown on the UI thread whichever thread runs this
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.with(OrderMapActivity.this).show("截屏失败");
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * 上传效果图图片到阿里云
     */
    public void upLoad(String oldPicPath) {
        // A null path yields an empty list, which is still passed to the uploader.
        final List<String> picPathsList = new ArrayList<>();
        if (null != oldPicPath) {
            picPathsList.add(oldPicPath);
        }

        // The uploader instance is built with this activity and a listener, then given the order
        // id and the path list.
        UploadPicUtils.getInstance(getActivity(), new UploadPicUtils.UpLoadListener() {
                    @Override
                    public void upSuccess(List<AliYunResultModel> result) {
                        // Only the first result is read; the result list must hold at least one
                        // element or get(0) throws.
                        AliYunResultModel bean = result.get(0);
                        if (bean != null) {
                            final String picId = bean.getData().getFileId();
                            final String url = bean.getData().getSmallPicUrl();
                            // The next screen is started with runOnUiThread so it works whichever
                            // thread delivers upSuccess.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent in=new Intent(OrderMapActivity.this, AddShopAddressActivity.class);
                                    in.putExtra("orderId", orderId);
                                    in.putExtra("picId", picId);
                                    in.putExtra("picUrl", url);
                                    startActivity(in);
                                }
                            });

                        }
                    }

                    // Failure is silent: no message and no navigation.
                    @Override
                    public void upFailure() {
                    }
                }
        ).upLoadPicToAliYun(0, orderId, picPathsList);

    }


    private void initMap() {
        // getMap is called only on the first pass; a later call would reuse aMap but still reapply
        // the settings and listeners.
        if (aMap == null) {
            aMap = route_map.getMap();
        }
        //设置地图属性
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);//显示缩放控件
        mUiSettings.setCompassEnabled(true);//显示指南针
        mUiSettings.setScrollGesturesEnabled(true);//允许滚动手势
        mUiSettings.setScaleControlsEnabled(true);//显示比例尺
        //定位蓝色点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
        // Registering this activity makes onMapLoaded reapply the zoom once the map finishes
        // loading, in addition to the direct call at the end of drawMarkers.
        aMap.setOnMapLoadedListener(this);//当地图加载完成执行
        //marker点击
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers from drawMarkers get no title, so clicking them opens nothing; only a
                // marker whose title holds an order id opens that order's details.
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    Intent in = new Intent(OrderMapActivity.this, WaitOrderDetailsActivity.class);
                    in.putExtra("orderId", marker.getTitle());
                    startActivity(in);
                }
                // Returning true marks the click as handled, so the map's default marker behaviour
                // does not run.
                return true;
            }
        });
    }

    /**
     * Expects at least two points: distance and camera use indices 0 and 1, and index 0 gets the
     * worker icon while every other point gets the shop icon.
     */
    public void drawMarkers(List<LatLng> latLngs) {
        // calculateLineDistance returns metres; dividing by 1000 gives kilometres for getZooom,
        // e.g. 12400 m becomes 12.4 km, which picks zoom 11.
        float distant = AMapUtils.calculateLineDistance(latLngs.get(0), latLngs.get(1));
        getZooom(distant / 1000);
        // initMap must run before any use of aMap below, since it assigns aMap on its first call.
        initMap();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();//所要规划的区域
        ArrayList<MarkerOptions> listMarkers = new ArrayList<>();//marker点的集合
        PolylineOptions polylineOptions = new PolylineOptions();//线的集合
        polylineOptions.width(15);
        polylineOptions.color(Color.BLUE);
        polylineOptions.setUseTexture(true);
        polylineOptions.visible(true);
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
            MarkerOptions ops = new MarkerOptions();
            ops.position(latLngs.get(i));
            if (i == 0) {
                ops.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_worker_loc));
            } else {
                ops.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_shop_loc));
            }
            listMarkers.add(ops);
            // Points join the polyline in list order, so the line runs from the worker to the
            // shop.
            polylineOptions.add(latLngs.get(i));
        }
        aMap.addMarkers(listMarkers, false);//添加marker点和线
        aMap.addPolyline(polylineOptions);
        builder.build();//根据marker信息设置边界
        // The camera centres on the worker point; onMapLoaded then applies the zoom chosen by
        // getZooom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngs.get(0)));
        onMapLoaded();
    }

    /**
     * Maps a distance in kilometres to a zoom level, larger distances giving smaller zooms: 600
     * gives 4, 35 gives 8, 29.5 gives 9, 25 gives 10, exactly 19 gives 11 because that branch
     * needs more than 19, and 3 gives 13.
     */
    private void getZooom(double v) {
        Logger.i("distant+++", v + "/");
        if (v >= 500) {
            zoom = 4;
        } else if (v >= 200) {
            zoom = 5;
        } else if (v >= 100) {
            zoom = 6;
        } else if (v >= 50) {
            zoom = 7;
        } else if (v >= 30) {
            zoom = 8;
        } else if (v >= 29) {
            zoom = 9;
        } else if (v > 19) {
            zoom = 10;
        } else if (v >= 9) {
            zoom = 11;
        } else if (v >= 5) {
            zoom = 12;
        } else {
            zoom = 13;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each MapView lifecycle call mirrors the activity's own, as MapView requires.
        route_map.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        route_map.onDestroy();
        clearLocationActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        route_map.onResume();
    }

    @Override
    public void onMapLoaded() {
        // Called both by the map load listener and directly from drawMarkers; zoomTo keeps the
        // current centre, which drawMarkers set to the worker.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
