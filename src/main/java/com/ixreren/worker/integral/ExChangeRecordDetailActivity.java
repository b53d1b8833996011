/*
 * Loads and shows the details of one exchange record. onCreate binds the views and requests the
 * detail endpoint with the id from the intent extra "goodsId". The callback stores the response in
 * model and either closes the screen when it has no data or calls setView. setView fills in the
 * goods name, description, image, size options, shipping address and courier info from
 * model.getData(). setSize adds one chip per non-empty size value and highlights the chip equal to
 * goodsExtra.
 */
package com.ixreren.worker.integral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.R;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ExChangeRecordDetailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ImgDataUtil;
import utils.PreferencesUtils;
import utils.RequesterUtil;

/***
 * 详情
 */

public class ExChangeRecordDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.layout_size)
    RelativeLayout layout_size;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.li_size)
    LinearLayout li_size;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.tv_person_phone)
    TextView tv_person_phone;
    @BindView(R.id.tv_person_address)
    TextView tv_person_address;
    @BindView(R.id.tv_post_number)
    TextView tv_post_number;
    @BindView(R.id.tv_post_content)
    TextView tv_post_content;
    /**
     * Set by the response callback. setView, setAddress and setSize all read model.getData() and
     * rely on doWork having checked that it is non-null.
     */
    private ExChangeRecordDetailModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_change_record_detail);
        ChangLayTitle("兑换记录");
        ButterKnife.bind(this);
        initView();
        // The detail is fetched once in onCreate, unlike the list screens, which reload on every
        // resume.
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "integral/exchangeDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        // The record id comes from the "goodsId" extra; if that extra is absent, null is put as
        // the value.
        prams.put("id", getIntent().getStringExtra("goodsId"));
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<ExChangeRecordDetailModel>(getActivity(), true, ExChangeRecordDetailModel.class) {
            @Override
            public void doKeyError() {
                // Each key error sends one more identical request.
                getData();
            }

            @Override
            public void doWork(ExChangeRecordDetailModel t, boolean canceled) {
                model = t;
                // A response without data closes the activity instead of showing empty fields.
                if (model.getData() == null) {
                    finish();
                } else {
                    setView();
                }

            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);
    }

    private void setView() {
        // A null or empty goods name is shown as blank text rather than passed to setText.
        if (!TextUtils.isEmpty(model.getData().getGoodsName())) {
            tv_name.setText(model.getData().getGoodsName());
        } else {
            tv_name.setText("");
        }
        if (!TextUtils.isEmpty(model.getData().getGoodsDesc())) {
            tv_remark.setText(model.getData().getGoodsDesc());
        } else {
            tv_remark.setText("");
        }
        ImgDataUtil.loadCricleImage(this, model.getData().getGoodsPic(), iv);
        // The size section appears only when the spec name, the chosen value (goodsExtra) and a
        // non-empty value list are all present; otherwise both the label and the chip row are
        // hidden.
        if (!TextUtils.isEmpty(model.getData().getName()) && !TextUtils.isEmpty(model.getData().getGoodsExtra())
                && model.getData().getValues() != null && model.getData().getValues().size() > 0) {
            tv_size.setVisibility(View.VISIBLE);
            tv_size.setText(model.getData().getName());
            li_size.setVisibility(View.VISIBLE);
            // Removes chips from any earlier call so that values are not added twice.
            li_size.removeAllViews();
            setSize(model.getData().getGoodsExtra(), model.getData().getValues());
        } else {
            tv_size.setVisibility(View.GONE);
            li_size.setVisibility(View.GONE);
        }
        // Without an address object, the address text views are left as they are.
        if (model.getData().getAddressVo() != null) {
            setAddress(model.getData().getAddressVo());
        }
        // A missing courier number still shows the label, followed by a fixed placeholder.
        if (!TextUtils.isEmpty(model.getData().getCourierNumber())) {
            tv_post_number.setText("快递单号:" + model.getData().getCourierNumber());
        } else {
            tv_post_number.setText("快递单号:暂无");
        }
        if (!TextUtils.isEmpty(model.getData().getCourierCompany())) {
            tv_post_content.setText("快递公司:" + model.getData().getCourierCompany());
        } else {
            tv_post_content.setText("快递公司:暂无");
        }

    }

    /**
     * Every field keeps its label prefix. An empty name or phone shows the label alone, while an
     * empty address shows the label with a placeholder.
     */
    private void setAddress(ExChangeRecordDetailModel.DataBean.AddressVo addressVo) {
        if (!TextUtils.isEmpty(addressVo.getName())) {
            tv_person_name.setText("姓名:" + addressVo.getName());
        } else {
            tv_person_name.setText("姓名:");
        }
        if (!TextUtils.isEmpty(addressVo.getTel())) {
            tv_person_phone.setText("联系电话:" + addressVo.getTel());
        } else {
            tv_person_phone.setText("联系电话:");
        }
        if (!TextUtils.isEmpty(addressVo.getAddr())) {
            tv_person_address.setText("收货地址:" + addressVo.getAddr());
        } else {
            tv_person_address.setText("收货地址:暂无");
        }
    }

    /**
     * Adds one chip per non-empty value, in list order, and marks the chip equal to goodsExtra as
     * selected. For example, values ["S", "", "M"] with goodsExtra "M" gives two chips, S
     * unselected and M selected. The caller guarantees goodsExtra is non-empty.
     */
    private void setSize(String goodsExtra, List<String> values) {
        for (int i = 0; i < values.size(); i++) {
            if (!TextUtils.isEmpty(values.get(i))) {
                // Inflating with attachToRoot false and then calling addView gives the item
                // li_size's layout params without attaching it twice.
                View v = LayoutInflater.from(this).inflate(R.layout.item_size_list, li_size, false);
                TextView tv = (TextView) v.findViewById(R.id.tv_size_value);
                tv.setText(values.get(i));
                if (goodsExtra.equals(values.get(i))) {
                    tv.setBackgroundResource(R.drawable.bg_size_item_selected);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_size_item_unselect);
                }
                li_size.addView(v);
            }
        }
    }

    private void initView() {
    }
}
