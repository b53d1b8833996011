/*
 * Lets the user choose a work location on an AMap map and posts it to the server. After a GPS and
 * permission check, initMap turns on the location layer. onMyLocationChange and the camera-finish
 * listener pass the map centre to getAddressByLatLng. The asynchronous reverse geocode in
 * onRegeocodeSearched then fills the city label, address text, area code and the shared address
 * fields. Keyword search goes through Inputtips, and tapping a tip fills the same fields and
 * animates the camera. Saving sends whatever those fields hold last, and only while location is on
 * and the labelled city matches the last geocoded city.
 */
package com.ixreren.worker.information;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.information.model.OriginAddressModel;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonDialogUtils;
import utils.CommonUtils;
import utils.GpsServiceInterface;
import utils.GpsServiceUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class CommonWorkSpaceActivity extends BaseActivity implements GpsServiceInterface, AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Shows the city from the first reverse geocode after a check, and doubles as a retry button
     * reading 重新定位 when location is unavailable.
     */
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    /**
     * Holds the search tips; it is shown when tips arrive and hidden once a tip is picked.
     */
    @BindView(R.id.lv_edit)
    ListView lvEdit;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Backing data of poiAdapter; it is changed in place with clear/addAll and the adapter is
     * notified, so click positions index straight into it.
     */
    private List<Tip> tipList = new ArrayList<>();
    private PoiSearchAdapter poiAdapter;
    private GeocodeSearch geocodeSearch;
    /**
     * Values sent by getSureData, all as strings; they are overwritten by whichever came last, a
     * tapped tip or a reverse geocode result.
     */
    private String newWorkAddress, areaCode, longitude, latitude;
    private String tag;
    /**
     * While true, the next reverse geocode result writes its city into tvLocationCity and clears
     * the flag, so later map moves only compare against that city.
     */
    private boolean isLocationCity = true;
    private boolean isFirst = true;
    private boolean needRefresh = true;
    /**
     * True only after the permission request succeeded with GPS on; save is refused otherwise.
     */
    private boolean gpsStatus;
    /**
     * Guards listener registration, because initMap runs again on every successful re-check and
     * the add* calls would otherwise stack duplicate listeners.
     */
    private boolean mapListenersAdded;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_work_space);
        ButterKnife.bind(this);
        // This activity is passed in as the GpsServiceInterface callback, so gpsSwitchState
        // reports GPS toggles here.
        gpsServiceUtils = new GpsServiceUtils(this, this);
        tag = getIntent().getStringExtra("tag");
        // NoTab mode hides the tab row and skips the original-address request; any other tag
        // value, including null, shows the tabs and asks the server whether an address already
        // exists.
        if ("NoTab".equals(tag)) {
            llTab.setVisibility(View.GONE);
            ChangLayTitle("常驻工作地");
        } else {
            llTab.setVisibility(View.VISIBLE);
            getOriginWorkAddress();
            ChangLayTitle("完善资料");
        }
        // MapView needs its lifecycle forwarded; the resume, pause, save and destroy overrides
        // below do the same.
        map.onCreate(savedInstanceState);// 此方法必须重写

        initView();
        // The first check shows a dialog on failure; checks triggered from gpsSwitchState pass
        // false so GPS toggles do not pop dialogs.
        checkGpsAndLocation(true);
    }

    /**
     * 检查定位和GPS
     *
     * @param showTip
     */
    private void checkGpsAndLocation(final boolean showTip) {
        isFirst = false;
        // Only the GPS provider counts, so a device with only network location enabled takes the
        // failure branch.
        if (checkGps()) { //判断GPS是否打开
            //Android 6.0 校验权限
            SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            // Enabling search and resetting isLocationCity lets the next geocode
                            // result set the city label again before the map is initialised.
                            gpsStatus = true;
                            et_search.setEnabled(true);
                            isLocationCity = true;
                            initMap();
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            // Clearing the field and the address text leaves nothing stale on
                            // screen while location is unavailable.
                            gpsStatus = false;
                            tvLocationCity.setText("重新定位");
                            et_search.setText("");
                            et_search.setEnabled(false);
                            tvAddress.setText("获取定位信息失败");
                            isLocationCity = true;
                            if (showTip) {
                                showTipsDialog(1);
                            }
                        }
                    });
        } else {
            // GPS off skips the permission request entirely and uses dialog type 0, which opens
            // the system location settings.
            gpsStatus = false;
            tvLocationCity.setText("重新定位");
            et_search.setText("");
            tvAddress.setText("获取定位信息失败");
            et_search.setEnabled(false);
            if (showTip) {
                showTipsDialog(0);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        poiAdapter = new PoiSearchAdapter(tipList, this);
        // Tapping the city label reruns the full check with the dialog enabled.
        tvLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGpsAndLocation(true);
            }
        });
        //地点搜索结果
        lvEdit.setAdapter(poiAdapter);
        lvEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only tips with a point reach tipList (see onGetInputtips), so the null check
                // below is a second guard.
                Tip tip = tipList.get(position);
                // The label shows district, address and name, but newWorkAddress below keeps only
                // address plus name.
                tvAddress.setText(tip.getDistrict() + "" + tip.getAddress() + tip.getName());
                newWorkAddress = tip.getAddress() + tip.getName();
                areaCode = tip.getAdcode();
                if (tip.getPoint() != null) {
                    // Coordinates are stored as formatted strings here, the same way
                    // getAddressByLatLng stores them.
                    latitude = String.valueOf(CommonUtils.formatDoubleNumber(tip.getPoint().getLatitude(), 6, 5));
                    longitude = String.valueOf(CommonUtils.formatDoubleNumber(tip.getPoint().getLongitude(), 6, 5));
                    lvEdit.setVisibility(View.GONE);
                    // The camera animation ends in onCameraChangeFinish, which reverse-geocodes
                    // the new centre; its callback then replaces newWorkAddress and areaCode with
                    // the geocoder's values.
                    moToSelect(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query, and a blank or whitespace-only
                // entry is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s1 = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(s1)) {
                        search(s1);
                    }
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 根据输入框搜索结果
     *
     * @param s
     */
    private void search(String s) {
        //搜索
        InputtipsQuery inputquery = new InputtipsQuery(s, tvLocationCity.getText().toString());
        // Tips are limited to the city named in tvLocationCity; search stays disabled while that
        // label reads 重新定位.
        inputquery.setCityLimit(true);//是否仅搜索城市
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        needRefresh = true;
        map.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // aMap exists only if initMap ran, which needs permissions granted, hence the null check.
        if (aMap != null)
            aMap.removecache();
        map.onDestroy();
        gpsServiceUtils.onDestroy();
    }

    /**
     * 初始化地图显示 定位设置 导航容器
     */
    public void initMap() {
        //只是为了获取mMap对象
        if (aMap == null) {
            // The map object is fetched once and reused on later initMap calls.
            aMap = map.getMap();
        }
        mUiSettings = aMap.getUiSettings();

        mUiSettings.setZoomControlsEnabled(true);//缩放按钮
        mUiSettings.setCompassEnabled(true);//指南针
        mUiSettings.setScrollGesturesEnabled(true);//滑动手势
        mUiSettings.setScaleControlsEnabled(true);//比例尺
        // 自定义系统定位小蓝点
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        // LOCATE mode locates once and centres the view, so onMyLocationChange normally fires once
        // per enable rather than continuously.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 设置定位监听
        if (!mapListenersAdded) {
            // This check does not set the flag; the second guarded block below does, within the
            // same call.
            aMap.addOnMyLocationChangeListener(this);
        }

        // A new geocoder is built on each initMap call; only getAddressByLatLng uses it, so it
        // must exist before any location or camera callback fires.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        aMap.setOnMapLoadedListener(this);

        // Any camera stop, whether dragged by the user or animated by moToSelect or a location
        // fix, reverse-geocodes the new centre.
        if (!mapListenersAdded) {
        mapListenersAdded = true;
        aMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                // The target is the visible map centre, so the address always follows where the
                // map rests.
                LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                getAddressByLatLng(latLng);
            }
        });
        }

    }

    private void addMarker(LatLng latlng) {
        // Destroys every marker currently on screen before adding one, so at most one pin from
        // this method remains.
        List<Marker> markers = aMap.getMapScreenMarkers();
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                marker.destroy();
            }
        }
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.position(latlng);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_blue)));
        // Marker不贴地显示
        markerOption.setFlat(false);
        aMap.addMarker(markerOption);
        // Reloads the map after the marker is added.
        aMap.reloadMap();
    }

    /**
     * 根据经纬度获取地址名称
     */
    private void getAddressByLatLng(LatLng latLng) {
        // Stores the coordinates before the query returns, so a save made during the request sends
        // new coordinates with the previous address.
        latitude = String.valueOf(CommonUtils.formatDoubleNumber(latLng.latitude, 6, 5));
        longitude = String.valueOf(CommonUtils.formatDoubleNumber(latLng.longitude, 6, 5));
        LatLonPoint o = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 500 metres of the point, with the point given in AMap coordinates; the
        // answer arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(o, 500f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);//异步逆地理编码请求
    }

    /**
     * 移动坐标
     *
     * @param tip 选择的点
     */
    private void moToSelect(Tip tip) {
        // Assumes the tip has a point; a tip without one would throw here.
        LatLng latlng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
        // 缩放16，倾斜角0，偏航0
        CameraUpdate cameraupdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16, 0, 0));
        // Animates over 300 ms; both callbacks are empty because the follow-up work happens in the
        // camera-change listener.
        aMap.animateCamera(cameraupdate, 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 移动坐标
     *
     * @param latlng 移动的点 定位点
     */
    private void moToSelect(LatLng latlng) {
        CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(latlng, 16);
        aMap.animateCamera(cameraupdate, 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick({R.id.tv_save, R.id.tv_skip, R.id.ll_scyw, R.id.ll_fwsj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Location must be on before saving; this is checked first so the city comparison
                // below never runs against a failed state.
                if (!gpsStatus) {
                    ToastUtils.with(this).show("无法获取定位信息，请点击左上角重新定位");
                    break;
                }
                // currentCity comes from the latest reverse geocode and the label from the first
                // one after a check. If the map was moved into another city, the two differ and
                // the save is blocked.
                if (!tvLocationCity.getText().toString().equals(currentCity)) {
                    ToastUtils.with(this).show("常驻工作地已超出当前定位城市");
                    break;
                }
                getSureData();
                break;
            case R.id.tv_skip:
                // Skip goes forward to the skill screen without finishing, so back returns here.
                startActivity(new Intent(this, SettingSkillActivity.class));
                break;
            case R.id.ll_scyw:
                Intent intent = new Intent(CommonWorkSpaceActivity.this, InformationEditActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                // Finishing after the slide animation replaces this screen with the edit screen
                // instead of stacking it.
                finish();
                break;
            case R.id.ll_fwsj://服务时间
                finish();
                break;
        }
    }

    /**
     * 完善资料
     */
    public void getSureData() {
        ShowLoading(CommonWorkSpaceActivity.this);
        // Posts the four fields; any of them can still be null if no tip or geocode result has
        // arrived yet.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/updateWorkAddress.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("areaCode", areaCode);
        prams.put("newWorkAddress", newWorkAddress);
        prams.put("longitude", longitude);
        prams.put("latitude", latitude);
        InterfaceHead header = new InterfaceHead();
        // Parameters are encoded together with the phone number stored under the tel preference
        // key.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isSuccess) {
                ResultM singleStringM = (ResultM) result;
                // NoTab mode saves and closes; otherwise the flow continues to the skill screen
                // and this screen stays in the back stack.
                if ("NoTab".equals(tag)) {
                    ToastUtils.with(CommonWorkSpaceActivity.this).show("保存成功");
                    CommonWorkSpaceActivity.this.finish();
                } else {
                    startActivity(new Intent(CommonWorkSpaceActivity.this, SettingSkillActivity.class));
                }
            }

            @Override
            public void doKeyError() {
                // On a key error the whole request is rebuilt and sent again, with a fresh loading
                // indicator.
                getSureData();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);

    }

    /**
     * 初始化工作地址
     */
    public void getOriginWorkAddress() {
        ShowLoading(CommonWorkSpaceActivity.this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/getOriginWorkAddress.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead header = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, OriginAddressModel.class) {
            @Override
            public void doWork(Object result, boolean isSuccess) {
                OriginAddressModel singleStringM = (OriginAddressModel) result;
                // The skip button appears only when the server already holds a non-empty work
                // address, so first-time users must save.
                if (!TextUtils.isEmpty(singleStringM.getData().getWorkAddress())) {
                    tv_skip.setVisibility(View.VISIBLE);
                } else {
                    tv_skip.setVisibility(View.GONE);
                }
            }

            @Override
            public void doKeyError() {
                // Retries the same way getSureData does.
                getOriginWorkAddress();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }


    @Override
    public void onMapLoaded() {

    }


    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Removes tips without a point in place; j-- keeps the index on the element that shifted
        // into the removed slot. For example, with points [p, null, null, p], index 1 is removed
        // twice before index 2 is reached.
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getPoint() == null) {
                    list.remove(j);
                    j--;
                }
            }
            // If filtering empties the list, the view is still shown, now empty; a null or empty
            // reply leaves the previous tips untouched.
            tipList.clear();
            tipList.addAll(list);
            poiAdapter.notifyDataSetChanged();
            lvEdit.setVisibility(View.VISIBLE);
        }
        // Guards only the logging below, since the update block already handled null.
        if (list == null) {
            return;
        }
        for (int j = 0; j < list.size(); j++) {
            Logger.i("Tip++++", list.get(j).getAdcode() + list.get(j).getAddress() + "/" + list.get(j).getName() + "/" + list.get(j).getDistrict() + "/" + list.get(j).getPoiID());
        }
        Logger.i("onGetInputtips", list.size() + "/" + rCode);
    }

    /**
     * 逆地址编码
     *
     * @param regeocodeResult
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Failed or empty results are dropped silently, leaving the previous address, code and
        // city in place.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }

        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

        Logger.i("onRegeocodeSearched++getAdCode", regeocodeAddress.getAdCode());
        Logger.i("onRegeocodeSearched++getBuilding", regeocodeAddress.getBuilding());
        Logger.i("onRegeocodeSearched++getCity", regeocodeAddress.getCity());
        Logger.i("onRegeocodeSearched++getCountry", regeocodeAddress.getCountry());
        Logger.i("onRegeocodeSearched++getDistrict", regeocodeAddress.getDistrict());
        Logger.i("onRegeocodeSearched++getFormatAddress", regeocodeAddress.getFormatAddress());
        Logger.i("onRegeocodeSearched++getNeighborhood", regeocodeAddress.getNeighborhood());
        Logger.i("onRegeocodeSearched++getProvince", regeocodeAddress.getProvince());
        Logger.i("onRegeocodeSearched++getTownship", regeocodeAddress.getTownship());

        Logger.i("workerStr+++", regeocodeAddress.getFormatAddress().substring(regeocodeAddress.getFormatAddress().indexOf(regeocodeAddress.getDistrict()) + regeocodeAddress.getDistrict().length()));

        // Updated on every result, so the save check always compares against the newest geocoded
        // city.
        currentCity = regeocodeAddress.getCity();
        if (isLocationCity) {//定位城市
            tvLocationCity.setText(regeocodeAddress.getCity());
            isLocationCity = false;
        } else if (gpsStatus && !tvLocationCity.getText().equals(regeocodeAddress.getCity())) {
            ToastUtils.with(this).show("常驻工作地已超出当前定位城市");
        }
        // Keeps the part of the formatted address after the district, e.g. format 甲市乙区丙路1号 with
        // district 乙区 gives 丙路1号; the full text still goes to tvAddress.
        newWorkAddress = regeocodeAddress.getFormatAddress().substring(regeocodeAddress.getFormatAddress().indexOf(regeocodeAddress.getDistrict()) + regeocodeAddress.getDistrict().length());
        areaCode = regeocodeAddress.getAdCode();
        tvAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        //地理编码查询回调
        Logger.i("onGeocodeSearched+++", geocodeResult.getGeocodeAddressList().toString());
    }

    /**
     * @param type 0:gps未开启 1:无定位权限
     */
    private void showTipsDialog(final int type) {
        String message = "";
        // Any type other than 0 gets the permission message, matching startAppSettings where only
        // 1 opens app details.
        if (type == 0) {
            message = "GPS定位服务被禁用,请前往设置开启";
        } else {
            message = "定位权限被禁用,请授予应用定位权限";
        }
        // Cancel does nothing; confirm jumps to the matching settings page, and tapping outside
        // does not dismiss the dialog.
        CommonDialogUtils.getInstance().getDialog(this, "提示", message, "取消", "确定", new CommonDialogUtils.TabClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
                startAppSettings(type);
            }
        }).setCanceledOnTouchOutside(false);
    }

    private boolean checkGps() {
        // Uses the application context, so the check does not depend on this activity's state.
        LocationManager lm = (LocationManager) TApplication.gettApplication().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 打开应用权限设置页或系统定位设置页
     *
     * @param type 1:应用详情设置 其他:定位服务设置
     */
    private void startAppSettings(int type) {
        Intent intent = null;
        // Type 1 opens this app's details page through a package: URI; every other value opens the
        // system location source settings.
        if (type == 1) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + TApplication.gettApplication().getApplicationContext().getPackageName()));
        } else {
            intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
        if (intent != null) {
            // NEW_TASK is required because the intent is started from the application context
            // rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TApplication.gettApplication().getApplicationContext().startActivity(intent);
        }
    }

    /**
     * 地图定位的调用
     *
     * @param location
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Logs the longitude, or null when no location was delivered.
        Logger.i("onMyLocationChange+++", "onMyLocationChange" + (location != null ? location.getLongitude() : null));
        // 定位回调监听
        if (location != null && location.getLatitude() != 0.0) {
            // Reached only when location is non-null with a non-zero latitude; an exact 0.0
            // latitude is treated as a failed fix.
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // 定位成功后将定位蓝点显示到地图中心点
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            getAddressByLatLng(latLng);
        }
    }

    /**
     * Created in onCreate and released in onDestroy; it delivers GPS switch changes to
     * gpsSwitchState.
     */
    private GpsServiceUtils gpsServiceUtils;
    /**
     * Starts empty, so a save before any geocode result fails the city comparison.
     */
    private String currentCity = "";
    /**
     * Last GPS state seen: -1 before any report, 0 off, 1 on.
     */
    private int gpstag = -1;

    @Override
    public void gpsSwitchState(boolean gpsOpen) {
        Logger.i("gpsSwitchState++++", gpsOpen + "/////////////////////");
        // 仅在GPS开关状态变化时重新检查定位
        int gps = gpsOpen ? 1 : 0;
        // Rechecks only on change. Starting from -1, a first report of true becomes 1 and triggers
        // a check; another true is ignored until a false arrives and sets 0.
        if (gpstag != gps) {
            gpstag = gps;
            checkGpsAndLocation(false);
        }
    }
}
