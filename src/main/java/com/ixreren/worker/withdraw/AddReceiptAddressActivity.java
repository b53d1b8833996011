/*
 * Collects a return address (recipient name, phone, a province, city and district chosen from a
 * three-level picker, and a street address) and hands it back to the calling activity as a result.
 * The picker is an overlay panel whose single ListView shows areaList, and Tag records which level
 * is listed while three tabs show the chosen names. Each pick at one level fetches the next level
 * from the server through getAllProvince, getCityList or getQuList. Each response fills its cache
 * list and is then copied into areaList by resetAreaData. Only a district pick sets areaCode,
 * which saveData requires before returning the form.
 */
package com.ixreren.worker.withdraw;

import adapter.OrderAreaSelectAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ProvinceListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class AddReceiptAddressActivity extends BaseActivity {

    @BindView(R.id.et_sjr)
    EditText et_sjr;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.v_space)
    View v_space;
    @BindView(R.id.layout_area_select)
    LinearLayout layout_area_select;
    @BindView(R.id.lv_area)
    ListView lv_area;
    @BindView(R.id.tv_select_p)
    TextView tv_select_p;
    @BindView(R.id.tv_select_c)
    TextView tv_select_c;
    @BindView(R.id.tv_select_a)
    TextView tv_select_a;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.bt_save)
    Button bt_save;
    //放置地区
    private List<ProvinceListM.AreaBean> areaList = new ArrayList<>();
    /**
     * Caches of the last fetched province, city and district lists; areaList, which the adapter
     * shows, is filled by copying from one of them.
     */
    private List<ProvinceListM.AreaBean> pList = new ArrayList<>();
    private List<ProvinceListM.AreaBean> cList = new ArrayList<>();
    private List<ProvinceListM.AreaBean> aList = new ArrayList<>();

    private int Tag = 0;//0为选择省，1为选择市，2为选择区
    OrderAreaSelectAdapter orderAreaSelectAdapter;
    /**
     * Current picks at each level; choosing a higher level resets the lower ones to null.
     */
    private ProvinceListM.AreaBean newProvinceBean;
    private ProvinceListM.AreaBean newCityBean;
    private ProvinceListM.AreaBean newAreaBean;
    /**
     * Id of the chosen district, set only by a district pick and cleared whenever the picker
     * opens; while empty, saving is refused.
     */
    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receipt_address);
        ButterKnife.bind(this);
        initView();
        ChangLayTitle("退回地址");
    }

    /**
     * Hooks up all click handlers; the adapter is built over areaList, which is only ever mutated
     * in place, so the adapter keeps seeing the same list.
     */
    private void initView() {
        //初始化listview数据
        orderAreaSelectAdapter = new OrderAreaSelectAdapter(getActivity(), areaList);
        lv_area.setAdapter(orderAreaSelectAdapter);
        // Province tab: restarts at the province level, dropping all picks and relisting the
        // cached pList without a network call.
        tv_select_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tag = 0;
                tv_select_p.setVisibility(View.VISIBLE);
                //颜色改变
                tv_select_p.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                tv_select_c.setVisibility(View.GONE);
                tv_select_a.setVisibility(View.GONE);
                tv_select_p.setText("请选择");
                newProvinceBean = null;
                newCityBean = null;
                newAreaBean = null;
                areaList.clear();
                areaList.addAll(pList);
                orderAreaSelectAdapter.notifyDataSetChanged();

            }
        });
        // City tab: keeps the province, drops the city and district picks, hides the district tab
        // and relists the cached cList.
        tv_select_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tag = 1;
                tv_select_p.setVisibility(View.VISIBLE);
                tv_select_p.setBackgroundResource(R.color.white);
                tv_select_c.setVisibility(View.VISIBLE);
                tv_select_c.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                tv_select_a.setVisibility(View.GONE);
                tv_select_c.setText("请选择");//切换市列表
                newAreaBean = null;
                newCityBean = null;
                areaList.clear();
                areaList.addAll(cList);
                orderAreaSelectAdapter.notifyDataSetChanged();
            }
        });
        // District tab: refetches districts for the chosen city instead of using aList, so it
        // relies on newCityBean having been set by an earlier city pick.
        tv_select_a.setOnClickListener(new View.OnClickListener() {//切换区列表
            @Override
            public void onClick(View view) {
                Tag = 2;
                tv_select_p.setVisibility(View.VISIBLE);
                tv_select_c.setVisibility(View.VISIBLE);
                tv_select_a.setVisibility(View.VISIBLE);
                tv_select_a.setText("请选择");
                orderAreaSelectAdapter.notifyDataSetChanged();
                getQuList(newCityBean.getAreaId());
            }
        });
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择地区的listview的点击事件
                switch (Tag) {
                    // Province picked: clears the lower picks, opens the city tab and requests
                    // that province's cities; Tag moves to 1 at once, before the response arrives.
                    case 0://选择了省显示省名，加载市列表
                        newProvinceBean = areaList.get(position);
                        newCityBean = null;
                        newAreaBean = null;
                        tv_select_p.setText(newProvinceBean.getAreaName());
                        tv_select_p.setBackgroundResource(R.color.white);
                        tv_select_c.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                        tv_select_c.setVisibility(View.VISIBLE);
                        tv_select_c.setText("请选择");
                        Tag = 1;
                        getCityList(newProvinceBean.getAreaId());
                        break;
                    case 1://选择了市（显示市名，加载区列表）
                        // City picked: the same pattern one level down, requesting districts by
                        // the city's id.
                        Tag = 2;
                        newCityBean = areaList.get(position);
                        newAreaBean = null;
                        tv_select_c.setText(newCityBean.getAreaName());//显示市名
                        tv_select_c.setBackgroundResource(R.color.white);
                        tv_select_a.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
                        tv_select_a.setVisibility(View.VISIBLE);
                        tv_select_a.setText("请选择");//切换区列表
                        //根据市的id加载 区列表
                        getQuList(newCityBean.getAreaId());
                        break;
                    case 2://选择了区，显示区名
                        newAreaBean = areaList.get(position);
                        StringBuilder sb = new StringBuilder();
                        // Builds the display text with spaces between the names, e.g. picks
                        // Guangdong, Shenzhen and Nanshan give "Guangdong Shenzhen Nanshan"; it
                        // relies on both earlier picks still being set.
                        sb.append(newProvinceBean.getAreaName() + " ");
                        sb.append(newCityBean.getAreaName() + " ");
                        sb.append(newAreaBean.getAreaName());
                        tv_area.setText(sb);
                        // Only the district id is returned as areaCode; the province and city ids
                        // are not kept.
                        areaCode = newAreaBean.getAreaId();
                        hidenAreaLayout();//隐藏地址选择窗口
                        break;
                }
            }
        });

        // Tapping v_space closes the panel; because opening it cleared areaCode, closing before a
        // district pick leaves nothing that can be saved.
        v_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏地址选择窗口
                hidenAreaLayout();
            }
        });
        //选择地址
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示地址选择的窗口
                showAreaLayout();
            }
        });
        //保存
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
    }

    /**
     * 显示地址选择的窗口
     */
    private void showAreaLayout() {
        // Resets everything to the province level and clears the shown area and areaCode, so an
        // earlier choice is lost even if the panel is then closed without picking.
        Tag = 0;
        tv_area.setText("");
        areaCode = "";
        newProvinceBean = null;
        newCityBean = null;
        newAreaBean = null;
        tv_select_p.setVisibility(View.VISIBLE);
        tv_select_c.setVisibility(View.GONE);
        tv_select_a.setVisibility(View.GONE);
        tv_select_p.setBackgroundResource(R.drawable.bg_tv_select_area_yellow);
        tv_select_c.setBackgroundResource(R.color.white);
        tv_select_a.setBackgroundResource(R.color.white);
        tv_select_p.setText("请选择");
        layout_area_select.setVisibility(View.VISIBLE);
        // Provinces are fetched only once and later openings reuse pList, while city and district
        // lists are fetched again for each pick.
        if (pList == null || pList.size() == 0) {
            getAllProvince();
        } else {
            resetAreaData(pList);
        }
    }

    /**
     * 隐藏地址选择窗口
     */
    private void hidenAreaLayout() {
        // Only the district cache is cleared; pList and cList stay for reuse by the tabs.
        aList.clear();
        layout_area_select.setVisibility(View.GONE);
    }

    /**
     * 获取全部省
     */
    private void getAllProvince() {

        // POSTs to the province endpoint; the body is built from the parameters plus the phone
        // number stored under the "tel" preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getProvinceList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("nationwide_flag", "0");
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is sent again from scratch.
                getAllProvince();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Replaces the province cache with the response data; a missing or empty data list
                // leaves pList empty and the shown list blank.
                ProvinceListM model = (ProvinceListM) data;
                if (pList != null) {
                    pList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    pList.addAll(model.getData());
                }
                resetAreaData(pList);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 地区列表的数据改变
     *
     * @param list 地点集合
     */
    private void resetAreaData(List<ProvinceListM.AreaBean> list) {
        // Copies into areaList rather than assigning it, so the list object handed to the adapter
        // stays the same and a later clear of a cache does not empty the view.
        areaList.clear();
        areaList.addAll(list);
        int pos = 0;
        orderAreaSelectAdapter.notifyDataSetChanged();
        // Scrolls back to the first entry so each new level starts at the top.
        lv_area.smoothScrollToPosition(pos);
    }

    /**
     * 获取市列表
     *
     * @param areaId 地点id
     */
    private void getCityList(final String areaId) {
        Tag = 1;
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getCityList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // Same request pattern as getAllProvince, keyed by provinceCode with the picked province's
        // id.
        prams.put("provinceCode", areaId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {
            @Override
            public void doKeyError() {
                getCityList(areaId);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                if (cList != null && cList.size() > 0) {
                    cList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    cList.addAll(model.getData());
                }
                resetAreaData(cList);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 获取区列表
     *
     * @param areaId 地点id
     */
    private void getQuList(final String areaId) {
        Tag = 2;
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/district_list.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // Districts are requested by cityCode; the result lands in aList, which hidenAreaLayout
        // clears when the panel closes.
        prams.put("cityCode", areaId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {
            @Override
            public void doKeyError() {
                getQuList(areaId);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                if (aList != null && aList.size() > 0) {
                    aList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    aList.addAll(model.getData());
                }
                resetAreaData(aList);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Checks the fields in order and shows only the first problem as a toast; the activity
        // stays open until every check passes.
        String name = et_sjr.getText().toString();
        String phone = et_phone.getText().toString();
        String address = et_address.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.with(getActivity()).show("请填写收件人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.with(getActivity()).show("请填写收件人手机号");
        } else if (phone.length() < 11) {
            ToastUtils.with(getActivity()).show("请填写正确的手机号");
        } else if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.with(getActivity()).show("请选择省市区");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.with(getActivity()).show("请填写详细地址");
        } else {
            // Returns the four values as extras under name, phone, areaCode and address, marks the
            // result OK and closes the activity.
            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("areaCode", areaCode);
            intent.putExtra("address", address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
