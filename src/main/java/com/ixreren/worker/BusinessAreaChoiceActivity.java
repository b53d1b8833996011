/*
 * Lets a worker pick one city from an alphabetical sticky index list and then tick that city's
 * districts in a RecyclerView, optionally submitting the result to the server. onCreate binds both
 * adapters and requests the city list; savePData flattens it, builds a located-city header and a
 * hot-city header, and loads districts for whichever city starts selected. A city tap or a
 * resolved city code leads to getQuData, whose response saveCityData turns into district rows
 * headed by a select-all row, pre-ticked from any ranges passed in. The confirm button copies
 * ticked rows into the shared Params.quList, and either posts their ids through getSureData or
 * just finishes. Much state is shared through static Params fields (cityid, cityname, quList,
 * position_city, NeedRefresh), which both this screen and its callers read.
 */
package com.ixreren.worker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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

/**
 * Network callbacks fill the fields below, so most of them are empty or null until the matching
 * response arrives; the two backing lists are handed to adapters once in init, so later code
 * mutates them in place and then notifies.
 */
public class BusinessAreaChoiceActivity extends BaseActivity {

    /**
     * Shows the districts of the city whose district list was loaded last.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recruitmentRecl;
    /**
     * Service ranges handed in by the caller; only the area list of the first element is used, to
     * pre-tick districts.
     */
    private ArrayList<RangeListM.DataBean> rangeList;
    private CityAreaAdapter adapter;
    /**
     * City-list response; set in getCityListData's callback and read by initGPSCity and
     * initHOTCity, so those must run after it arrives.
     */
    private CityListM modelcity;
    /**
     * All cities flattened from the response, with tagged names; the index view displays it and
     * the click handler looks up area ids in it by name.
     */
    private List<CityListM.DataBean.TotalCity.TotalCityBean> list = new ArrayList<>();
    /**
     * Backing list of CityAreaAdapter; cleared and refilled, never replaced, so the adapter keeps
     * seeing it; when not empty, index 0 is the select-all row.
     */
    private List<QuListM.QuBean> list_City = new ArrayList<>();
    @BindView(R.id.my_sview)
    IndexableStickyListView mySview;
    private CityAdapter mAdapter;
    /**
     * Header for the server's current city or the located city; null until initGPSCity or the
     * location listener builds it.
     */
    IndexHeaderEntity<CityListM.DataBean.TotalCity.TotalCityBean> gpsHeader;
    IndexHeaderEntity<CityListM.DataBean.TotalCity.TotalCityBean> hotHeader;
    private Activity baseContext;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One bean reused for the located city; getPcode's callback later writes the resolved id and
     * check flag into it, so the header row already in the list picks them up.
     */
    CityListM.DataBean.TotalCity.TotalCityBean gpscitybeans = new CityListM.DataBean.TotalCity.TotalCityBean();
    /**
     * Area id of the city whose districts were last requested.
     */
    private String pcode;
    private String pname;
    private String ccode;
    private CityCodeM cityCode;
    private String[] mHotCities = {"北京", "告城市", "八方市", "嵩山市"};
    /**
     * Created in setparameter and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_area_choice);
        ButterKnife.bind(this);
        // Asks for fine location up front, since initGPSCity may start a location fix once the
        // city list arrives.
        checkStoragePermission();
        ChangLayTitle("服务范围选择");
        baseContext = this;
        ShowLaySure();
        Bundle bundleObject = getIntent().getExtras();
        // rangeList is read only when the caller passes a non-empty "IsNeed" extra; otherwise it
        // stays null and no district starts ticked.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("IsNeed"))) {
            rangeList = (ArrayList<RangeListM.DataBean>) bundleObject.getSerializable("rangeList");
        }
        // init must come before getCityListData because the response path calls notify on mAdapter
        // and adapter.
        init();
        getCityListData();
    }

    /**
     * Attaches the city index adapter and its click handler, then sets up the district
     * RecyclerView over list_City.
     */
    public void init() {
        mAdapter = new CityAdapter(baseContext);
        mySview.setAdapter(mAdapter);
        mySview.setOnItemContentClickListener(new IndexableStickyListView.OnItemContentClickListener() {
            @Override
            public void onItemClick(View v, int originalPosition, IndexEntity currentItem) {
                // Clears every other city's flag and sets the tapped one, so exactly one city
                // shows highlighted after the refresh below.
                for (int i = 0; i < mAdapter.getSourceItems().size(); i++) {
                    if (currentItem.equals(mAdapter.getSourceItems().get(i))) {
                        mAdapter.getSourceItems().get(i).setCheck(1);
                    } else {
                        mAdapter.getSourceItems().get(i).setCheck(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Maps the tapped row back to its area id by comparing names; since list stores
                // the tagged names shown in the index, the comparison matches, and with duplicate
                // names the first entry wins.
                for (CityListM.DataBean.TotalCity.TotalCityBean entity : list) {
                    if (entity.getName().equals(currentItem.getName())) {
                        pcode = entity.getAreaId();
                        // These globals are what changeTypa later sends as the chosen city.
                        Params.cityid = pcode;
                        Params.cityname = entity.getName();
                        getQuData(pcode, true);
                        break;
                    }
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new CityAreaAdapter(this, R.layout.item_city_area, list_City);
        recruitmentRecl.setAdapter(adapter);
    }

    /**
     * Copies each server city into a new bean with name and area id only, appends it to list, then
     * builds the headers and binds the index view.
     */
    public void savePData(List<CityListM.DataBean.TotalCity.TotalCityBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            String textname = datas.get(i).getAreaName();
            // Each area name needs at least one character for substring(0, 1); a name starting
            // with 长 becomes "#chang#" plus the name, one starting with 重 gets "#chong#", and
            // others are unchanged.
            String Firstletter = textname.substring(0, 1);
            if (!TextUtils.isEmpty(Firstletter)) {
                switch (Firstletter) {
                    case "长":
                        textname = "#chang#" + textname;
                        break;
                    case "重":
                        textname = "#chong#" + textname;
                        break;
                    default:
                        break;
                }
            }
            CityListM.DataBean.TotalCity.TotalCityBean mce = new CityListM.DataBean.TotalCity.TotalCityBean();
            mce.setName(textname);
            mce.setAreaId(datas.get(i).getAreaId());
            list.add(mce);
        }
        //初始化gps城市信息
        initGPSCity();
        //初始化hot城市信息
        initHOTCity();
        // The located-city header is shown only when it has entries; when setparameter was started
        // instead, gpsHeader is still null and the location listener rebinds later with both
        // headers.
        if (gpsHeader != null) {
            if (gpsHeader.getHeaderList() != null && gpsHeader.getHeaderList().size() != 0) {
                mySview.bindDatas(list, gpsHeader, hotHeader);
            } else {
                mySview.bindDatas(list, hotHeader);
            }
        } else {
            mySview.bindDatas(list, hotHeader);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the district rows from a server list, copying areaName into name because the
     * adapter and doClick read getName.
     */
    public void saveCityData(List<QuListM.QuBean> data) {
        list_City.clear();
        // Inserts the select-all row (id "0") into the caller's list itself; with three districts
        // list_City ends up with four rows, and an empty response leaves it empty with no
        // select-all row.
        if (data.size() != 0) {
            QuListM.QuBean mce = new QuListM.QuBean();
            mce.setAreaName("全选");
            mce.setAreaId("0");
            data.add(0, mce);
        }
        for (int i = 0; i < data.size(); i++) {
            QuListM.QuBean mce = new QuListM.QuBean();
            mce.setName(data.get(i).getAreaName());
            mce.setAreaId(data.get(i).getAreaId());
            list_City.add(mce);
        }
        // Ticks every row whose id appears in the first saved range; rangeList must hold at least
        // one element here, and the select-all row is ticked only if a saved id is "0".
        if (rangeList != null) {
            for (int i = 0; i < rangeList.get(0).getAreaList().size(); i++) {
                for (int j = 0; j < list_City.size(); j++) {
                    if (rangeList.get(0).getAreaList().get(i).getAreaId().equals(list_City.get(j).getAreaId())) {
                        list_City.get(j).setCheck(1);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the initial highlighted city: the server's current city when it has a name, else the
     * cached located city, else it starts a location fix and leaves gpsHeader null.
     */
    private void initGPSCity() {
        ArrayList<CityListM.DataBean.TotalCity.TotalCityBean> gpsCitys = new ArrayList<>();
        if (modelcity.getData().getCurrentCity() != null && !TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaName())) {
            gpscitybeans.setName(modelcity.getData().getCurrentCity().getAreaName());
            gpscitybeans.setAreaId(modelcity.getData().getCurrentCity().getAreaId());
            gpscitybeans.setCheck(1);
            gpsCitys.add(gpscitybeans);
            gpsHeader = new IndexHeaderEntity<>(modelcity.getData().getCurrentCity().getAreaName(), "选中位置", gpsCitys);
            gpsHeader.setIndex("选中");
            gpsHeader.setHeaderList(gpsCitys);
            // With a known id the districts load directly; with only a name, getPcode first
            // resolves the id and then loads them.
            if (!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaId())) {
                getQuData(modelcity.getData().getCurrentCity().getAreaId(), true);
            } else {
                getPcode(modelcity.getData().getCurrentCity().getAreaName());
            }
        } else {
            // No cached position yet, so a one-time location fix is started; its listener builds
            // the header and rebinds the list.
            if (TextUtils.isEmpty(Params.position_city)) {
                //开始定位
                setparameter();
            } else {
                // getPcode runs asynchronously, so the header is built now with the name only and
                // receives the id when the response writes it into gpscitybeans.
                getPcode(Params.position_city);
                gpscitybeans.setName(Params.position_city);
                gpscitybeans.setCheck(1);
                gpsCitys.add(gpscitybeans);
                gpsHeader = new IndexHeaderEntity<>(Params.position_city, "当前位置", gpsCitys);
                gpsHeader.setIndex("当前");
                //GPS定位到城市,然后在根据城市去查询
            }
        }

    }

    /**
     * Builds the hot-city header from the response; only names are copied, so tapping a hot city
     * finds its area id through the name match in init's handler.
     */
    private void initHOTCity() {
        hotHeader = new IndexHeaderEntity<>();
        ArrayList<CityListM.DataBean.TotalCity.TotalCityBean> hotCityList = new ArrayList<>();
        for (int i = 0; i < modelcity.getData().getHotCity().size(); i++) {
            CityListM.DataBean.TotalCity.TotalCityBean hotcity = new CityListM.DataBean.TotalCity.TotalCityBean();
            hotcity.setName(modelcity.getData().getHotCity().get(i).getAreaName());
            hotCityList.add(hotcity);
        }
        // Without a usable located-city header the first hot city becomes the selection and its
        // districts load, which needs at least one hot city in that case.
        if (gpsHeader == null || gpsHeader.getHeaderList() == null || gpsHeader.getHeaderList().size() == 0) {
            hotCityList.get(0).setCheck(1);
            getQuData(modelcity.getData().getHotCity().get(0).getAreaId(), false);
        }
        hotHeader.setHeaderTitle("热门城市");
        hotHeader.setIndex("热门");
        hotHeader.setHeaderList(hotCityList);
    }

    /**
     * Fetches all cities with an empty parameter map, encoded together with the phone number
     * stored under "tel", and on success records the current city in Params and builds the index
     * list.
     */
    public void getCityListData() {
        String httpUrl = RequesterUtil.httpUrl + "city/city_list.do";
        Request<String> mRequest = NoHttp.createStringRequest(httpUrl, Const.POST);
        Map<String, String> prams = new HashMap<>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CityListM.class) {
            @Override
            public void doWork(Object data, boolean isCache) {
                modelcity = (CityListM) data;
                if (modelcity.getData().getCurrentCity() != null) {
                    if (!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaId())) {
                        Params.cityid = modelcity.getData().getCurrentCity().getAreaId();
                    }
                    if (!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaName())) {
                        Params.cityname = modelcity.getData().getCurrentCity().getAreaName();
                    }
                    // pcode stays null when the current city has no area id; the district load
                    // then goes through getPcode's name lookup instead.
                    pcode = modelcity.getData().getCurrentCity().getAreaId();
                }
                savePData(getTotalList(modelcity));
                if (pcode == null) {
                }

            }

            @Override
            public void doKeyError() {
                // A key error reissues the same request, with no retry count.
                getCityListData();
            }

            @Override
            public void onFinally(JSONObject jsonString) throws JSONException {
                super.onFinally(jsonString);
            }
        }, true, true);
    }
    /**
     * Resolves a city name to its area id, stores it in the shared located-city bean and Params,
     * then loads that city's districts; a key error repeats the lookup with the same name.
     */
    private void getPcode(final String pname) {
        String httpUrl = RequesterUtil.httpUrl + "city/getCityCodeByName.do";
        Request<String> mRequest = NoHttp.createStringRequest(httpUrl, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("cityName", pname);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CityCodeM.class) {
            @Override
            public void doWork(Object data, boolean isCache) {
                cityCode = (CityCodeM) data;
                gpscitybeans.setAreaId(cityCode.getData());
                gpscitybeans.setCheck(1);
                Params.cityid = cityCode.getData();
                Params.cityname = pname;
                getQuData(cityCode.getData(), false);
            }

            @Override
            public void doKeyError() {
                getPcode(pname);
            }

            @Override
            public void onFinally(JSONObject jsonString) throws JSONException {
                super.onFinally(jsonString);
                // Closes the loading indicator whether the lookup succeeded or not.
                DismissLoading(BusinessAreaChoiceActivity.this);
            }
        },true,false);

    }
    /**
     * Joins the letter groups A to Z of the first totalCity entry in alphabetical order, skipping
     * null groups; with A holding 2 cities, B null and C holding 1, the result is A, A, C.
     * totalCity must not be empty.
     */
    public List<CityListM.DataBean.TotalCity.TotalCityBean> getTotalList(CityListM model) {
        List<CityListM.DataBean.TotalCity.TotalCityBean> list = new ArrayList<>();
        if (model.getData().getTotalCity().get(0).getA() != null) list.addAll(model.getData().getTotalCity().get(0).getA());
        if (model.getData().getTotalCity().get(0).getB() != null) list.addAll(model.getData().getTotalCity().get(0).getB());
        if (model.getData().getTotalCity().get(0).getC() != null) list.addAll(model.getData().getTotalCity().get(0).getC());
        if (model.getData().getTotalCity().get(0).getD() != null) list.addAll(model.getData().getTotalCity().get(0).getD());
        if (model.getData().getTotalCity().get(0).getE() != null) list.addAll(model.getData().getTotalCity().get(0).getE());
        if (model.getData().getTotalCity().get(0).getF() != null) list.addAll(model.getData().getTotalCity().get(0).getF());
        if (model.getData().getTotalCity().get(0).getG() != null) list.addAll(model.getData().getTotalCity().get(0).getG());
        if (model.getData().getTotalCity().get(0).getH() != null) list.addAll(model.getData().getTotalCity().get(0).getH());
        if (model.getData().getTotalCity().get(0).getI() != null) list.addAll(model.getData().getTotalCity().get(0).getI());
        if (model.getData().getTotalCity().get(0).getJ() != null) list.addAll(model.getData().getTotalCity().get(0).getJ());
        if (model.getData().getTotalCity().get(0).getK() != null) list.addAll(model.getData().getTotalCity().get(0).getK());
        if (model.getData().getTotalCity().get(0).getL() != null) list.addAll(model.getData().getTotalCity().get(0).getL());
        if (model.getData().getTotalCity().get(0).getM() != null) list.addAll(model.getData().getTotalCity().get(0).getM());
        if (model.getData().getTotalCity().get(0).getN() != null) list.addAll(model.getData().getTotalCity().get(0).getN());
        if (model.getData().getTotalCity().get(0).getO() != null) list.addAll(model.getData().getTotalCity().get(0).getO());
        if (model.getData().getTotalCity().get(0).getP() != null) list.addAll(model.getData().getTotalCity().get(0).getP());
        if (model.getData().getTotalCity().get(0).getQ() != null) list.addAll(model.getData().getTotalCity().get(0).getQ());
        if (model.getData().getTotalCity().get(0).getR() != null) list.addAll(model.getData().getTotalCity().get(0).getR());
        if (model.getData().getTotalCity().get(0).getS() != null) list.addAll(model.getData().getTotalCity().get(0).getS());
        if (model.getData().getTotalCity().get(0).getT() != null) list.addAll(model.getData().getTotalCity().get(0).getT());
        if (model.getData().getTotalCity().get(0).getU() != null) list.addAll(model.getData().getTotalCity().get(0).getU());
        if (model.getData().getTotalCity().get(0).getV() != null) list.addAll(model.getData().getTotalCity().get(0).getV());
        if (model.getData().getTotalCity().get(0).getW() != null) list.addAll(model.getData().getTotalCity().get(0).getW());
        if (model.getData().getTotalCity().get(0).getX() != null) list.addAll(model.getData().getTotalCity().get(0).getX());
        if (model.getData().getTotalCity().get(0).getY() != null) list.addAll(model.getData().getTotalCity().get(0).getY());
        if (model.getData().getTotalCity().get(0).getZ() != null) list.addAll(model.getData().getTotalCity().get(0).getZ());
        return list;
    }


    /**
     * Posts the city code and replaces the district rows with the response; on a key error it
     * repeats the request for the same code.
     */
    private void getQuData(String qid, final Boolean b) {
        String httpUrl = RequesterUtil.httpUrl + "city/district_list.do";
        Request<String> mRequest = NoHttp.createStringRequest(httpUrl, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("cityCode", qid);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, QuListM.class) {
            @Override
            public void doWork(Object data, boolean isCache) {
                // Loading is dismissed here and again in onFinally, so it closes on both success
                // and failure paths.
                DismissLoading(BusinessAreaChoiceActivity.this);
                QuListM model = (QuListM) data;
                int itmeCount = adapter.getItemCount();
                saveCityData(model.getData());
            }

            @Override
            public void doKeyError() {
                getQuData(qid,false);
            }

            @Override
            public void onFinally(JSONObject jsonString) throws JSONException {
                super.onFinally(jsonString);
                DismissLoading(BusinessAreaChoiceActivity.this);
            }
        }, true, false);
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_lay_sure:
                // Clears picks left from an earlier confirm before collecting the current ones.
                Params.quList.clear();
                StringBuffer idparam = new StringBuffer("");
                StringBuffer nameparam = new StringBuffer("");
                for (int i = 0; i < list_City.size(); i++) {
                    // The select-all row is skipped by its label, so only real districts reach
                    // Params.quList.
                    if (!list_City.get(i).getName().equals("全选")) {
                        if (list_City.get(i).getCheck() == 1) {
                            RangeListM.DataBean.AreaBean bean = new RangeListM.DataBean.AreaBean();
                            bean.setAreaId(list_City.get(i).getAreaId());
                            bean.setAreaName(list_City.get(i).getName());
                            Params.quList.add(bean);
                        }
                    }
                }
                // With nothing ticked the screen stays open and shows a toast.
                if (Params.quList.size() == 0) {
                    CommonUtils.showToask(this, "请选择区域！");
                } else {
                    // Sets the shared refresh flag before leaving.
                    Params.NeedRefresh = 1;
                    // With an "idneed" extra the picks are submitted to the server first;
                    // otherwise the screen closes and callers read Params.quList.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("idneed"))) {
                        getSureData();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Posts the comma-joined district ids from changeTypa; success sets the refresh flag and
     * closes the screen, while a key error hides the loader and sends the request again.
     */
    public void getSureData() {
        ShowLoading(this);
        String httpurl = RequesterUtil.httpUrl + "worker/settingServiceAreaSubmit.do";
        Request<String> mRequest = NoHttp.createStringRequest(httpurl, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("areaIds", changeTypa());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isCache) {
                ResultM m = (ResultM) data;
                Params.NeedRefresh = 1;
                finish();
            }

            @Override
            public void doKeyError() {
                DismissLoading(BusinessAreaChoiceActivity.this);
                getSureData();
            }

            @Override
            public void onFinally(JSONObject jsonString) throws JSONException {
                super.onFinally(jsonString);
                DismissLoading(BusinessAreaChoiceActivity.this);
            }
        }, true, true);
    }

    /**
     * Wraps Params.cityname, Params.cityid and Params.quList into one range, then joins its
     * district ids with commas and no trailing comma.
     */
    public String changeTypa() {
        ArrayList<RangeListM.DataBean> Temp_list = new ArrayList<>();
        RangeListM.DataBean bean = new RangeListM.DataBean();
        bean.setCityName(Params.cityname);
        bean.setCityId(Params.cityid);
        bean.setAreaList(Params.quList);
        Temp_list.add(bean);
        ArrayList<RangeListBean.RangeListData> AreaList = new ArrayList<>();
        ArrayList<String> list_qu = new ArrayList<>();
        for (int i = 0; i < Temp_list.get(0).getAreaList().size(); i++) {
            list_qu.add(Temp_list.get(0).getAreaList().get(i).getAreaId());
        }
        // Temp_list holds exactly one bean, so this loop runs once and AreaList has one entry.
        for (int i = 0; i < Temp_list.size(); i++) {
            RangeListBean.RangeListData bean1 = new RangeListBean.RangeListData();
            bean1.setCityId(Temp_list.get(0).getCityId());
            bean1.setDistrictIds(list_qu);
            AreaList.add(bean1);
        }
        //转换结束
        StringBuffer sb = new StringBuffer("");
        // Ids "11", "12", "13" give "11,12,13"; a single id gives just that id, and an empty list
        // gives an empty string.
        for (int i = 0; i < AreaList.get(0).getDistrictIds().size(); i++) {
            sb.append(AreaList.get(0).getDistrictIds().get(i));
            if (i < AreaList.get(0).getDistrictIds().size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Adapter for the indexed city list: section titles use item_tv_title_city and city rows use
     * item_city.
     */
    public class CityAdapter extends IndexableAdapter<CityListM.DataBean.TotalCity.TotalCityBean> {
        private Context mContext;

        public CityAdapter(Context context) {
            mContext = context;
        }

        @Override
        protected TextView onCreateTitleViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tv_title_city, parent, false);
            return ((TextView) view.findViewById(R.id.tv_title));
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
            return new CityViewHolder(view);
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, CityListM.DataBean.TotalCity.TotalCityBean entity) {
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            cityViewHolder.tvCity.setText(entity.getName());
            // A check flag of 1, set by the click handler or the headers, shows the city in blue;
            // anything else shows gray.
            if (entity.getCheck() == 1) {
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
     * Adapter for district rows, each with a name and a tick icon that follows the row's check
     * flag.
     */
    class CityAreaAdapter extends CommonAdapter<QuListM.QuBean> {

        public CityAreaAdapter(Context context, int layoutId, List<QuListM.QuBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(com.zhy.base.adapter.ViewHolder holder, final QuListM.QuBean item) {
            holder.setText(R.id.tv_name, item.getName());
            ImageView iv_Icon = holder.getView(R.id.iv_icon);
            LinearLayout lay_City = holder.getView(R.id.lay_city);
            // The listener is attached again on every bind so it toggles the item now shown in
            // this recycled view.
            lay_City.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Select-all copies its new state to rows 1 onward, starting at 1 because the
                    // select-all row sits at index 0.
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
                        // A single row toggles only itself; the select-all row's flag is left as
                        // it was.
                        if (item.getCheck() == 0) {
                            item.setCheck(1);
                        } else {
                            item.setCheck(0);
                        }
                        // Refreshes just this row by its position in list_City.
                        adapter.notifyItemChanged(list_City.indexOf(item));
                    }
                }
            });
            if (item.getCheck() == 1) {
                iv_Icon.setImageResource(R.drawable.ok_lan);
            } else {
                iv_Icon.setImageResource(R.drawable.ok_gray);
            }
        }
    }

    /**
     * On a fix with error code 0, stores city, address, latitude and longitude in Params, resolves
     * the city's id through getPcode, and rebinds the index list with a fresh located-city header;
     * a null location or any other error code changes nothing.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // These getters' results are not kept; only the values assigned to Params
                    // below are used.
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getAddress();//地址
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
                    Params.position_city = aMapLocation.getCity();
                    Params.position_address = aMapLocation.getAddress();
                    Params.lag = aMapLocation.getLatitude();
                    Params.lng = aMapLocation.getLongitude();
                    Logger.i("loc++++++++++++++", aMapLocation.getCity());
                    getPcode(Params.position_city);
                    // getPcode's response later writes the server's id into this same bean,
                    // replacing what is set here.
                    gpscitybeans.setAreaId(ccode);
                    gpscitybeans.setCheck(1);
                    ArrayList<CityListM.DataBean.TotalCity.TotalCityBean> gpsCitys = new ArrayList<>();
                    gpsCitys.add(gpscitybeans);
                    gpsHeader = new IndexHeaderEntity<>(Params.position_city, "当前位置", gpsCitys);
                    gpsHeader.setIndex("当前");
                    // list was already filled by savePData, since this fix is only started from
                    // within savePData's path.
                    mySview.bindDatas(list, gpsHeader, hotHeader);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    };


    /**
     * Configures and starts a single high-accuracy fix that includes address data, with mock
     * locations disabled.
     */
    public void setparameter() {
        mLocationClient = new AMapLocationClient(this);
//设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
//初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//单次定位
        mLocationOption.setOnceLocation(true);
// 设置是否返回最新的GPS定位结果
        mLocationOption.setOnceLocationLatest(true);
// 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        // Address data is needed because the listener reads getCity and getAddress.
        mLocationOption.setNeedAddress(true);
// 设置是否开启Wifi模块的强制唤醒功能
        mLocationOption.setWifiActiveScan(false);
// 设置是否允许模拟软件Mock位置结果
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }

    /**
     * Stops and destroys the location client if one was created, then drops the reference so it is
     * not used after this.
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

    /**
     * Request code shared by the permission request and the result handler.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 0;

    /**
     * On Android 6.0 and later, requests fine location whenever it has not been granted; earlier
     * versions rely on the manifest.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, REQUEST_EXTERNAL_STORAGE);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, REQUEST_EXTERNAL_STORAGE);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE: {
                // An empty result, as when the request is cancelled, counts as a denial and shows
                // the long toast; a grant does nothing more here.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限已允许
                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
