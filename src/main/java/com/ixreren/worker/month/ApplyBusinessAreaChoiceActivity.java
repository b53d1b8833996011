/*
 * Lets the user pick one city from an indexed list with sticky headers, tick districts of that
 * city, and return the ticked districts to the caller. onCreate asks for coarse location
 * permission, reads an optional earlier range list, builds both adapters and requests the city
 * list. That response fills the city list, builds a GPS header and a hot-city header, and starts a
 * district request for the current or located city. City choices pass through the static
 * Params.cityid and Params.cityname, and districts land in list_City, which the district adapter
 * draws and changes in place. The confirm view copies the checked districts into Params.quList and
 * finishes with them; getSureData and changeTypa post the same ids as one comma-joined string.
 */
package com.ixreren.worker.month;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.util.Log;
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
import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import demon.CityCodeM;
import demon.CityListM;
import demon.CityListM.DataBean.TotalCity.TotalCityBean;
import demon.QuListM;
import demon.QuListM.QuBean;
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
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;

public class ApplyBusinessAreaChoiceActivity extends BaseActivity{

    /**
     * Indexed city list that the click handler in init listens to; it is rebound through bindDatas
     * whenever a header changes.
     */
    @BindView(R.id.my_sview)
    IndexableStickyListView   mySview;

    /**
     * Names here may start with "#chong#" or "#chang#", added in savePData; the click handler
     * strips the tag again before comparing names.
     */
    private List<TotalCityBean> list =new ArrayList<>();//城市列表
    /**
     * The same list object is handed to CityAreaAdapter, so saveCityData clears and refills it
     * instead of replacing it; when it is not empty, index 0 is the "全选" row.
     */
    private List<QuBean> list_City =new ArrayList<>();//城市区列表
    private CityAdapter mAdapter;
    private CityListM modelcity;
    private CityCodeM cityCode;
    /**
     * pcode holds the area id of the city the user last tapped, or of the server's current city.
     */
    private String pcode,pname;
    private String ccode;
    /**
     * Set only when the launching intent carries a non-empty "IsNeed" extra; saveCityData
     * pre-ticks districts from its first element.
     */
    private ArrayList<RangeListM.DataBean> rangeList;
    private LinearLayoutManager linearLayoutManager;
    private CityAreaAdapter adapter;
    private Activity baseContext;
    @BindView(R.id.recyclerView)
    RecyclerView recruitmentRecl;
    //高德
    private AMapLocationClient mLocationClient;
    /**
     * One bean is reused for every GPS header rebuild, so getPcode's response can set its area id
     * in place, even after a header already holds it.
     */
    CityListM.DataBean.TotalCity.TotalCityBean gpscitybeans=new CityListM.DataBean.TotalCity.TotalCityBean();
    /**
     * Header for the located or current city; it stays unset when location has to be started
     * first.
     */
    IndexHeaderEntity<CityListM.DataBean.TotalCity.TotalCityBean> gpsHeader;
    IndexHeaderEntity<CityListM.DataBean.TotalCity.TotalCityBean> hotHeader;
    private String[] mHotCities = {"北京","告城市","八方市","嵩山市"};
    /**
     * Sets up the screen, then loads data; init must run before getCityListData, because that
     * response notifies both adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_area_choice);
        ButterKnife.bind(this);
        // The permission request runs without waiting, so the city list request below can start
        // before the user answers.
        checkStoragePermission();
        ChangLayTitle("服务范围选择");
        baseContext=this;
        ShowLaySure();
        Bundle bundleObject = getIntent().getExtras();
        // The bundle is read only when "IsNeed" is present; the cast assumes the caller stored an
        // ArrayList under "rangeList".
        if(!TextUtils.isEmpty(getIntent().getStringExtra("IsNeed"))){
            rangeList = (ArrayList<RangeListM.DataBean>) bundleObject.getSerializable("rangeList");
        }

        init();
        getCityListData();

    }
    //+======================================================城市列表================================================================================


    public void init() {
        mAdapter = new CityAdapter(baseContext);
        mySview.setAdapter(mAdapter);
        // A tap ticks only the entry equal to the clicked entity and unticks all the others, then
        // looks up that city's districts.
        mySview.setOnItemContentClickListener(new IndexableStickyListView.OnItemContentClickListener() {
            @Override
            public void onItemClick(View v, int originalPosition, IndexEntity currentPosition) {
                for (int i=0;i<mAdapter.getSourceItems().size();i++){
                    if(currentPosition.equals(mAdapter.getSourceItems().get(i))){
                        mAdapter.getSourceItems().get(i).setCheck(1);
                    }else {
                        mAdapter.getSourceItems().get(i).setCheck(0);
                    }
                }
                mAdapter.notifyDataSetChanged();

                // The areaId is looked up by display name in list, with any reading prefix ignored
                // on both sides. Picking a city also overwrites the
                // global Params.cityid and Params.cityname.
                String clickedName=currentPosition.getName().replaceFirst("^#(chong|chang)#", "");
                for (CityListM.DataBean.TotalCity.TotalCityBean entity  : list){
                    String entityName=entity.getName().replaceFirst("^#(chong|chang)#", "");
                    if (entityName.equals(clickedName)){
                        pcode=entity.getAreaId();
                        Params.cityid=pcode;
                        Params.cityname=entityName;
                        // break stops at the first match, so if two cities share a display name,
                        // the earlier one in list wins.
                        getQuData(pcode,true);
                        break;
                    }
                }
            }
        });
        linearLayoutManager =
                new LinearLayoutManager(this);
        recruitmentRecl.setLayoutManager(linearLayoutManager);//这里用线性显示 类似于list view
        recruitmentRecl.setItemAnimator(new DefaultItemAnimator());
        // The adapter shares list_City, so later changes need only a notify call.
        adapter=new CityAreaAdapter(this,R.layout.item_city_area,list_City);
        recruitmentRecl.setAdapter(adapter);//设置适配器
    }


    /**
     * Turns the server's cities into display beans, tagging names that start with 重 or 长, then
     * attaches both headers and binds everything. Each call appends to list without clearing it.
     * Every area name must be non-empty, because substring(0,1) throws on an empty string.
     */
    public void savePData(List<CityListM.DataBean.TotalCity.TotalCityBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            String textname=datas.get(i).getAreaName();
            String firstLetter =textname.substring(0,1);
            if(!TextUtils.isEmpty(firstLetter)){
                switch (firstLetter){
                    case "重":
                    {

                        textname= "#chong#"+textname;

                    }
                    break;
                    case "长":
                    {
                        textname= "#chang#"+textname;
                    }
                    break;
                }
            }

            CityListM.DataBean.TotalCity.TotalCityBean mce = new CityListM.DataBean.TotalCity.TotalCityBean();
            mce.setName(textname);
            mce.setAreaId(datas.get(i).getAreaId());
            // Only the tagged name and the area id are copied; any other fields of the server bean
            // are dropped.
            list.add(mce);
        }
        //第一个gps
        initGPSCity();
        //第二个热门城市
        initHOTCity();

