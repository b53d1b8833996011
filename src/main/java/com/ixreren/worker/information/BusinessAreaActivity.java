/*
 * Lets the user pick one city from a letter-indexed list, tick districts of that city, and submit
 * the ticked district IDs as the worker's service area. Startup either asks for location
 * permission and takes a single location fix, or goes straight to loading the city list; both
 * paths end in getCityListData. That response feeds savePData, which builds the main list, a
 * located-city header and a hot-city header, and starts one district load through getQuData or
 * getPcode. District rows live in list_City, whose first row is a 全选 row kept in step with the
 * others. Saving copies the ticked rows into Params.quList and posts them through getSureData,
 * while the chosen city is shared through static fields on Params.
 */
package com.ixreren.worker.information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import demon.CityCodeM;
import demon.CityListM;
import demon.QuListM;
import demon.RangeListBean;
import demon.RangeListM;
import demon.ResultM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablelistview.IndexEntity;
import me.yokeyword.indexablelistview.IndexHeaderEntity;
import me.yokeyword.indexablelistview.IndexableAdapter;
import me.yokeyword.indexablelistview.IndexableStickyListView;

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

public class BusinessAreaActivity extends BaseActivity {

    /**
     * Feeds the district RecyclerView and holds list_City by reference, so edits to list_City
     * appear only after a notify call on this adapter.
     */
    private CityAreaAdapter adapter;
    private Activity baseContext;

    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.my_sview)
    IndexableStickyListView mySview;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recruitmentRecl;
    /**
     * Feeds the indexed city list; the check flag on its source items decides which city is drawn
     * in blue.
     */
    private CityAdapter mAdapter;

    /**
     * Cities from the server in A–Z bucket order, with names possibly prefixed by savePData; the
     * city click handler looks up area IDs here by name.
     */
    private List<CityListM.DataBean.TotalCity.TotalCityBean> list = new ArrayList<>();
    /**
     * District rows. When the server returns any districts, index 0 is the 全选 row with area ID
     * "0", and every loop that toggles or saves districts relies on that position.
     */
    private List<QuListM.QuBean> list_City = new ArrayList<>();

    /**
     * Area ID of the city whose districts are shown, taken from the server's current city or from
     * a tapped city.
     */
    private String pcode;
    private String ccode;


    private CityCodeM cityCode;
    /**
     * Districts the server reports for the worker, each with a selected flag; saveCityData ticks
     * rows whose flag is "1" and whose area ID matches. Entries are appended on each successful
     * city-list response and are not cleared in this class.
     */
    private List<CityListM.DataBean.DistrictBean> districtList=new ArrayList<>();
    /**
     * Stays null when neither a server current city nor a located city name is known, and that
     * null decides whether initHOTCity ticks and loads the first hot city.
     */
    IndexHeaderEntity<CityListM.DataBean.TotalCity.TotalCityBean> gpsHeader;
    IndexHeaderEntity<CityListM.DataBean.TotalCity.TotalCityBean> hotHeader;
    /**
     * One bean reused as the entry of the located-city header. getPcode fills in its area ID after
     * the header has been built, so the header entry gains the ID once that lookup returns.
     */
    CityListM.DataBean.TotalCity.TotalCityBean gpscitybeans = new CityListM.DataBean.TotalCity.TotalCityBean();


    private ArrayList<RangeListM.DataBean>   rangeList;


    /**
     * Location is requested only when no city has been located yet and at least one provider is
     * on. If location is off or a city is already known, this screen skips the permission prompt
     * and loads the list directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_area);

        // Binding has to run before init, which uses the bound views mySview and recruitmentRecl.
        ButterKnife.bind(this);

        ChangLayTitle("完善资料");
        baseContext=this;
        init();

        if (TextUtils.isEmpty(Params.position_city) && isOpenLocationService()){
            startPermissionsActivity();
        }else {
            getCityListData();
        }



    }
    /**
     * Returns true when either the GPS or the network provider is enabled; one enabled provider is
     * enough.
     */
    public  boolean isOpenLocationService() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean isGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER );
        Logger.i("openLocationService+++",isGPS+"/"+isNetwork);
        if(isGPS || isNetwork) {
            return true;
        }
        return  false;
    }
    /**
     * Coarse and fine location, checked and requested together by startPermissionsActivity.
     */
    private String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * A grant starts a one-shot fix through setparameter, and a refusal shows a toast and loads
     * the city list at once, so the screen fills on either outcome.
     */
    private  void startPermissionsActivity() {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(PERMISSIONS), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        // With permission granted, the city list is loaded from the location
                        // callback once the fix completes, not here.
                        setparameter();
                    }
                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        Toast.makeText(BusinessAreaActivity.this, "未开启定位权限,无法定位到当前城市", Toast.LENGTH_SHORT).show();
                        getCityListData();
                    }
        });
    }

    /**
     * Wires both lists to their adapters. The city click handler ticks only the tapped entry, then
     * resolves its area ID by matching its name against list and loads that city's districts. If
     * no entry in list has the same name, nothing is loaded and Params keeps its earlier city.
     */
    public void init() {
        mAdapter = new CityAdapter(baseContext);
        mySview.setAdapter(mAdapter);
        mySview.setOnItemContentClickListener(new IndexableStickyListView.OnItemContentClickListener() {
            @Override
            public void onItemClick(View v, int originalPosition, IndexEntity indexEntity) {
                Logger.i("HeaderViewsCount",mySview.getHeaderViewsCount()+"/");
                // Single choice: entries are compared with equals, and every entry other than the
                // tapped one is cleared, so only one city is blue.
                for (int i = 0; i < mAdapter.getSourceItems().size(); i++) {
                    if (indexEntity.equals(mAdapter.getSourceItems().get(i))) {
                        mAdapter.getSourceItems().get(i).setCheck(1);
                    } else {
                        mAdapter.getSourceItems().get(i).setCheck(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
                for (CityListM.DataBean.TotalCity.TotalCityBean entity : list) {
                    if (entity.getName().equals(indexEntity.getName())) {
                        // Params.cityid and cityname follow the tapped city, replacing whatever
                        // getCityListData or getPcode stored.
                        pcode=entity.getAreaId();
                        Params.cityid=pcode;
                        Params.cityname=entity.getName();
                        getQuData(pcode,true);
                        break;
                    }
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps this exact list, so saveCityData must clear and refill list_City
        // rather than assign a new list.
        adapter = new CityAreaAdapter(this, R.layout.item_city_area, list_City);

        recruitmentRecl.setAdapter(adapter);

    }


    /**
     * Copies each server city into list as a new bean that holds only a name and an area ID. Names
     * starting with 长 or 重 get a "#chang#" or "#chong#" prefix, so "长X" is stored as "#chang#长X",
     * while other names such as "北京" stay as they are. initGPSCity has to run before initHOTCity
     * because the hot header checks gpsHeader, and both read modelcity, so modelcity must be set
     * before this call.
     */
    public void savePData(List<CityListM.DataBean.TotalCity.TotalCityBean>datas){
        for (int i = 0; i < datas.size(); i++) {
            String textname=datas.get(i).getAreaName();
           // Needs a non-empty area name, because the first character of the name selects the
           // prefix.
           String firstLetter=textname.substring(0,1);
            if(!TextUtils.isEmpty(firstLetter)){
                switch (firstLetter){
                    case "长":
                        textname="#chang#"+textname;
                        break;
                    case "重":
                        textname="#chong#"+textname;
                        break;
                }
            }

                CityListM.DataBean.TotalCity.TotalCityBean mce = new CityListM.DataBean.TotalCity.TotalCityBean();
                mce.setName(textname);
                mce.setAreaId(datas.get(i).getAreaId());
                list.add(mce);

        }
        initGPSCity();
        initHOTCity();
        // An empty gpsHeader list is treated the same as no header, and in that case only the hot
        // header is bound.
        if (gpsHeader==null||gpsHeader.getHeaderList()==null||gpsHeader.getHeaderList().size()==0){
            mySview.bindDatas(list,hotHeader);
        }else {
            mySview.bindDatas(list,gpsHeader, hotHeader);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Rebuilds list_City from a district response and restores the ticks from districtList. Trace:
     * with 3 districts, list_City gets 4 rows; if the server marks 2 of them, the count is 2,
     * which does not equal 3, so 全选 stays unticked. If all 3 are marked, 3 equals 3 and 全选 is
     * ticked. An empty response leaves list_City empty, and the count of 0 never equals −1.
     */
    public void saveCityData(List<QuListM.QuBean> data) {
        list_City.clear();

        // The 全选 entry is inserted into the passed list itself, so the caller's model also gains
        // it at index 0.
        if (data.size() != 0) {
            QuListM.QuBean mce = new QuListM.QuBean();
            mce.setAreaName("全选");
            mce.setAreaId("0");
            data.add(0, mce);
        }

        // Copies the area name into name, the field that the adapter, the click handlers and the
        // save code read.
        for (int i = 0; i < data.size(); i++) {
            QuListM.QuBean mce = new QuListM.QuBean();
            mce.setName(data.get(i).getAreaName());
            mce.setAreaId(data.get(i).getAreaId());
            list_City.add(mce);
        }

        int flag_qx = 0;

        if (districtList!= null) {
            for (int i = 0; i < districtList.size(); i++) {

                for (int j = 0; j < list_City.size(); j++) {

                    if ("1".equals(districtList.get(i).getSelected())
                            && districtList.get(i).getAreaId().equals(list_City.get(j).getAreaId())) {
                        flag_qx += 1;
                        list_City.get(j).setCheck(1);
                    }
                }

            }
        }

        // The 全选 row is ticked only when the number of matches equals the number of real district
        // rows, which excludes row 0.
        if (flag_qx == list_City.size() - 1) {
            list_City.get(0).setCheck(1);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Draws each district row's name and tick icon from its check flag. The click handler edits
     * the list_City beans directly, so the selection state lives in the beans and not in the
     * views.
     */
    class CityAreaAdapter extends CommonAdapter<QuListM.QuBean> {

        public CityAreaAdapter(Context context, int layoutId, List<QuListM.QuBean>
                datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(com.zhy.base.adapter.ViewHolder holder, QuListM.QuBean item) {

            holder.setText(R.id.tv_name, item.getName());
            final ImageView iv_Icon = holder.getView(R.id.iv_icon);

            LinearLayout lay_City = holder.getView(R.id.lay_city);

            lay_City.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling 全选 sets every row from index 1 onward to its new state and redraws
                    // the whole list. A single row redraws its own position and the 全选 row.
                    if (item.getName().equals("全选")) {
                        if (item.getCheck() == 0) {
                            item.setCheck(1);
                            for (int i = 1; i < list_City.size(); i++) {
                                list_City.get(i).setCheck(1);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            item.setCheck(0);
                            for (int i = 1; i < list_City.size(); i++) {
                                list_City.get(i).setCheck(0);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (item.getCheck() == 0) {
                            item.setCheck(1);
                        } else {
                            item.setCheck(0);
                        }
                        // After each single toggle, 全选 is recomputed from rows 1 onward: unticking
                        // any row clears it, and ticking the last unticked row sets it.
                        boolean allChecked = true;
                        for (int i = 1; i < list_City.size(); i++) {
                            if (list_City.get(i).getCheck() != 1) {
                                allChecked = false;
                                break;
                            }
                        }
                        list_City.get(0).setCheck(allChecked ? 1 : 0);
                        adapter.notifyItemChanged(list_City.indexOf(item));
                        adapter.notifyItemChanged(0);
                    }
                }
            });

            // The icon is set on every bind, so a recycled view always shows its bean's flag.
            if (item.getCheck() == 1) {
                iv_Icon.setImageResource(R.drawable.ok_lan);
            } else {
                iv_Icon.setImageResource(R.drawable.ok_gray);
            }

        }
    }

    /**
     * Supplies the section title view and the city row view for the indexed list; a city with
     * check 1 is drawn blue, and any other value is drawn gray.
     */
    public class CityAdapter extends IndexableAdapter<CityListM.DataBean.TotalCity.TotalCityBean> {
        private Context mContext;

        public CityAdapter(Context context) {
            mContext = context;
        }

        @Override
        protected TextView onCreateTitleViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tv_title_city, parent, false);
            return (TextView) view.findViewById(R.id.tv_title);
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
            return new CityViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, CityListM.DataBean.TotalCity.TotalCityBean s) {
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            // Shows the stored name, including any prefix that savePData added.
            cityViewHolder.tvCity.setText(s.getName());
            if (s.getCheck() == 1) {
                cityViewHolder.tvCity.setTextColor(getResources().getColor(R.color.Blue));
            } else {
                cityViewHolder.tvCity.setTextColor(getResources().getColor(R.color.FirstGray));
            }
        }

        class CityViewHolder extends ViewHolder {
            TextView tvCity;

            public CityViewHolder(View view) {
                super(view);
                tvCity = (TextView) view.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * tv_save gathers the ticked districts and submits them; ll_scyw opens InformationEditActivity
     * and closes this screen; ll_fwsj only closes it.
     */
    @OnClick({R.id.ll_fwsj, R.id.ll_scyw, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Params.quList is rebuilt on each save so earlier choices do not linger, and the
                // 全选 row is skipped by name so its ID "0" is never sent.
                Params.quList.clear();
                StringBuffer qu_ids = new StringBuffer("");
                StringBuffer qu_names = new StringBuffer("");
                for (int i = 0; i < list_City.size(); i++) {
                    if (!list_City.get(i).getName().equals("全选")) {
                        if (list_City.get(i).getCheck() == 1) {
                            RangeListM.DataBean.AreaBean bean = new RangeListM.DataBean.AreaBean();
                            bean.setAreaId(list_City.get(i).getAreaId());
                            bean.setAreaName(list_City.get(i).getName());
                            Params.quList.add(bean);
                        }
                    }
                }

                // With nothing ticked, a toast is shown and no request is made.
                if (Params.quList.size() == 0) {
                    CommonUtils.showToask(this, "请选择区域！");
                    return;
                }
                getSureData();
                break;
            case R.id.ll_scyw:
                Intent intent = new Intent(this,InformationEditActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                finish();
                break;

            case R.id.ll_fwsj:
                finish();
                break;
        }
    }

    /**
     * Posts an empty parameter map to city/city_list.do, encoded with the "tel" preference. The
     * server's current city overrides Params.cityid and cityname only where those fields are
     * non-empty, while pcode takes its area ID as is. A key error sends the same request again.
     */
    public void getCityListData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/city_list.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener(this, true, CityListM.class) {

                    @Override
                    public void doWork(Object object, boolean isNetWork) {
                        modelcity=(CityListM) object;
                        if (modelcity.getData().getCurrentCity()!=null){
                            if (!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaId())) {
                                Params.cityid=modelcity.getData().getCurrentCity().getAreaId();
                            }
                            if (!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaName())) {
                                Params.cityname=modelcity.getData().getCurrentCity().getAreaName();

                            }
                            pcode = modelcity.getData().getCurrentCity().getAreaId();
                        }

                        if (modelcity.getData().getDistrictList() != null && modelcity.getData().getDistrictList().size() > 0) {
                            districtList.addAll(modelcity.getData().getDistrictList());
                        }
                        // modelcity has to be assigned above this line, because initGPSCity and
                        // initHOTCity dereference it inside savePData.
                        savePData(getTotalList(modelcity));

                        if (pcode==null){
                        }
                    }

                    @Override
                    public void doKeyError() {
                        getCityListData();
                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                    }
                }, true, true);
    }


    private String[] mHotCities = {"北京", "告城市", "八方市", "嵩山市"};

    /**
     * Builds the located-city header from the server's current city when it has a name, labelled
     * 选中位置. Otherwise it uses Params.position_city from the location fix, labelled 当前位置, and when
     * neither exists gpsHeader is left unchanged. Each branch that builds a header starts one
     * district load: directly by area ID, or through getPcode when only a name is known.
     */
    private void initGPSCity(){
        ArrayList<CityListM.DataBean.TotalCity.TotalCityBean>gpsCitys=new ArrayList<>();
        if (modelcity.getData().getCurrentCity()!=null&&!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaName())){
            gpscitybeans.setName(modelcity.getData().getCurrentCity().getAreaName());
            gpscitybeans.setAreaId(modelcity.getData().getCurrentCity().getAreaId());
            gpscitybeans.setCheck(1);
            gpsCitys.add(gpscitybeans);
            gpsHeader = new IndexHeaderEntity<>(modelcity.getData().getCurrentCity().getAreaName(), "选中位置", gpsCitys);
            gpsHeader.setIndex("选中");
            gpsHeader.setHeaderList(gpsCitys);
            if (!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaId())) {
                getQuData(modelcity.getData().getCurrentCity().getAreaId(),true);
            } else {
                getPcode(modelcity.getData().getCurrentCity().getAreaName());
            }
        }else {
            Logger.i("position_city+++",Params.position_city);
            if (!TextUtils.isEmpty(Params.position_city)) {
                // The city code is still unknown at this point; getPcode adds it to gpscitybeans
                // after this header has been built.
                getPcode(Params.position_city);
                gpscitybeans.setName(Params.position_city);
                gpscitybeans.setCheck(1);
                gpsCitys.add(gpscitybeans);
                gpsHeader = new IndexHeaderEntity<>(Params.position_city, "当前位置", gpsCitys);
                gpsHeader.setIndex("当前");
            }
        }
    }

    /**
     * Hot cities are copied by name only, without area IDs, so tapping one resolves its ID through
     * list in the click handler. When there is no located-city header, the first hot city is
     * ticked and its districts load, which requires the response to contain at least one hot city.
     */
    private void initHOTCity(){
        hotHeader = new IndexHeaderEntity<>();
        ArrayList<CityListM.DataBean.TotalCity.TotalCityBean>hotCityList=new ArrayList<>();
        //热门city
        for (int i = 0; i <modelcity.getData().getHotCity().size() ; i++) {
            CityListM.DataBean.TotalCity.TotalCityBean hotcity=new CityListM.DataBean.TotalCity.TotalCityBean();
            hotcity.setName(modelcity.getData().getHotCity().get(i).getAreaName());
            hotCityList.add(hotcity);
        }
        if (gpsHeader==null||gpsHeader.getHeaderList()==null||gpsHeader.getHeaderList().size()==0){
            hotCityList.get(0).setCheck(1);
            getQuData(modelcity.getData().getHotCity().get(0).getAreaId(),false);
        }
        hotHeader.setHeaderTitle("热门城市");
        hotHeader.setIndex("热门");
        hotHeader.setHeaderList(hotCityList);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {

        }
    }

    /**
     * Shows the loading view, posts the comma-joined district IDs from changeTypa as areaIds, and
     * sets Params.NeedRefresh to 1 on success; onFinally hides the loading view. A key error
     * re-posts, rebuilding areaIds from Params.quList as it stands at that moment.
     */
    public void getSureData() {
        ShowLoading(this);

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/settingServiceAreaSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("areaIds", changeTypa());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener(this, true, ResultM.class) {

                    @Override
                    public void doWork(Object object, boolean isNetWork) {
                        ResultM rm = (ResultM) object;
                        Params.NeedRefresh=1;
                    }

                    @Override
                    public void doKeyError() {
                        getSureData();
                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                        DismissLoading(BusinessAreaActivity.this);
                    }
                }, true, true);
    }

    /**
     * Wraps Params.quList in one RangeListM bean and one RangeListBean entry, then joins that
     * entry's district IDs with commas. Example: IDs 101, 102 and 103 give "101,102,103", a single
     * ID 101 gives "101", and an empty quList gives "". Only index 0 of each list is read, and the
     * city ID set on the beans does not reach the returned string.
     */
    public String changeTypa() {
        ArrayList<RangeListM.DataBean> Temp_list = new ArrayList<>();

        RangeListM.DataBean bean = new RangeListM.DataBean();
        bean.setCityName(Params.cityname);
        bean.setCityId(Params.cityid);
        bean.setAreaList(Params.quList);

        Temp_list.add(bean);

        ArrayList<RangeListBean.RangeListData> AreaList = new ArrayList<>();

        ArrayList<String> list_qu = new ArrayList<>();//保存多选的区县id

        for (int j = 0; j < Temp_list.get(0).getAreaList().size(); j++) {
            list_qu.add(Temp_list.get(0).getAreaList().get(j).getAreaId());
        }

        for (int i = 0; i < Temp_list.size(); i++) {
            RangeListBean.RangeListData bean1 = new RangeListBean.RangeListData();
            bean1.setCityId(Temp_list.get(0).getCityId());
            bean1.setDistrictIds(list_qu);
            AreaList.add(bean1);
        }

        StringBuffer sb = new StringBuffer("");
        for (int j = 0; j < AreaList.get(0).getDistrictIds().size(); j++) {
            sb.append(AreaList.get(0).getDistrictIds().get(j));
            // The comma goes only between entries, so the last ID has none after it.
            if( j < AreaList.get(0).getDistrictIds().size()-1 ){
                sb.append(",");
            }
        }

        return sb.toString();
    }


    /**
     * The last city-list response. getCityListData sets it before savePData runs, and both header
     * builders read it.
     */
    private CityListM modelcity;

    /**
     * Flattens the lettered buckets A through Z of the first TotalCity entry into a new list in
     * letter order, skipping null buckets. The local list shadows the field, so the field is
     * untouched here and savePData copies the result into it. getTotalCity must have at least one
     * entry.
     */
    public List<CityListM.DataBean.TotalCity.TotalCityBean> getTotalList(CityListM modelcity) {
        List<CityListM.DataBean.TotalCity.TotalCityBean> list = new ArrayList<>();

        if (modelcity.getData().getTotalCity().get(0).getA() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getA());
        }

        if (modelcity.getData().getTotalCity().get(0).getB() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getB());
        }

        if (modelcity.getData().getTotalCity().get(0).getC() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getC());
        }

        if (modelcity.getData().getTotalCity().get(0).getD() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getD());
        }

        if (modelcity.getData().getTotalCity().get(0).getE() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getE());
        }

        if (modelcity.getData().getTotalCity().get(0).getF() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getF());
        }

        if (modelcity.getData().getTotalCity().get(0).getG() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getG());
        }

        if (modelcity.getData().getTotalCity().get(0).getH() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getH());
        }

        if (modelcity.getData().getTotalCity().get(0).getI() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getI());
        }

        if (modelcity.getData().getTotalCity().get(0).getJ() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getJ());
        }

        if (modelcity.getData().getTotalCity().get(0).getK() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getK());
        }

        if (modelcity.getData().getTotalCity().get(0).getL() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getL());
        }

        if (modelcity.getData().getTotalCity().get(0).getM() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getM());
        }

        if (modelcity.getData().getTotalCity().get(0).getN() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getN());
        }

        if (modelcity.getData().getTotalCity().get(0).getO() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getO());
        }

        if (modelcity.getData().getTotalCity().get(0).getP() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getP());
        }

        if (modelcity.getData().getTotalCity().get(0).getQ() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getQ());
        }

        if (modelcity.getData().getTotalCity().get(0).getR() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getR());
        }

        if (modelcity.getData().getTotalCity().get(0).getS() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getS());
        }

        if (modelcity.getData().getTotalCity().get(0).getT() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getT());
        }

        if (modelcity.getData().getTotalCity().get(0).getU() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getU());
        }

        if (modelcity.getData().getTotalCity().get(0).getV() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getV());
        }

        if (modelcity.getData().getTotalCity().get(0).getW() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getW());
        }

        if (modelcity.getData().getTotalCity().get(0).getX() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getX());
        }

        if (modelcity.getData().getTotalCity().get(0).getY() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getY());
        }

        if (modelcity.getData().getTotalCity().get(0).getZ() != null) {
            list.addAll(modelcity.getData().getTotalCity().get(0).getZ());
        }

        return list;



    }




    /**
     * Posts the city code to city/district_list.do and hands the returned districts to
     * saveCityData, which rebuilds list_City. The loading view is hidden in both doWork and
     * onFinally, and a key error retries with the same code.
     */
    private void getQuData(String qid,Boolean b) {
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/district_list.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("cityCode", qid);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener(this, true, QuListM.class) {

                    @Override
                    public void doWork(Object object, boolean isNetWork) {
                        DismissLoading(BusinessAreaActivity.this);
                        QuListM model = (QuListM) object;
                        adapter.getItemCount();
                        saveCityData(model.getData());
                    }

                    @Override
                    public void doKeyError() {
                        getQuData(qid, false);
                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                        DismissLoading(BusinessAreaActivity.this);
                    }
                }, true, false);
    }

    //根据城市名称->城市代码
    private void getPcode(String pname) {
        // Posts the city name to city/getCityCodeByName.do. On success the returned code becomes
        // the area ID of the shared gpscitybeans, which is already in the located-city header, and
        // also Params.cityid; then the districts for that code load. A key error retries with the
        // same name.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getCityCodeByName.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("cityName", pname);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest,
                new CustomHttpListener(this, true, CityCodeM.class) {

                    @Override
                    public void doWork(Object object, boolean isNetWork) {
                        cityCode = (CityCodeM) object;
                        gpscitybeans.setAreaId(cityCode.getData());
                        gpscitybeans.setCheck(1);
                        Params.cityid = cityCode.getData();
                        Params.cityname=pname;
                        getQuData(cityCode.getData(),false);

                    }

                    @Override
                    public void doKeyError() {
                        getPcode(pname);
                    }

                    @Override
                    public void onFinally(JSONObject jsonObject) throws JSONException {
                        super.onFinally(jsonObject);
                        DismissLoading(BusinessAreaActivity.this);
                    }
                }, true, false);

    }

    /**
     * One-shot location client created in setparameter and released in onDestroy; it stays null
     * unless the location permissions were granted.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Registered by setparameter; beyond storing the fix in Params, its only job is to start the
     * city-list load after the callback.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 means a successful fix. Any other result leaves Params
                // untouched, and the city list loads without a located city.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);//定位时间
                    // initGPSCity falls back to this value when the city-list response has no
                    // current city.
                    Params.position_city = aMapLocation.getCity();
                    Params.position_address = aMapLocation.getAddress();
                    Params.lag=aMapLocation.getLatitude();
                    Params.lng=aMapLocation.getLongitude();
                    Logger.i("loc++++++++++++++", aMapLocation.getCity());
                }
            }
            getCityListData();
        }
    };

    /**
     * Configures a single high-accuracy fix with a reverse-geocoded address, refuses mock
     * locations, turns active Wi-Fi scanning off, and starts the fix; the result arrives in
     * mLocationListener.
     */
    public void setparameter() {
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);// 设置返回逆地理地址信息
        mLocationOption.setWifiActiveScan(false);
        mLocationOption.setMockEnable(false);// 不允许模拟位置

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Stops and frees the location client before the superclass teardown, then nulls the field so
     * the client is not used again.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

}
