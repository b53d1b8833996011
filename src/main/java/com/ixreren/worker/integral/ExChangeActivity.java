/*
 * Shows one points-mall goods item and submits an exchange order for it, with a shipping address
 * picked through a province, city and district popup. onCreate reads the goods id and calls
 * getData, which fills the name, picture, description and optional spec choices through setView.
 * Tapping the location row starts getAllCity. That opens showCityWindow, whose clicks chain into
 * getCityList and getQuList. The clicks also fill the shared province, city, qu and areaId fields.
 * doClick checks the form in a fixed order and then calls exChange, which posts the order and on
 * success moves to the exchange record screen.
 */
package com.ixreren.worker.integral;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.adapter.SizeAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ExChangeModel;
import demon.ProvinceListM;
import demon.ReceiptInfo;
import demon.ResultM;
import demon.SizeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;
import utils.ToolUtils;

/**
 * Activity for confirming a points exchange; it handles taps through doClick from BaseActivity
 * rather than a direct onClick.
 */
public class ExChangeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.layout_title)
    View layout_title;
    /**
     * Read from the launching intent's "goodsId" extra; it is sent unchanged in both the detail
     * and the exchange requests.
     */
    private String goodsId;
    /**
     * Last detail response; doClick refuses to submit while it or its data is null, and exChange
     * reads the required score from it.
     */
    private ExChangeModel model;
    @BindView(R.id.radio_group)
    RecyclerView radio_group;
    @BindView(R.id.layout_size)
    RelativeLayout layout_size;
    /**
     * Spec value the user picked; it stays null until a chip is tapped, and exChange sends it only
     * when non-empty.
     */
    private String size;
    /**
     * Copied from the detail response only when non-empty; exChange reads the score from model
     * directly, not from this field.
     */
    private String consumeScore;
    /**
     * Set only by a district click. Province and city clicks reset qu but leave this field as it
     * was, so the non-empty qu check in doClick is what forces a new district pick.
     */
    private String areaId;
    @BindView(R.id.tv_area)
    TextView tv_area;
    private String province, city;
    private String qu;
    /**
     * Backing lists for the three popup columns; ListAdapter holds references to the city and
     * district lists, so they are refilled in place and never replaced.
     */
    private List<ProvinceListM.AreaBean> provinceList = new ArrayList<>();
    private List<ProvinceListM.AreaBean> cityList = new ArrayList<>();
    private List<ProvinceListM.AreaBean> quList = new ArrayList<>();
    private ListAdapter provinceAdapter;
    private ListAdapter cityAdapter;
    private ListAdapter quAdapter;
    /**
     * Static, so it outlives this instance until onDestroy dismisses it and sets it to null.
     */
    public static PopupWindow mPopupWindow;
    private SizeAdapter adapter;
    /**
     * Spec chips shown by the SizeAdapter; setView rebuilds this list in place so the adapter
     * keeps the same reference.
     */
    private List<SizeModel> values = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_change);
        /**
         * 修改title
         */
        ChangLayTitle("兑换确认");
        // Read before binding; a missing extra leaves goodsId null, and that null is sent as the
        // request parameter.
        goodsId = getIntent().getStringExtra("goodsId");
        // Binding must happen before initView, which uses radio_group.
        ButterKnife.bind(this);
        // initView must run before getData, because setView calls notifyDataSetChanged on the
        // adapter created there.
        initView();
        getData();
    }

    private void initView() {
        // Single-select chip handling: size is updated on every tap, but flags are rewritten and
        // the list redrawn only when the tapped chip was not already selected. For example,
        // tapping chip 2 of 3 gives select flags false, false, true.
        adapter = new SizeAdapter(values, this, new SizeAdapter.SizeSelectListener() {
            @Override
            public void size(int position) {
                size = values.get(position).getSize();
                if (!values.get(position).isSelect()) {
                    for (int i = 0; i < values.size(); i++) {
                        if (i == position) {
                            values.get(i).setSelect(true);
                        } else {
                            values.get(i).setSelect(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Horizontal layout so the spec values show as one scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        radio_group.setLayoutManager(linearLayoutManager);
        radio_group.setAdapter(adapter);
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "integral/selectGoodById.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("goodsId", goodsId);
        new InterfaceHead();
        // The map is cast to HashMap because encodeParameterNoEncrip takes that type; it is built
        // together with the "tel" value stored in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ExChangeModel.class) {

            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                model = (ExChangeModel) data;
                // A response without data leaves the screen empty, and later exchange taps do
                // nothing.
                if (model.getData() != null) {
                    setView(model);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }

    private void setView(ExChangeModel model) {
        // Text fields fall back to an empty string so values from an earlier load are not left on
        // screen.
        if (!TextUtils.isEmpty(model.getData().getGoodsName())) {
            tv_name.setText(model.getData().getGoodsName());
        } else {
            tv_name.setText("");
        }
        ImgDataUtil.loadCricleImage(this, model.getData().getGoodsPic(), iv);
        if (!TextUtils.isEmpty(model.getData().getGoodsDesc())) {
            tv_remark.setText(model.getData().getGoodsDesc());
        } else {
            tv_remark.setText("");
        }
        // Keeps the previous consumeScore when the new value is empty.
        if (!TextUtils.isEmpty(model.getData().getNeedScore())) {
            consumeScore = model.getData().getNeedScore();
        }
        // The spec row shows only when the response has both a spec title and at least one value.
        // Otherwise both the label and the chip list are hidden.
        if (TextUtils.isEmpty(model.getData().getName()) || model.getData().getValues() == null
                || model.getData().getValues().size() <= 0) {
            tv_size.setVisibility(View.GONE);
            radio_group.setVisibility(View.GONE);
        } else {
            tv_size.setVisibility(View.VISIBLE);
            radio_group.setVisibility(View.VISIBLE);
            tv_size.setText(model.getData().getName());
            values.clear();
            // Empty spec strings are skipped. For example, values ["S", "", "M"] produce two
            // chips, S and M, both unselected.
            for (int i = 0; i < model.getData().getValues().size(); i++) {
                if (!TextUtils.isEmpty(model.getData().getValues().get(i))) {
                    SizeModel sizeModel = new SizeModel();
                    sizeModel.setSize(model.getData().getValues().get(i));
                    sizeModel.setSelect(false);
                    values.add(sizeModel);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showSize(final List<String> values) {
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            // Checks run in this order, and each failing check shows one toast and stops the
            // submit.
            case R.id.tv_exChange:
                if (model == null || model.getData() == null) {
                    break;
                }
                // A size is required only when the goods has spec values to pick from.
                if (!values.isEmpty() && TextUtils.isEmpty(size)) {
                    ToastUtils.with(ExChangeActivity.this).show("请选择尺码");
                    break;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.with(ExChangeActivity.this).show("请填写姓名");
                    break;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.with(ExChangeActivity.this).show("请填写联系方式");
                    break;
                }
                // Accepts a phone number only if it starts with "1" and its trimmed length is at
                // least 11. For example, "13800000000" passes, while "23800000000" and "1380000"
                // fail.
                if (!et_phone.getText().toString().startsWith("1")
                        || !(et_phone.getText().toString().trim().trim().length() >= 11)) {
                    ToastUtils.with(ExChangeActivity.this).show("请填写格式正确的联系方式");
                    break;
                }
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(qu)) {
                    ToastUtils.with(ExChangeActivity.this).show("请选择省市区");
                    break;
                }
                if (TextUtils.isEmpty(areaId)) {
                    ToastUtils.with(ExChangeActivity.this).show("请选择完整的省市区");
                }
                if (TextUtils.isEmpty(et_address.getText().toString())) {
                    ToastUtils.with(ExChangeActivity.this).show("请填写详细地址");
                    break;
                }
                exChange();
                break;
            // Clears all three columns so the popup starts empty before the fresh province list
            // arrives.
            case R.id.layout_location:
                provinceList.clear();
                cityList.clear();
                quList.clear();
                getAllCity();
                break;
        }
    }

    private void exChange() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "integral/exchangeGood.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("goodsId", goodsId);
        if (!TextUtils.isEmpty(size)) {
            // The chosen spec goes in as goodsExtra; goods without specs omit this key.
            prams.put("goodsExtra", size);
        }
        prams.put("consumeScore", model.getData().getNeedScore());
        prams.put("name", et_name.getText().toString());
        prams.put("tel", et_phone.getText().toString());
        prams.put("areaId", areaId);
        // Joins the area names and street text with no separators. For example, "A", "B", "C" and
        // "Rm 1" give "ABCRm 1".
        prams.put("addr", province + city + qu + et_address.getText().toString());
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {

            @Override
            public void doKeyError() {
                exChange();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtils.with(ExChangeActivity.this).show("兑换成功");
                Intent intent = new Intent(ExChangeActivity.this, ExChangeRecordActivity.class);
                startActivity(intent);
                ExChangeActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }

    @SuppressWarnings("unused")
    private String getJson() {
        ReceiptInfo receiptInfo = new ReceiptInfo();
        receiptInfo.name = et_name.getText().toString();
        receiptInfo.tel = et_phone.getText().toString();
        receiptInfo.areaId = areaId;
        receiptInfo.addr = province + city + qu + et_address.getText().toString();
        String str = ToolUtils.getJson(receiptInfo);
        String Strjson = str.substring(8, str.length() - 1);
        Logger.i("Strjson+++++++++", Strjson);
        return Strjson;
    }

    private void getAllCity() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getProvinceList.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // Fixed flag sent with the province request.
        prams.put("nationwide_flag", "0");
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {

            @Override
            public void doKeyError() {
                getAllCity();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                if (provinceList != null) {
                    provinceList.clear();
                }
                // Refills provinceList in the same order as the response. The province click
                // handler indexes into provinceList, while the adapter shows model.getData(), so
                // the two must match.
                if (model.getData() != null && model.getData().size() > 0) {
                    provinceList.addAll(model.getData());
                }
                showCityWindow(model);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, false);
    }

    @SuppressWarnings("deprecation")
    private void showCityWindow(final ProvinceListM model) {
        // Builds a new popup each time the province list arrives. The three columns share the
        // field lists, so later refills show up through notifyDataSetChanged.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dqd_order_city_select_layout, null);
        ListView lv_province = (ListView) v.findViewById(R.id.lv_province);
        ListView lv_city = (ListView) v.findViewById(R.id.lv_city);
        ListView lv_qu = (ListView) v.findViewById(R.id.lv_qu);
        View view5 = v.findViewById(R.id.view5);
        provinceAdapter = new ListAdapter(model.getData());
        lv_province.setAdapter(provinceAdapter);
        cityAdapter = new ListAdapter(cityList);
        lv_city.setAdapter(cityAdapter);
        quAdapter = new ListAdapter(quList);
        lv_qu.setAdapter(quAdapter);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mPopupWindow = new PopupWindow(v, -1, -2);
        mPopupWindow.setFocusable(true);
        // The popup gets a background drawable, which older platform versions need before outside
        // touches dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        // From Android N the popup is placed at an explicit y, which is the title bar's top in the
        // window plus its height. That puts it just under the title. Older versions anchor it
        // below the title with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            layout_title.getLocationInWindow(location);
            Logger.i("location+++", location[0] + "/" + location[1] + "/" + layout_title.getHeight());
            mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + layout_title.getHeight());

        } else {
            mPopupWindow.showAsDropDown(layout_title);
        }
        // view5 acts as a close area that dismisses the popup without changing the selection.
        view5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped province as selected. It empties the district column,
                // clears city and qu, and updates the label. Then it loads the cities for that
                // province, and cityList is replaced when they arrive.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (i == position) {
                        provinceList.get(i).setSelect(true);
                    } else {
                        provinceList.get(i).setSelect(false);
                    }
                }
                provinceAdapter.notifyDataSetChanged();
                quList.clear();
                quAdapter.notifyDataSetChanged();
                province = provinceList.get(position).getAreaName();
                city = "";
                qu = "";
                setAddress();
                getCityList(provinceList.get(position).getAreaId());
            }
        });
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped city, clears the district name, and loads that city's
                // districts.
                for (int i = 0; i < cityList.size(); i++) {
                    if (i == position) {
                        cityList.get(i).setSelect(true);
                    } else {
                        cityList.get(i).setSelect(false);
                    }
                }
                cityAdapter.notifyDataSetChanged();
                city = cityList.get(position).getAreaName();
                qu = "";
                setAddress();
                getQuList(cityList.get(position).getAreaId());
            }
        });
        lv_qu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < quList.size(); i++) {
                    if (i == position) {
                        quList.get(i).setSelect(true);
                    } else {
                        quList.get(i).setSelect(false);
                    }
                }
                quAdapter.notifyDataSetChanged();
                // The district click is the only step that sets areaId and completes the address,
                // so the popup closes here.
                areaId = quList.get(position).getAreaId();
                qu = quList.get(position).getAreaName();
                setAddress();
                mPopupWindow.dismiss();
            }
        });
    }

    private void setAddress() {
        // Shows whichever levels are set, with blanks for the rest. For example, after only a
        // province click the label reads "P--".
        tv_area.setText(province + "-" + city + "-" + qu);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the static popup and drops its reference so it does not outlast this activity.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();
    }

    private void getCityList(final String areaId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/getCityList.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("provinceCode", areaId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {

            @Override
            public void doKeyError() {
                getCityList(areaId);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                // Replaces the city column with the response; an empty response leaves the column
                // empty.
                if (cityList != null && cityList.size() > 0) {
                    cityList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    cityList.addAll(model.getData());
                    // With exactly one city, it is selected automatically and its districts load
                    // at once, so the user goes straight to the district column.
                    if (cityList.size() == 1) {
                        cityList.get(0).setSelect(true);
                        city = cityList.get(0).getAreaName();
                        qu = "";
                        setAddress();
                        getQuList(cityList.get(0).getAreaId());
                    }

                }
                cityAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }

        }, true, true);
    }

    private void getQuList(final String areaId) {
        // Shows a loading indicator before the request; onFinally closes it.
        ShowLoading(getActivity());
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "city/district_list.do",
                Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("cityCode", areaId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ProvinceListM.class) {

            @Override
            public void doKeyError() {
                getQuList(areaId);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ProvinceListM model = (ProvinceListM) data;
                if (quList != null && quList.size() > 0) {
                    quList.clear();
                }
                if (model.getData() != null && model.getData().size() > 0) {
                    // Districts fill the third column; an empty response leaves it blank.
                    quList.addAll(model.getData());
                }
                quAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                DismissLoading(getActivity());
                super.onFinally(obj);
            }

        }, true, true);
    }

    /**
     * Adapter for one popup column. It keeps the list reference it is given, so callers refresh it
     * by changing that list and calling notifyDataSetChanged.
     */
    public class ListAdapter extends BaseAdapter {
        private List<ProvinceListM.AreaBean> list;

        public ListAdapter(List<ProvinceListM.AreaBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row's ViewHolder from its tag, so the text view is looked up
            // only when a row is first inflated.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_wait_order_city_list, null, false);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_areaName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_name.setText(list.get(position).getAreaName());
            // The selected item is drawn in the highlight color and every other item in the normal
            // color. Both branches set a color, so a reused row never keeps an old highlight.
            if (list.get(position).isSelect()) {
                viewHolder.tv_name.setTextColor(0xFF37B8FC);
            } else {
                viewHolder.tv_name.setTextColor(0xFF463C4B);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_name;
        }
    }

}
