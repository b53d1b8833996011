/*
 * Loads the quotation for one order and renders it as nested rows of views. onCreate binds the
 * views and reads the order id from the launching intent, then getBaoJiaData posts it to the
 * server. Its listener keeps the parsed ResOrderQueteDetailInfo in model and passes it to setView,
 * which shows or hides each of the four sections and hands every non-empty list to a builder
 * method that inflates one row per entry. setRemarks drops empty remarks and setTotalQuotationVo
 * empties each cost-detail list while drawing, so model's lists are changed by rendering.
 */
package com.ixreren.worker;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.CostModel;
import demon.ResOrderQueteDetailInfo;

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

public class BaoJiaDetailsActivity extends BaseActivity {
    @BindView(R.id.ll_desc)
    LinearLayout ll_desc;
    @BindView(R.id.tv_desc_key)
    TextView tv_desc_key;
    @BindView(R.id.tv_total_price )
    TextView tv_total_price;
    @BindView(R.id.layout_TotalQuotationVO_price)
    LinearLayout layout_TotalQuotationVO_price;
    @BindView(R.id.layout_BaseDetailItemVo_price)
    LinearLayout layout_BaseDetailItemVo_price;
    @BindView(R.id.rl_total_price)
    RelativeLayout rl_total_price;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * Read from the launching intent's "orderId" extra; null when the extra is absent, and sent to
     * the server as-is.
     */
    private String orderId;
    /**
     * Last parsed response, written only by the request callback before it is rendered.
     */
    private ResOrderQueteDetailInfo  model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_jia_details);
        ChangLayTitle("报价详情");
        // Binding must follow setContentView so the annotated views exist, and must precede the
        // request because its callback writes to those views.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        getBaoJiaData();
    }

    private void getBaoJiaData() {
        // POST string request to waitOrder/getByQuoteInfo.do under the shared base URL.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "waitOrder/getByQuoteInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        InterfaceHead head = new InterfaceHead();
        // The JSON body is built from the single orderId parameter together with the "tel" value
        // stored in preferences.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // The listener is given ResOrderQueteDetailInfo as the target type, which the cast in
        // doWork relies on.
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResOrderQueteDetailInfo.class) {
            @Override
            public void doWork(Object response, boolean isOne) {
                model = (ResOrderQueteDetailInfo) response;
                setView(model);
            }

            @Override
            public void onFinally(JSONObject result) throws JSONException {
                super.onFinally(result);
            }

            @Override
            public void doKeyError() {
                // On a key error the whole request is rebuilt and sent again with the same orderId
                // through a new listener of the same kind.
                getBaoJiaData();
            }
        }, true, true);
    }



    private void setView(ResOrderQueteDetailInfo model) {
        // Without a data block only the no-data text is made visible; the other sections keep
        // whatever visibility they already had.
        if(model!=null&&model.getData()!=null){
            tv_noData.setVisibility(View.GONE);
            if (model.getData().getTotalQuotationVo()!=null&&model.getData().getTotalQuotationVo().size()>0) {
                layout_TotalQuotationVO_price.setVisibility(View.VISIBLE);
                setTotalQuotationVo(model.getData().getTotalQuotationVo());

            }else{
                layout_TotalQuotationVO_price.setVisibility(View.GONE);
            }
            if (model.getData().getBaseDetailItemVo()!=null&&model.getData().getBaseDetailItemVo().size()>0) {
                layout_BaseDetailItemVo_price.setVisibility(View.VISIBLE);
                setBaseDetailItemVo(model.getData().getBaseDetailItemVo());
            }else{
                layout_BaseDetailItemVo_price.setVisibility(View.GONE);
            }
            // For example an offer of "1200" shows as 合计:1200元; an empty offer hides the whole
            // total row.
            if (!TextUtils.isEmpty(model.getData().getBaiyingOffer())) {
                rl_total_price.setVisibility(View.VISIBLE);
                tv_total_price.setText("合计:"+model.getData().getBaiyingOffer()+"元");
            }else{
                rl_total_price.setVisibility(View.GONE);
            }

            // With no remarks only the heading is hidden; rows already in ll_desc are left
            // untouched.
            if (model.getData().getNewRemarks()!=null&&model.getData().getNewRemarks().size()>0) {
                tv_desc_key.setVisibility(View.VISIBLE);
                setRemarks(model.getData().getNewRemarks());
            }else{
                tv_desc_key.setVisibility(View.GONE);
            }
        }else{
            tv_noData.setVisibility(View.VISIBLE);
        }
    }

    private void setRemarks(List<String> newRemarks) {
        // Clears rows from an earlier call so remarks are not listed twice.
        if(ll_desc.getChildCount()>0)
        ll_desc.removeAllViews();
        for(int i=0;i<newRemarks.size();i++)
        {
            // Empty entries are removed from the caller's list and i is stepped back so the entry
            // that slides into slot i is not skipped; this keeps numbering consecutive, e.g. ["a",
            // "", "b"] shows 1、a and 2、b.
            if (TextUtils.isEmpty(newRemarks.get(i))) {
                newRemarks.remove(i);
                i--;
            }else {
                // Inflating with ll_desc as parent but not attaching gives the row that parent's
                // layout params before it is added explicitly.
                View v = LayoutInflater.from(this).inflate(R.layout.item_bao_jia_detail_tips, ll_desc, false);
                TextView tv_index = (TextView) v.findViewById(R.id.tv_index);
                TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                tv_index.setText((i + 1) + "、");
                tv_content.setText(newRemarks.get(i));
                ll_desc.addView(v);

            }

        }
    }

    /**
     * Adds one name/value row per base item, in list order, to the base-item container.
     */
    private void setBaseDetailItemVo(List<ResOrderQueteDetailInfo.DataBean.BaseDetailItemVo> baseDetailItemVo) {
        for(int i=0;i<baseDetailItemVo.size();i++)

        {
            // Inflated with no parent, so the row's root layout attributes are not applied from
            // the container.
            View v = LayoutInflater.from(this).inflate(R.layout.item_parent_price, null);
            TextView tv_parent_price_name = (TextView) v.findViewById(R.id.tv_parent_price_name);
            TextView tv_parent_price_value = (TextView) v.findViewById(R.id.tv_parent_price_value);
            // The loop ends at the first item with an empty name or, below, an empty value; for
            // [A, B without name, C] only A's row is added.
            if (!TextUtils.isEmpty(baseDetailItemVo.get(i).getName())) {
                tv_parent_price_name.setText(baseDetailItemVo.get(i).getName()  );
            } else {
                break;
            }
            if (!TextUtils.isEmpty(baseDetailItemVo.get(i).getValue())) {
                tv_parent_price_value.setText(baseDetailItemVo.get(i).getValue()+"元"  );
            } else {
                break;
            }
            // The container is not cleared here, so each call appends to the rows already present.
            layout_BaseDetailItemVo_price.addView(v);
        }

    }

    /**
     * Builds one group view per quotation type, fills its child cost rows, then attaches the group
     * to the total container.
     */
    private void setTotalQuotationVo(List<ResOrderQueteDetailInfo.DataBean.TotalQuotationVO> totalQuotationVo) {
        for (int i = 0; i < totalQuotationVo.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_baojia_price, layout_TotalQuotationVO_price, false);
            TextView tv_parent_price_name = (TextView) v.findViewById(R.id.tv_parent_price_name);
            TextView tv_parent_price_value = (TextView) v.findViewById(R.id.tv_parent_price_value);
            LinearLayout layout_child_price = (LinearLayout) v.findViewById(R.id.layout_child_price);
            // An empty type name or subtotal leaves the text from the item layout in place; a
            // subtotal of "300" shows as 小计:300元.
            if (!TextUtils.isEmpty(totalQuotationVo.get(i).getTypeCost())) {
                tv_parent_price_name.setText(totalQuotationVo.get(i).getTypeCost());
            }
            if (!TextUtils.isEmpty(totalQuotationVo.get(i).getSmallPlanMoney())) {
                tv_parent_price_value.setText("小计:" + totalQuotationVo.get(i).getSmallPlanMoney()+"元");
            }
            if (totalQuotationVo.get(i).getCostDetailVo()!=null&&totalQuotationVo.get(i).getCostDetailVo().size() > 0) {
                // Items are consumed from the head of the list; a changed item is followed by its old version
                for (int j = 0; j < totalQuotationVo.get(i).getCostDetailVo().size(); ) {
                    // Each pass draws whatever entry is currently at index 0, since j is always 0
                    // at this point.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_child_price, layout_child_price, false);
                    TextView tv_unitPrice = (TextView) view.findViewById(R.id.tv_unitPrice);
                    TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
                    TextView tv_child_name = (TextView) view.findViewById(R.id.tv_child_name);
                    TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
                    TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
                    LinearLayout ll_remarks = (LinearLayout) view.findViewById(R.id.ll_remarks);
                    TextView tv_remarks = (TextView) ll_remarks.findViewById(R.id.tv_remarks);
                    // Flag "3" marks an entry to be drawn struck through; the loop itself sets it
                    // on the old version it pushes to the head below.
                    if ("3".equals(totalQuotationVo.get(i).getCostDetailVo().get(j).getUpdateFlag())) {
                        // setFlags replaces the paint's entire flag set, so anti-aliasing is
                        // switched back on after each call.
                        tv_unitPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_unitPrice.getPaint().setAntiAlias(true);
                        tv_count.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_count.getPaint().setAntiAlias(true);
                        tv_child_name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_child_name.getPaint().setAntiAlias(true);
                        tv_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_money.getPaint().setAntiAlias(true);
                        tv_detail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_detail.getPaint().setAntiAlias(true);
                        tv_remarks.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_remarks.getPaint().setAntiAlias(true);
                    }
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getName())) {
                            tv_child_name.setText(totalQuotationVo.get(i).getCostDetailVo().get(j).getName());
                    }
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getUnitPrice())) {
                            tv_unitPrice.setText(totalQuotationVo.get(i).getCostDetailVo().get(j).getUnitPrice());
                    }
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getCount())) {
                            tv_count.setText(totalQuotationVo.get(i).getCostDetailVo().get(j).getCount());
                    }
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getMoeny())) {
                            tv_money.setText(totalQuotationVo.get(i).getCostDetailVo().get(j).getMoeny()+"元");
                    }
                    // Brand, model and size are joined with a trailing "; " each; brand X and size
                    // 2m give 品牌:X; 尺寸:2m; and with all three empty the detail line is hidden.
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getMaterialBrand())) {
                        sb.append("品牌:" + totalQuotationVo.get(i).getCostDetailVo().get(j).getMaterialBrand() + "; ");
                    }
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getModel())) {
                        sb.append("型号:" + totalQuotationVo.get(i).getCostDetailVo().get(j).getModel()  +"; ");
                    }
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getSize())) {
                        sb.append("尺寸:" + totalQuotationVo.get(i).getCostDetailVo().get(j).getSize() + "; ");
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        tv_detail.setVisibility(View.VISIBLE);
                        // The row background is set to white in both branches.
                        view.setBackgroundColor(Color.WHITE);
                        tv_detail.setText(sb.toString() );
                    } else {
                        view.setBackgroundColor(Color.WHITE);
                        tv_detail.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(totalQuotationVo.get(i).getCostDetailVo().get(j).getRemarks())) {
                        ll_remarks.setVisibility(View.VISIBLE);
                        tv_remarks.setText(totalQuotationVo.get(i).getCostDetailVo().get(j).getRemarks());
                    } else {
                        ll_remarks.setVisibility(View.GONE);
                    }
                    // The row is attached before the color change below, which still applies
                    // because it edits the same TextView objects.
                    layout_child_price.addView(view);

                    // A changed entry is drawn in the highlight color, then its old version,
                    // flagged "3", replaces it at the head; for [A with old A0, B] the rows come
                    // out as A, A0 struck through, then B.
                    if (totalQuotationVo.get(i).getCostDetailVo().get(j).getOldCostDetail() != null) {
                        tv_unitPrice.setTextColor(0xffe5561a);
                        tv_count.setTextColor(0xffe5561a);
                        tv_money.setTextColor(0xffe5561a);
                        tv_child_name.setTextColor(0xffe5561a);
                        CostModel costModel = totalQuotationVo.get(i).getCostDetailVo().get(j).getOldCostDetail();
                        costModel.setUpdateFlag("3");
                        totalQuotationVo.get(i).getCostDetailVo().remove(0);
                        totalQuotationVo.get(i).getCostDetailVo().add(0, costModel);
                    } else {
                        totalQuotationVo.get(i).getCostDetailVo().remove(0);
                    }
                    // The decrement and increment cancel, so j stays 0 and the loop runs until
                    // every entry has been removed from the list.
                    j--;

                     j++;

                }

            }
            // The group is added after its child rows are filled, so it appears complete.
            layout_TotalQuotationVO_price.addView(v);

        }

    }

}
