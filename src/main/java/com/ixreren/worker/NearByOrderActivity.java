/*
 * Shows a full-screen AMap map of nearby waiting orders and opens an order's details when its
 * marker is tapped. onCreate passes the saved state to the MapView, then posts the coordinates
 * held in Params to the nearbyOrder endpoint. A non-empty reply is appended to list and drawn as
 * markers, with the zoom picked from the first entry's interval. An empty reply only sets up the
 * map and shows a toast. The lifecycle overrides pass each activity event on to the MapView.
 */
package com.ixreren.worker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.NearOrderLocationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class NearByOrderActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    private MapView route_map;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * The starting zoom of 16 is used only when no orders come back, because drawMarkers replaces
     * it through getZooom before the map is configured.
     */
    private int zoom = 16;
    /**
     * Holds every order received; each successful reply is appended rather than swapped in.
     */
    private List<NearOrderLocationModel.LocationBean> list = new ArrayList<>();
    private MyLocationStyle myLocationStyle;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    private CameraUpdate mUpdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_order);
        ButterKnife.bind(this);
        setStatusBar();
        route_map = (MapView) findViewById(R.id.route_map);
        // The MapView must get onCreate with the saved state before initMap calls getMap on it.
        route_map.onCreate(savedInstanceState);
        initView();
        getLatlngs();

    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Lets the layout draw behind the status and navigation bars, which are then made
            // transparent, so the map fills the screen on API 21 and above.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void getLatlngs() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/nearbyOrder.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("latitude", Params.lag + "");
        prams.put("longitude", Params.lng + "");
        new InterfaceHead();
        // RequesterUtil packs the parameters as a JSON body together with the value stored under
        // the tel preference.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, NearOrderLocationModel.class) {
            @Override
            public void doKeyError() {
                // On a key error the whole request is rebuilt and sent again by calling
                // getLatlngs.
                getLatlngs();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                NearOrderLocationModel model = (NearOrderLocationModel) data;
                if (model.getData() != null && model.getData().size() > 0) {
                    list.addAll(model.getData());
                    drawMarkers(list);
                } else {
                    // With no orders the map is still set up, so the user's own location is shown.
                    initMap();
                    ToastUtils.with(NearByOrderActivity.this).show("当前城市暂无待抢订单");
                }
            }

            @Override
            public void onFinally(JSONObject json) throws JSONException {
                BaseActivity.DismissLoading(NearByOrderActivity.this);
                super.onFinally(json);
            }
        }, true, true);
    }

    private void initView() {
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMap() {
        // getMap is fetched only once, but each call still re-applies the UI settings, the
        // location style and both listeners.
        if (aMap == null) {
            aMap = route_map.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setScaleControlsEnabled(true);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Marker titles carry the order id, so only markers with a non-empty id open
                // WaitOrderDetailsActivity; returning true marks every tap as handled.
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    Intent in = new Intent(NearByOrderActivity.this, WaitOrderDetailsActivity.class);
                    in.putExtra("orderId", marker.getTitle());
                    startActivity(in);
                }
                return true;
            }
        });
    }

    // 在地图上添加marker
    public void drawMarkers(List<NearOrderLocationModel.LocationBean> latLngs) {
        // The zoom comes from the first order's interval alone, and parseDouble throws if that
        // string is not numeric; the caller passes this method only a non-empty list.
        getZooom(Double.parseDouble(latLngs.get(0).getInterval()));
        initMap();

        ArrayList<MarkerOptions> listMarkers = new ArrayList<>();
        for (int i = 0; i < latLngs.size(); i++) {
            MarkerOptions ops = new MarkerOptions();
            ops.position(new LatLng(Double.parseDouble(latLngs.get(i).getLatitude()), Double.parseDouble(latLngs.get(i).getLongitude())));
            if (!TextUtils.isEmpty(latLngs.get(i).getOrderId())) {
                ops.title(latLngs.get(i).getOrderId());
            } else {
                // An empty title keeps the marker visible, but the click listener ignores it.
                ops.title("");
            }
            ops.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_order_location));
            listMarkers.add(ops);
        }
        aMap.addMarkers(listMarkers, false);
        // Applies the computed zoom at once, in addition to the map-loaded callback that initMap
        // registers.
        onMapLoaded();
    }
    /**
     * Maps an interval to a zoom level through descending thresholds: 30 gives 9, 20 gives 10, 19
     * gives 11 because the 19 check is strict, 6 gives 12 and 4.5 gives 13.
     */
    private void getZooom(double v) {
        if (v>=29) {
            zoom = 9;
        } else if (v>19) {
            zoom = 10;
        }else if (v>=9){
            zoom = 11;
        }else if (v>=5){
            zoom = 12;
        }else {
            zoom = 13;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle callback is forwarded to the MapView, which needs it to manage its
        // rendering and resources.
        route_map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        route_map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        route_map.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        route_map.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // Only the zoom changes; the camera center stays where the map already has it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));

    }

}
