/*
 * Shows one dispute's detail screen. The dispute id and type come from the Intent, and the details
 * are fetched from workerSpace/disputeDetail.do each time the activity resumes. setView fills the
 * order card, dispute type, description, evidence pictures and progress timeline from the
 * response, hiding each section that has no data. The bottom bar offers two actions: opening
 * DisputeBuChongActivity with the dispute type and id, or confirming a dialog that posts
 * workerSpace/disputeClose.do. After a successful close, the screen broadcasts
 * Const.refreshDisputeList over EventBus and finishes. The notice banner text is read from the
 * static DisputeTypeActivity.tip.
 */
package com.ixreren.worker.dispute;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.ResultM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.MyGridView;

/**
 * 纠纷申请详情
 */
public class ApplyDisputeDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_notice)
    LinearLayout layout_notice;
    @BindView(R.id.icon_close)
    ImageView icon_close;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.layout_order)
    RelativeLayout layout_order;
    @BindView(R.id.tv_dispute_title)
    TextView tv_dispute_title;//纠纷标题
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;//订单号
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;//施工日期
    @BindView(R.id.tv_order_address)
    TextView tv_order_address;
    @BindView(R.id.gv_pic)
    MyGridView gv_pic;//图片
    @BindView(R.id.ll_get_red_bag)
    RelativeLayout ll_get_red_bag;//纠纷类型
    @BindView(R.id.tv_name)
    TextView tv_name;//纠纷类型标题
    @BindView(R.id.tv_dispute_status)
    TextView tv_dispute_status;//纠纷状态
    @BindView(R.id.tv_dispute_content_title)
    TextView tv_dispute_content_title;//纠纷描述标题
    @BindView(R.id.tv_add_dispute_content)
    TextView tv_dispute_content;//纠纷描述内容
    @BindView(R.id.tv_add_dispute_pic_title)
    TextView tv_add_dispute_pic_title;//传图举证标题
    @BindView(R.id.tv_add_dispute_pic_notice)
    TextView tv_add_dispute_pic_notice;//传图举证提示
    @BindView(R.id.gv_add_pic)
    MyGridView gv_add_pic;//dispute图片列表
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;//底部

    @BindView(R.id.v_dispute_detail_content)
    View v_dispute_detail_content;
    @BindView(R.id.v_dispute__add_pic)
    View v_dispute__add_pic;
    @BindView(R.id.layout_dispute_content)
    LinearLayout layout_dispute_content;
    @BindView(R.id.layout_pic)
    LinearLayout layout_pic;

    @BindView(R.id.tv_buchong)
    TextView tv_buchong;//补充
    @BindView(R.id.tv_close)
    TextView tv_close;//关闭纠纷
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_progress_layout)
    LinearLayout ll_progress_layout;
    @BindView(R.id.tv_dispute_progress_title)
    TextView tv_dispute_progress_title;

    /**
     * Dispute id read from the "id" extra and sent as disputeId in both the detail request and the
     * close request.
     */
    private String id;
    /**
     * Type from the "type" extra. It is sent with the detail request, and the value "99" hides the
     * order card before any data arrives.
     */
    private String type;
    private String typeName;
    /**
     * Set from getDisputeType in each detail response and passed to the tv_buchong screen. Until
     * the first response arrives it is null, so a tap made before then passes null.
     */
    private String typeChild;//纠纷类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind has to follow setContentView, because it looks up views in the layout
        // that was just set.
        setContentView(R.layout.activity_apply_dispute_detail);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        typeName = getIntent().getStringExtra("typeName");
        ChangLayTitle("纠纷申请");
        // The extras are read before initView, because initView branches on type. The first
        // request, in onResume, needs id.
        id = getIntent().getStringExtra("id");
        initView();
    }

    /**
     * Sets the state shown before data arrives. setView later overrides the visibility of
     * layout_order based on whether the response carries order info, so the "99" check only
     * decides what shows while loading.
     */
    private void initView() {
        // The banner stays visible only when a non-empty tip text exists; otherwise it is removed
        // from the layout entirely.
        if (!TextUtils.isEmpty(DisputeTypeActivity.tip)) {
            tv_notice.setText(DisputeTypeActivity.tip);
        } else {
            layout_notice.setVisibility(View.GONE);
        }
        icon_close.setOnClickListener(this);
        tv_buchong.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        if ("99".equals(type)) {
            layout_order.setVisibility(View.GONE);
        } else {
            layout_order.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDisputeData();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then this switch acts on the three ids that
        // initView registered.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_buchong:
                Intent intent = new Intent(this, DisputeBuChongActivity.class);
                intent.putExtra("typeChild", typeChild);
                intent.putExtra("disputeId", id);
                startActivity(intent);
                break;
            case R.id.tv_close:
                showCloseDialog();
                break;
            // Hiding the banner lasts only for this activity instance; a recreated screen runs
            // initView again and shows the banner if a tip exists.
            case R.id.icon_close://隐藏提示
                layout_notice.setVisibility(View.GONE);
                break;
        }
    }

    private void showCloseDialog() {
        // Reuses the layout_update_dialog layout and replaces all four of its texts, so this
        // dialog shares none of that layout's wording.
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        final View view_dialog = LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null);
        // Gives the dialog a white background with 5dp rounded corners; dp2px converts the radius
        // for the screen density.
        view_dialog.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5)));
        //自定义布局设置
        builer.setView(view_dialog);
        TextView tv_Certain = view_dialog.findViewById(R.id.tv_cer);
        TextView tv_Title = view_dialog.findViewById(R.id.tv_dialog);
        TextView tv_Cancel = view_dialog.findViewById(R.id.tv_cancel);
        TextView tv_content = view_dialog.findViewById(R.id.tv_tishi);
        tv_Title.setText("提示");
        tv_content.setText("请确认关闭纠纷吗？关闭后本单纠纷即处理完毕。");
        tv_Cancel.setText("取消");
        tv_Certain.setText("关闭纠纷");
        final AlertDialog dialog = builer.create();
        dialog.show();
        // Confirming starts the close request and dismisses the dialog right away, without waiting
        // for the server. The finish and refresh happen later, in the request callback.
        tv_Certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDispute();
                dialog.dismiss();
            }
        });
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends only disputeId, encoded into a JSON body by encodeParameterNoEncrip along with the
     * "tel" value stored in preferences. The response is parsed as ResultM, but its content is not
     * read.
     */
    private void closeDispute() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeClose.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("disputeId", id);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(ApplyDisputeDetailActivity.this, 0, mRequest, new CustomHttpListener(ApplyDisputeDetailActivity.this, true, ResultM.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                // Tells any list screen subscribed to this event to reload, then closes this
                // screen, so the closed dispute is not left showing a stale status.
                EventBus.getDefault().post(new MessageEvent(Const.refreshDisputeList));
                ApplyDisputeDetailActivity.this.finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }

    /**
     * Builds its body the same way as closeDispute and also adds type. The response is parsed into
     * ApplyDisputeModel and passed to setView.
     */
    private void getDisputeData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("disputeId", id);
        prams.put("type", type);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(ApplyDisputeDetailActivity.this, 0, mRequest, new CustomHttpListener(ApplyDisputeDetailActivity.this, true, ApplyDisputeModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object data, boolean isOne) {
                ApplyDisputeModel model = (ApplyDisputeModel) data;
                // A null model leaves the screen unchanged, keeping whatever the previous load
                // displayed.
                if (model != null) {
                    setView(model);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * Sets every section both ways, to visible with data or gone without it. A reload that returns
     * less data therefore hides what an earlier load had shown, instead of leaving stale content.
     */
    private void setView(ApplyDisputeModel model) {
        typeChild = model.getData().getDisputeType();
        // Status "2" hides the bottom bar, which holds the supplement and close actions. Any other
        // value, including null, shows it.
        if ("2".equals(model.getData().getStatus())) {
            layout_bottom.setVisibility(View.GONE);
        } else {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        // The order card follows the response, not type. When order info is present, the card is
        // shown even if type was "99".
        if (model.getData().getResOrderListInfo() != null) {
            layout_order.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getType())) {
                tv_dispute_title.setText(model.getData().getResOrderListInfo().getType());
            } else {
                // Empty values are written as "" so text from an earlier load does not remain. For
                // example, an empty order id gives a blank line rather than "订单号:" with nothing
                // after it.
                tv_dispute_title.setText("");
            }
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getOrderId())) {
                tv_order_id.setText("订单号:" + model.getData().getResOrderListInfo().getOrderId());
            } else {
                tv_order_id.setText("");
            }
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getWorkStartTime())) {
                tv_order_date.setText("施工日期:" + model.getData().getResOrderListInfo().getWorkStartTime());
            } else {
                tv_order_date.setText("");
            }
            if (!TextUtils.isEmpty(model.getData().getResOrderListInfo().getWorkAddress())) {
                tv_order_address.setVisibility(View.VISIBLE);
                tv_order_address.setText(model.getData().getResOrderListInfo().getWorkAddress());
            } else {
                tv_order_address.setVisibility(View.GONE);
            }
            // The order picture grid appears only for a non-null, non-empty list. A new adapter is
            // made on each load, so the grid always reflects the latest response.
            if (model.getData().getResOrderListInfo().getPicList() != null && model.getData().getResOrderListInfo().getPicList().size() > 0) {
                gv_pic.setVisibility(View.VISIBLE);
                PicAdapter adapter = new PicAdapter(this, model.getData().getResOrderListInfo().getPicList());
                gv_pic.setAdapter(adapter);
            } else {
                gv_pic.setVisibility(View.GONE);
            }
        }else{
            layout_order.setVisibility(View.GONE);
        }
        //纠纷类型
        if(!TextUtils.isEmpty(model.getData().getDisputeTypeName())){
            ll_get_red_bag.setVisibility(View.VISIBLE);
            tv_name.setText("纠纷类型:" + model.getData().getDisputeTypeName());
            // iv_right is hidden in both branches, so the type row never shows its arrow on this
            // screen.
            iv_right.setVisibility(View.GONE);
        }else{
            ll_get_red_bag.setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
        }

        // The divider view and the content block are toggled together, so no divider is left above
        // a missing section.
        if (!TextUtils.isEmpty(model.getData().getContent())) {
            v_dispute_detail_content.setVisibility(View.VISIBLE);
            layout_dispute_content.setVisibility(View.VISIBLE);
            tv_dispute_content_title.setText("纠纷描述");
            tv_dispute_content.setText(model.getData().getContent());
        } else {
            v_dispute_detail_content.setVisibility(View.GONE);
            layout_dispute_content.setVisibility(View.GONE);
        }

        if (model.getData().getPicList() != null && model.getData().getPicList().size() > 0) {
            v_dispute__add_pic.setVisibility(View.VISIBLE);
            layout_pic.setVisibility(View.VISIBLE);
            tv_add_dispute_pic_title.setText("传图举证");
            // Inside the evidence section, the hint line is optional: an empty picTip hides just
            // that line and keeps the grid.
            if(!TextUtils.isEmpty(model.getData().getPicTip())){
                tv_add_dispute_pic_notice.setVisibility(View.VISIBLE);
                tv_add_dispute_pic_notice.setText(model.getData().getPicTip());
            }else{
                tv_add_dispute_pic_notice.setVisibility(View.GONE);
            }
            gv_add_pic.setVisibility(View.VISIBLE);
            PicAdapter adapter = new PicAdapter(this, model.getData().getPicList());
            gv_add_pic.setAdapter(adapter);
        } else {
            v_dispute__add_pic.setVisibility(View.GONE);
            layout_pic.setVisibility(View.GONE);
        }
        // The whole timeline block is hidden when there are no records, and setProgressData is not
        // called in that case.
        if (model.getData().getDisputeRecord() != null && model.getData().getDisputeRecord().size() > 0) {
            ll_progress_layout.setVisibility(View.VISIBLE);
            tv_dispute_progress_title.setText("纠纷处理进度");
            setProgressData(model.getData().getDisputeRecord());
        } else {
            ll_progress_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one inflated row per record, in list order, inside ll_progress. Each row's index
     * decides its colors and its connecting line. For example, three records give row 0 yellow
     * with a line, row 1 grey with a line, and row 2 grey with no line below it.
     */
    private void setProgressData(List<ApplyDisputeModel.DataBean.DisputeRecord> disputeRecord) {
        // Old rows are removed first, because each resume reloads the data; without this the
        // timeline would repeat once per resume.
        if(ll_progress.getChildCount()>0){
            ll_progress.removeAllViews();
        }
        for (int i = 0; i < disputeRecord.size(); i++) {
            // Inflating with the parent but attachToRoot false applies ll_progress's layout params
            // to the row, and the row is attached only at the end by addView.
            View v = LayoutInflater.from(this).inflate(R.layout.layout_dispute_progress_item, ll_progress, false);
            TextView tv_top_point = v.findViewById(R.id.tv_top_point);
            View line = v.findViewById(R.id.line);
            LinearLayout layout_content = v.findViewById(R.id.layout_content);
            TextView tv_progress_title = v.findViewById(R.id.tv_progress_title);
            TextView tv_progress_date = v.findViewById(R.id.tv_progress_date);
            TextView tv_pic_title = v.findViewById(R.id.tv_pic_title);
            TextView tv_content_title = v.findViewById(R.id.tv_content_title);
            TextView tv_content = v.findViewById(R.id.tv_content);
            // This local gv_pic shadows the activity field of the same name, so within the loop it
            // refers to the row's own picture grid, not the order grid.
            MyGridView gv_pic = v.findViewById(R.id.gv_pic);
            if (i == 0) {
                tv_top_point.setBackgroundResource(R.drawable.bg_dispute_progress_point_yellow);
                layout_content.setBackgroundResource(R.drawable.bg_dispute_progress_content_yellow);
            } else {
                tv_top_point.setBackgroundResource(R.drawable.bg_dispute_progress_point_grey);
                layout_content.setBackgroundResource(R.drawable.bg_dispute_progress_content_grey);
            }
            if (i == disputeRecord.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // Name and time are written only when non-empty. Each row is freshly inflated, so an
            // empty value leaves the item layout's default text in place.
            if (!TextUtils.isEmpty(disputeRecord.get(i).getName())) {
                tv_progress_title.setText(disputeRecord.get(i).getName());
            }
            if (!TextUtils.isEmpty(disputeRecord.get(i).getTimes())) {
                tv_progress_date.setText(disputeRecord.get(i).getTimes());
            }
            // tv_content_title is hidden in both branches; only the content text itself depends on
            // the record.
            if (!TextUtils.isEmpty(disputeRecord.get(i).getContent())) {
                tv_content_title.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(disputeRecord.get(i).getContent());
            } else {
                tv_content_title.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
            }
            // The record's pictures use ProgressPicAdapter, unlike the top two grids, which use
            // PicAdapter. tv_pic_title stays hidden whether or not the record has pictures.
            if (disputeRecord.get(i).getPicList() != null && disputeRecord.get(i).getPicList().size() > 0) {
                tv_pic_title.setVisibility(View.GONE);
                gv_pic.setVisibility(View.VISIBLE);
                ProgressPicAdapter adapter = new ProgressPicAdapter(this, disputeRecord.get(i).getPicList());
                gv_pic.setAdapter(adapter);
            } else {
                tv_pic_title.setVisibility(View.GONE);
                gv_pic.setVisibility(View.GONE);
            }

            ll_progress.addView(v);
        }
    }
}