        mySview.bindDatas(list,gpsHeader,hotHeader);
        mAdapter.notifyDataSetChanged();
    }

    //区域列表
    public void saveCityData(List<QuListM.QuBean>data) {
        list_City.clear();
        if (data.size()!=0){
            QuListM.QuBean mce = new QuListM.QuBean();
            mce.setAreaName("全选");
            mce.setAreaId("0");
            data.add(0,mce);
        }
        for (int i = 0; i < data.size(); i++) {
            QuListM.QuBean mce = new QuListM.QuBean();
            // The server's area name goes into name, which both the adapter and doClick read.
            mce.setName(data.get(i).getAreaName());
            mce.setAreaId(data.get(i).getAreaId());
            list_City.add(mce);
        }
        // Each area id of rangeList's first entry is matched against every row, so a district
        // passed in by the caller shows as ticked; the "全选" row is ticked only if some earlier
        // area had id "0".
        if(rangeList!=null){
            for (int i=0;i<rangeList.get(0).getAreaList().size();i++){
                for (int j=0;j<list_City.size();j++){
                    if(rangeList.get(0).getAreaList().get(i).getAreaId().equals(list_City.get(j).getAreaId())){
                        list_City.get(j).setCheck(1);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the GPS header from one of three cases. If the server returned a named current city,
     * the header shows "选中位置", and districts are fetched by id, or by name through getPcode when
     * the id is empty. With no such city and no remembered position_city, location starts and the
     * header is built later in mLocationListener. Otherwise the remembered city name is resolved
     * through getPcode under a "当前位置" header.
     */
    private void initGPSCity(){
        ArrayList<TotalCityBean>  gpsCitys = new ArrayList<>();
        if(modelcity.getData().getCurrentCity()!=null && !TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaName())){
            gpscitybeans.setName(modelcity.getData().getCurrentCity().getAreaName());
            gpscitybeans.setAreaId(modelcity.getData().getCurrentCity().getAreaId());
            gpscitybeans.setCheck(1);
            gpsCitys.add(gpscitybeans);
            gpsHeader = new IndexHeaderEntity<>(modelcity.getData().getCurrentCity().getAreaName(),"选中位置",gpsCitys);
            gpsHeader.setIndex("选中");
            gpsHeader.setHeaderList(gpsCitys);
            if(!TextUtils.isEmpty(modelcity.getData().getCurrentCity().getAreaId())){
                getQuData(modelcity.getData().getCurrentCity().getAreaId(),true);
            }else{
                getPcode(modelcity.getData().getCurrentCity().getAreaName());
            }
        }else{
            if(TextUtils.isEmpty(Params.position_city)){
                setparameter();
            }else{
                // getPcode answers later, so filling in the bean's name afterwards still comes
                // before its area id arrives.
                getPcode(Params.position_city);
                gpscitybeans.setName( Params.position_city);
                gpscitybeans.setCheck(1);
                gpsCitys.add(gpscitybeans);
                gpsHeader = new IndexHeaderEntity<TotalCityBean>(Params.position_city,"当前位置",gpsCitys);
                gpsHeader.setIndex("当前");
            }
        }
    }

    /**
     * Builds the hot-city header from the server's hot list. Only names are copied, not area ids,
     * so tapping a hot city gets its id through the name lookup in the click handler.
     */
    private void initHOTCity(){
        hotHeader = new IndexHeaderEntity<>();
        ArrayList<TotalCityBean>  hotCityList = new ArrayList<>();
        for (int i=0;i<modelcity.getData().getHotCity().size();i++){
            TotalCityBean hotcity=new TotalCityBean();
            hotcity.setName(modelcity.getData().getHotCity().get(i).getAreaName());
            hotCityList.add(hotcity);
        }
        hotHeader.setHeaderTitle("热门城市");
        hotHeader.setIndex("热门");
        hotHeader.setHeaderList(hotCityList);
    }
    //获取城市信息列表
    public void getCityListData(){
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"city/city_list.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));

        // The listener parses the reply into CityListM before doWork receives it.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true,CityListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                DismissLoading(ApplyBusinessAreaChoiceActivity.this);
                modelcity=(CityListM) data;
                // savePData runs before the Params fields below are set, and it may already have
                // started a district request through initGPSCity.
                savePData(getTotalList(modelcity));
                if(modelcity.getData().getCurrentCity()!=null){
                    // These overwrite the global city selection that a tap or getPcode may have
                    // set.
                    Params.cityid=modelcity.getData().getCurrentCity().getAreaId();
                    Params.cityname=modelcity.getData().getCurrentCity().getAreaName();
                    pcode=modelcity.getData().getCurrentCity().getAreaId();
                }
                if(pcode==null){
                }
            }

            @Override
            public void doKeyError() {
                // A key error sends the same request again.
                getCityListData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(ApplyBusinessAreaChoiceActivity.this);
            }
        }, true,true);
    }

    //通过定位到的城市名获取城市code
    private void getPcode(final String pname){
        Log.i("pname++++++",pname+"/");
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"city/getCityCodeByName.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("cityName", pname);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true,CityCodeM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                cityCode=(CityCodeM) data;
                // gpscitybeans is already in the GPS header's list, so setting its id here is
                // enough for that header entry to carry the code.
                gpscitybeans.setAreaId(cityCode.getData());
                gpscitybeans.setCheck(1);
                // The looked-up city becomes the global selection, replacing any earlier one.
                Params.cityid=cityCode.getData();
                Params.cityname=pname;
                getQuData(cityCode.getData(),false);
            }

            @Override
            public void doKeyError() {
                getPcode(pname);
            }

            @Override
            public void onFinally( JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(ApplyBusinessAreaChoiceActivity.this);
            }
        }, true,true);
    }



    //拼接城市列表按照字母顺序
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


    //获取区
    private void getQuData(final String qid, Boolean b){
        if(b){
            ShowLoading(this);
        }
        mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"city/district_list.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // qid is sent as "cityCode".
        prams.put("cityCode", qid);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true,QuListM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                DismissLoading(ApplyBusinessAreaChoiceActivity.this);
                QuListM model =(QuListM) data;
                int i=adapter.getItemCount();
                saveCityData(model.getData());
            }

            @Override
            public void doKeyError() {
                // A key error retries the same code without a dialog.
                getQuData(qid,false);
            }

            @Override
            public void onFinally( JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(ApplyBusinessAreaChoiceActivity.this);
            }
        }, true,true);
    }

    /**
     * The confirm view gathers every ticked district except the "全选" row into Params.quList and
     * returns it to the caller.
     */
    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()){
            case R.id.tv_lay_sure:
                // The shared list is cleared first, so earlier selections never carry over.
                Params.quList.clear();
                StringBuffer sb=new StringBuffer("");
                StringBuffer sb_city=new StringBuffer("");
                for (int i=0;i<list_City.size();i++){
                    // The "全选" row is left out by its name, so only real district ids are
                    // returned.
                    if(!list_City.get(i).getName().equals("全选")){
                        if(list_City.get(i).getCheck()==1){
                            RangeListM.DataBean.AreaBean bean=new RangeListM.DataBean.AreaBean();
                            bean.setAreaId(list_City.get(i).getAreaId());
                            bean.setAreaName(list_City.get(i).getName());
                            Params.quList.add(bean);
                        }
                    }

                }
                // If nothing is ticked, a toast is shown and the screen stays open.
                if(Params.quList.size()==0){
                    CommonUtils.showToask(this,"请选择区域！");
                }else {
                    Intent intent = new Intent();
                    Bundle bundleObject = new Bundle();
                    // Uses the same "rangeList" key that onCreate reads, so this result can be
                    // passed back in later to pre-tick districts.
                    bundleObject.putSerializable("rangeList",Params.quList);
                    bundleObject.putString("cityName",Params.cityname);
                    intent.putExtras(bundleObject);

                    // Result code 0 is used together with the extras bundle.
                    setResult(0, intent);
                    finish();
                }
                break;

        }
    }
    //确定服务范围
    public void getSureData(){
        ShowLoading(this);
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl+"worker/settingServiceAreaSubmit.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("areaIds",changeTypa());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,true,ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {

                ResultM m = (ResultM) data;
                Params.NeedRefresh=1;
                finish();
            }

            @Override
            public void doKeyError() {
                DismissLoading(ApplyBusinessAreaChoiceActivity.this);
                // After a key error the dialog is dismissed and the request sent again.
                getSureData();
            }

            @Override
            public void onFinally( JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(ApplyBusinessAreaChoiceActivity.this);
            }
        }, true,true);
    }

    //改变拼接类型
    public String changeTypa(){
        ArrayList<String> list_qu=new ArrayList<>();
        ArrayList<RangeListBean.RangeListData> AreaList=new ArrayList<>();
        ArrayList<RangeListM.DataBean> Temp_list=new ArrayList<>();
        RangeListM.DataBean bean=new RangeListM.DataBean();
        bean.setCityName(Params.cityname);
        bean.setCityId(Params.cityid);
        bean.setAreaList(Params.quList);
        Temp_list.add(bean);
        for (int i=0;i<Temp_list.get(0).getAreaList().size();i++){
            list_qu.add(Temp_list.get(0).getAreaList().get(i).getAreaId());
        }
        // Temp_list holds exactly one bean, so AreaList gets one entry, the one read below.
        for (int i=0;i<Temp_list.size();i++){
            RangeListBean.RangeListData bean1=new RangeListBean.RangeListData();
            bean1.setCityId(Temp_list.get(0).getCityId());
            bean1.setDistrictIds(list_qu);
            AreaList.add(bean1);
        }

        StringBuffer sb=new StringBuffer("");
        for (int j=0;j<AreaList.get(0).getDistrictIds().size();j++){
            sb.append(AreaList.get(0).getDistrictIds().get(j));
            if(j<AreaList.get(0).getDistrictIds().size()-1){
                sb.append(",");
            }

        }
        Log.i("sb+++++++++",sb.toString());
        return sb.toString();

    }




    //高德地图
    public void setparameter(){
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //关闭WiFi主动扫描
        mLocationOption.setWifiActiveScan(false);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
         mLocationClient.startLocation();
    }

    /**
     * On a successful fix, stores the city, address and coordinates in Params, resolves the city's
     * code through getPcode, and rebinds the list with a fresh "当前位置" header. Failed fixes are
     * only logged, and a null location is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();
                    amapLocation.getCity();
                    amapLocation.getDistrict();
                    amapLocation.getStreet();
                    amapLocation.getStreetNum();
                    amapLocation.getCityCode();
                    amapLocation.getAdCode();
                    amapLocation.getAoiName();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    String date_string = df.format(date);//定位的当前时间
                    Params.position_city = amapLocation.getCity();
                    Params.position_address = amapLocation.getAddress();
                    Params.lag = amapLocation.getLatitude();
                    Params.lng = amapLocation.getLongitude();
                    // getPcode answers later; because gpscitybeans is the same object, its
                    // response replaces the area id set on the next line.
                    getPcode(Params.position_city);
                    gpscitybeans.setAreaId(ccode);
                    gpscitybeans.setCheck(1);
                    ArrayList<TotalCityBean>  gpsCitys = new ArrayList<>();
                    gpsCitys.add(gpscitybeans);
                    gpsHeader = new IndexHeaderEntity<>(Params.position_city,"当前位置",gpsCitys);
                    gpsHeader.setIndex("当前");
                    // Rebinding keeps the existing list and hotHeader and swaps in only the new
                    // GPS header.
                    mySview.bindDatas(list,gpsHeader,hotHeader);
                    mAdapter.notifyDataSetChanged();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError","location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * On API 23 and above, requests coarse location if it has not been granted, with request code
     * 0; the rationale branch also shows a toast before asking.
     */
    private void checkStoragePermission() {   //判断Android版本是否大于等于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int ACCESS_COARSE_LOCATION=  ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (ACCESS_COARSE_LOCATION!= PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(this, "没权限", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                }
            }
        }
    }

    /**
     * Handles request code 0 only to warn on denial; a grant needs no action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "请求权限被拒绝，请重新开启权限", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
    //================================================================================================================


    class CityAreaAdapter extends CommonAdapter<QuBean> {
        public CityAreaAdapter(Context context, int layoutId, List<QuBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(com.zhy.base.adapter.ViewHolder holder, final QuBean item) {
            holder.setText(R.id.tv_name, item.getName());
            ImageView iv_Icon=(ImageView)holder.getView(R.id.iv_icon);
            LinearLayout lay_City=(LinearLayout)holder.getView(R.id.lay_city);
            lay_City.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling "全选" sets every row from index 1 on to the new state; this relies
                    // on "全选" being at index 0. For example, with four districts unticked, one tap
                    // ticks all four.
                    if(item.getName().equals("全选")){
                        if(item.getCheck()==0) {
                            item.setCheck(1);
                            for(int i=1;i<list_City.size();i++){
                                list_City.get(i).setCheck(1);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            item.setCheck(0);
                            for(int i=1;i<list_City.size();i++){
                                list_City.get(i).setCheck(0);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        if(item.getCheck()==0){
                            item.setCheck(1);
                        }else{
                            item.setCheck(0);
                        }
                        // indexOf finds the tapped row's position in the shared list, so only that
                        // row is redrawn.
                        adapter.notifyItemChanged(list_City.indexOf(item));
                    }
                }
            });
            // The icon is set on every bind, so recycled views never keep an old state.
            if(item.getCheck()==1){
                iv_Icon.setImageResource(R.drawable.ok_lan);
            }else{
                iv_Icon.setImageResource(R.drawable.ok_gray);
            }
        }
    }

    /**
     * Indexed city adapter. Section titles use item_tv_title_city; rows show the city name in blue
     * when checked and in gray when not.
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
        protected void onBindViewHolder(IndexableAdapter.ViewHolder holder, CityListM.DataBean.TotalCity.TotalCityBean s) {
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            // The name is shown as stored in the bean.
            cityViewHolder.tvCity.setText(s.getName());
            if(s.getCheck()==1){
                cityViewHolder.tvCity.setTextColor(ApplyBusinessAreaChoiceActivity.this.getResources().getColor(R.color.Blue));
            }else{
                cityViewHolder.tvCity.setTextColor(ApplyBusinessAreaChoiceActivity.this.getResources().getColor(R.color.FirstGray));
            }
        }

        /**
         * Keeps the row's name view so binding does not have to look it up each time.
         */
        class CityViewHolder extends ViewHolder {
            TextView tvCity;

            public CityViewHolder(View view) {
                super(view);
                tvCity = (TextView) view.findViewById(R.id.tv_name);
            }
        }

    }
}
