/*
 * Lets a worker view, clear and submit the city and districts they serve. On create it sets up the
 * list and the location client, starts a one-shot location lookup when no city is cached, and
 * loads the saved selection from the server into Temp_list, which the adapter renders. Tapping add
 * requests location permission and then opens BusinessAreaChoiceActivity with the located city. A
 * new choice comes back through the shared Params fields and is copied in by onResume. Submit
 * joins the chosen district ids, posts them and finishes with result code 12.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.RangeListBean;
import demon.RangeListM;
import demon.ResultM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.CommonUtils;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class ServiceRangeActivity extends SbackPermissionsActivity {

    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rl_service_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.view_range)
    View viewRange;
    @BindView(R.id.tv_range_add)
    LinearLayout tvRangeAdd;
    @BindView(R.id.li_range_add)
    LinearLayout liRangeAdd;
    @BindView(R.id.bt_range_submit)
    Button bt_range_submit;


    /**
     * Backing list shared with mAdapter, so each change must be followed by notifyDataSetChanged.
     * Every path that fills it clears it first and then adds at most one entry, so it holds zero
     * or one city. changeTypa and the item click both read index 0 as the selection.
     */
    ArrayList<RangeListM.DataBean> Temp_list = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private ListAdapter mAdapter;
    private int page = 1;
    private String str;
    private boolean isgoLoaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_range);
        ButterKnife.bind(this);
        ChangLayTitle("服务范围");
        LayBack();

        init();
        // setparameter uses the client and options that init creates, so it must run after init.
        // The lookup is skipped when a city is already cached in Params.position_city.
        if (TextUtils.isEmpty(position_city)) {
            setparameter();
        }
        getRangeListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Params.NeedRefresh is a shared flag, and it is reset to 0 first so the rebuild runs once
        // for each time it is set. The selection held in Params.cityname, cityid and quList
        // replaces the list as its single entry, and the add panel is hidden. Result 12 with
        // isSelectAddr=1 is set here, so it is already in place when the screen finishes.
        if (Params.NeedRefresh == 1) {
            Params.NeedRefresh = 0;
            Temp_list.clear();
            RangeListM.DataBean bean = new RangeListM.DataBean();
            bean.setCityName(Params.cityname);
            bean.setCityId(Params.cityid);
            bean.setAreaList(Params.quList);
            Temp_list.add(bean);
            mAdapter.notifyDataSetChanged();
            liRangeAdd.setVisibility(View.GONE);
            Intent intent = new Intent();
            // 添加需要传递的数据
            intent.putExtra("isSelectAddr", 1);
            setResult(12, intent);
        }
    }

    /**
     * Read once when the activity object is constructed; the location callback later overwrites it
     * and Params.position_city together.
     */
    private String position_city = Params.position_city;
    /**
     * Both location permissions are requested with code 1, which permissionSuccess matches.
     */
    private String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private void startPermissionsActivity() {
        requestPermission(PERMISSIONS, 1);
    }

    //当你所有的权限都允许之后，在回掉方法中进行正常操作。在请求的时候，code设置什么，这里就用相同的数
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            // Code 1 comes from startPermissionsActivity. The picker receives as areaname whatever
            // city the lookup has stored by then, plus idneed "1".
            case 1:
                try {
                    Logger.i("getLocation+++++", "true");
                    Intent in = new Intent(this, BusinessAreaChoiceActivity.class);
                    in.putExtra("areaname", position_city);
                    in.putExtra("idneed", "1");
                    startActivity(in);
                } catch (Exception e) {

                }
                break;
        }
    }


    public void init() {
        // Called from onCreate before setparameter and getRangeListData; it also creates the
        // location client and its options, which setparameter configures and onDestroy stops.
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.MainColor));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh empties the list on screen before reloading. The spinner is
                // stopped in the request's onFinally.
                page = 1;
                Temp_list.clear();
                mAdapter.notifyDataSetChanged();
                getRangeListData();
            }
        });
        //线性布局
        linearLayoutManager = new LinearLayoutManager(this);
        rvService.setLayoutManager(linearLayoutManager);
        mAdapter = new ListAdapter(this, rvService, Temp_list, R.layout.item_servicerange);
        rvService.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any row opens the picker in edit mode with the whole current selection as a
                // Serializable extra. The city name comes from index 0, the list's only entry.
                Intent passIntent = new Intent(ServiceRangeActivity.this, BusinessAreaChoiceActivity.class);
                Bundle bundleObject = new Bundle();
                bundleObject.putSerializable("rangeList", Temp_list);
                passIntent.putExtras(bundleObject);
                passIntent.putExtra("IsNeed", "1");
                passIntent.putExtra("idneed", "1");
                passIntent.putExtra("areaname", Temp_list.get(0).getCityName());
                startActivity(passIntent);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        //初始化定位客户端
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_range_add:

                // Adding a city goes through the permission request. The picker opens only from
                // permissionSuccess, once both permissions are granted.
                startPermissionsActivity();
                break;
            case R.id.bt_range_submit:
                // A selection is required: changeTypa reads Temp_list.get(0) and would throw on an
                // empty list, so this guard must stay ahead of getSureData.
                if (Temp_list.size() == 0) {
                    CommonUtils.showToask(ServiceRangeActivity.this, "请选择您的服务范围！");
                } else {
                    getSureData();
                }
                break;
        }
    }


    /**
     * 已选城市 区县百数
     */
    public void getRangeListData() {
        ShowLoading(this);
        // The body carries an empty parameter map, encoded together with the phone number saved
        // under "tel".
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/selectedCityInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, RangeListM.class) {
            @Override
            public void doKeyError() {
                getRangeListData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                RangeListM model = (RangeListM) data;
                Temp_list.clear();
                // The returned city is kept only when it has at least one district. Null data or a
                // null or empty area list leaves the list empty and shows the add panel instead.
                if (model.getData() != null && model.getData().getAreaList() != null && model.getData().getAreaList().size() > 0) {
                    Temp_list.add(model.getData());
                    liRangeAdd.setVisibility(View.GONE);
                } else {
                    liRangeAdd.setVisibility(View.VISIBLE);
                }

                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Hides the loading dialog and stops the pull-to-refresh spinner started by the
                // listener set in init.
                DismissLoading(ServiceRangeActivity.this);
                mRefresh.setRefreshing(false);
            }
        }, true, true);
    }

    /**
     * 提交保存
     */
    public void getSureData() {
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingServiceAreaSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // areaIds is the comma-joined district id string built by changeTypa.
        prams.put("areaIds", changeTypa());
        InterfaceHead interfaceHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance()
                .encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doKeyError() {
                getSureData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // On success the preference "serviceAreaMark" is set to "1" and Params.NeedRefresh
                // is raised, so a later onResume of this screen copies the Params selection in.
                // The caller receives result 12 with isSelectAddr=1.
                PreferencesUtils.putString(ServiceRangeActivity.this, "serviceAreaMark", "1");
                Params.NeedRefresh = 1;
                CommonUtils.showToask(ServiceRangeActivity.this, "操作成功");
                Intent intent = new Intent();
                // 添加需要传递的数据
                intent.putExtra("isSelectAddr", 1);
                setResult(12, intent);
                ServiceRangeActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(ServiceRangeActivity.this);
            }
        }, true, true);
    }


    // 把已选区县的id拼成逗号分隔的字符串
    public String changeTypa() {
        // Precondition: Temp_list is non-empty. Only the first entry's district ids reach the
        // result: ids 11, 12 and 13 give "11,12,13", and a single id gives no comma. Each
        // intermediate RangeListData copies entry 0's city id and the same id list, and only the
        // first of them is read.
        ArrayList<RangeListBean.RangeListData> AreaList = new ArrayList<>();
        ArrayList<String> list_qu = new ArrayList<>();
        for (int i = 0; i < this.Temp_list.get(0).getAreaList().size(); i++) {
            list_qu.add(this.Temp_list.get(0).getAreaList().get(i).getAreaId());
        }
        for (int i = 0; i < this.Temp_list.size(); i++) {
            RangeListBean.RangeListData bean = new RangeListBean.RangeListData();
            bean.setCityId(this.Temp_list.get(0).getCityId());
            bean.setDistrictIds(list_qu);
            AreaList.add(bean);
        }

        StringBuffer sb = new StringBuffer("");
        for (int j = 0; j < AreaList.get(0).getDistrictIds().size(); j++) {
            sb.append(AreaList.get(0).getDistrictIds().get(j));
            if (j < AreaList.get(0).getDistrictIds().size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Shows a full-screen confirmation over the list. Confirming empties the whole local
     * selection, which is how a row is deleted. Nothing is sent to the server until submit.
     */
    private void ShowdelClear() {
        final PopupWindow pop;
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_Pop = (TextView)view.findViewById(R.id.tv_pop);
        tv_Pop.setText("确认删除该条记录？");
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable is set together with outside-touchable so that a tap outside the
        // content closes the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // From API 24 the popup is placed by window coordinates at x 0, with its top just below
        // viewRange. For example, a top of 200 and a height of 48 put it at y 248. Older versions
        // anchor it under viewRange with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewRange.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    0, location[1] + viewRange.getHeight());
        } else {
            pop.showAsDropDown(viewRange);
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
                // The list never holds more than one city, so clearing it removes the row that was
                // tapped. The add panel reappears so a new city can be chosen.
                Temp_list.clear();
                liRangeAdd.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        });

    }


    //-=-=-=-=-=-=-=定位信息=-=-=-=-=-=-=-=-==-


    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;


    /**
     * 定位信息改变回调
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Only error code 0 updates the city. Code 12 shows a toast asking the user to
                // enable location permission, and other errors are ignored.
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    aMapLocation.getCountry();//国家信息
                    aMapLocation.getProvince();//省信息
                    aMapLocation.getCity();//城市信息
                    aMapLocation.getDistrict();//城区信息
                    aMapLocation.getStreet();//街道信息
                    aMapLocation.getStreetNum();//街道门牌号信息
                    aMapLocation.getCityCode();//城市编码
                    aMapLocation.getAdCode();//地区编码
                    aMapLocation.getAoiName();//获取当前定位点的AOI信息
                    //获取定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);
                    // City and address are the only values kept. They go to this activity's field
                    // and to the shared Params, so a later launch of this screen skips a new
                    // lookup.
                    position_city = aMapLocation.getCity();
                    Params.position_city = position_city;
                    Params.position_address = aMapLocation.getAddress();
                    Logger.i("position_city+++++", position_city);

                } else if (aMapLocation.getErrorCode()==12){
                    ToastUtils.with(ServiceRangeActivity.this).show("为更好的体验App,请前往手机设置界面开启定位权限");
                }
            }
        }
    };

    /**
     * 设置相关参数
     */
    public void setparameter() {
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置单次定位返回最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);

        //设置是否开启wifi扫描，如果设置为false时同样不会请求wifi，但是请注意，如果设置为不开启wifi，将不能保证定位成功率
        mLocationOption.setWifiActiveScan(false);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client built in init is stopped and released before the base teardown.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    //判断版本 六点零系统及其以上系统 权限检查的代码:
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.
                    checkSelfPermission(ServiceRangeActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // 没有该权限，可以提示用户为什么需要该权限，也可以不提示
                if (ActivityCompat.shouldShowRequestPermissionRationale(ServiceRangeActivity.this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(ServiceRangeActivity.this, "没权限", Toast.LENGTH_SHORT).show();
                    // 请求权限
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                }
            }
        }
    }

    /**
     * 请求权限的返回
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 0 is handled here. An empty grantResults counts as a refusal and
            // shows the toast.
            case 0:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //用户没有允许该权限，
                    Toast.makeText(ServiceRangeActivity.this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Declared as an inner class so that its rows can call the activity's ShowdelClear.
     */
    public class ListAdapter extends BaseLoadMoreHeaderAdapter<RangeListM.DataBean> {
        public ListAdapter(Context mContext, RecyclerView recyclerView, List<RangeListM.DataBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }


        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, RangeListM.DataBean bean) {
            TextView tv_range_address = (TextView) holder.itemView.findViewById(R.id.tv_range_address);
            TextView tv_range_place = (TextView) holder.itemView.findViewById(R.id.tv_range_place);
            ImageView imv_range_del = (ImageView) holder.itemView.findViewById(R.id.imv_range_del);


            tv_range_address.setText(bean.getCityName());
            StringBuffer buffer = new StringBuffer("");
            // District names are joined with "、" and no trailing separator: names A, B and C give
            // "A、B、C", and an empty area list gives an empty string.
            for (int i = 0; i < bean.getAreaList().size(); i++) {
                buffer.append(bean.getAreaList().get(i).getAreaName());
                if (i < bean.getAreaList().size() - 1) {
                    buffer.append("、");
                }
            }
            tv_range_place.setText(buffer.toString());

            // The delete icon of every row opens the confirmation that clears the whole selection.
            imv_range_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowdelClear();
                }
            });
        }
    }
}
