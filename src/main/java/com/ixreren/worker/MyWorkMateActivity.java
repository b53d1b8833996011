/*
 * Lists the workmates of one order, named by the "orderId" intent extra, and lets the user phone a
 * listed worker after confirming in a popup. onCreate binds the views, sets the title and back
 * button, builds the RecyclerView and its adapter over Temp_list, and then requests the data. The
 * network callback refills Temp_list in place and notifies the adapter, so the activity and the
 * adapter share one list object. Once the request finishes, either an empty-list message or the
 * list is shown. A second request type fetches a number for a caller and callee pair and opens the
 * dialer with it.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.OrderTelxBean;
import demon.WorkMateM;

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
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.HexagonImageView;
import views.SpacesItemDecoration;

public class MyWorkMateActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.rv_work_mates)
    RecyclerView rv_work_mates;
    /**
     * Anchors the position of the call-confirmation popup.
     */
    @BindView(R.id.view_phone)
    View viewPhone;
    @BindView(R.id.tv_phonelist_null)
    TextView tvPhonelistNull;
    private ListAdapter mAdapter;
    /**
     * The adapter is built over this exact instance, so it must be changed in place with clear and
     * addAll and never reassigned; otherwise notifyDataSetChanged would not show the new data.
     */
    private List<WorkMateM.WorkMateBean> Temp_list = new ArrayList<>();
    private String tags = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work_mate);
        // Must come before initView, which reads rv_work_mates; before binding that field is still
        // null.
        ButterKnife.bind(this);
        ChangLayTitle("我的工友");
        LayBack();

        // initView runs before getData so mAdapter exists by the time the response callback calls
        // notifyDataSetChanged.
        initView();
        getData();
    }

    private void getData() {

        // POSTs to myWorkMate.do under RequesterUtil.httpUrl; the JSON body is built from the
        // params together with the stored "tel" preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl
                + "workerOrder/myWorkMate.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        // getStringExtra returns null when the extra is absent, and that null is what goes into
        // the map.
        prams.put("orderId", getIntent().getStringExtra("orderId"));
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(this,"tel")));

        CallServer.getRequestInstance().add(MyWorkMateActivity.this, 0, mRequest,
                new CustomHttpListener<WorkMateM>(MyWorkMateActivity.this, true, WorkMateM.class) {
                    @Override
                    public void doKeyError() {
                        // Re-issues the whole request by calling getData again.
                        getData();
                    }

                    @Override
                    public void doWork(WorkMateM model, boolean isOne) {

                        int i;
                        // Replaces the old contents; the loop then removes any entry whose
                        // workerTel equals the stored "tel". For example, if entries 0, 1 and 2
                        // arrive and entry 1 matches, the list becomes [0, 2], and the loop stops
                        // once i reaches the new size of 2.
                        if (Temp_list.size() > 0) {
                            Temp_list.clear();
                        }
                        for (i = 0; i < model.getData().size(); i++) {
                            if (PreferencesUtils.getString(getActivity(), "tel").equals(model.getData().get(i).getWorkerTel())) {
                                tags = "1";
                                model.getData().remove(i);
                            } else {
                                tags = "0";
                            }
                        }

                        Temp_list.addAll(model.getData());

                        // Called only after addAll, so the adapter redraws against the filled,
                        // shared list.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinally(JSONObject obj) throws JSONException {
                        super.onFinally(obj);
                        // Chooses between the empty text and the list from Temp_list's size, then
                        // dismisses the loading indicator.
                        if (Temp_list.size() == 0) {
                            tvPhonelistNull.setVisibility(View.VISIBLE);
                            rv_work_mates.setVisibility(View.GONE);
                        } else {
                            tvPhonelistNull.setVisibility(View.GONE);
                            rv_work_mates.setVisibility(View.VISIBLE);
                        }
                        DismissLoading(MyWorkMateActivity.this);
                    }
                }, true, true);

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyWorkMateActivity.this);

        rv_work_mates.setLayoutManager(linearLayoutManager);
        // Adds spacing between the list rows.
        rv_work_mates.addItemDecoration(new SpacesItemDecoration(32));

        // Temp_list is passed by reference, so later in-place changes show up in the adapter.
        mAdapter = new ListAdapter(MyWorkMateActivity.this, rv_work_mates, Temp_list,
                R.layout.item_my_workmates_list);
        rv_work_mates.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opens the call popup only when the list is non-empty and the chosen entry has a
                // phone number; otherwise it shows a toast.
                if (Temp_list != null && Temp_list.size() > 0 && Temp_list.get(position + 1).getWorkerTel() != null) {
                    ShowPhone(Temp_list,Temp_list.get(position + 1).getWorkerTel(), Temp_list.get(position + 1).getIsBGT() ,Temp_list.get(position + 1).getIsOutsideWorker());
                } else {
                    Toast.makeText(MyWorkMateActivity.this,"未获取到手机号",Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Reuses the dialog_clear layout as a call confirmation by relabelling its buttons; the
     * confirm button places a direct call to phone.
     */
    public void ShowPhone(List<WorkMateM.WorkMateBean> temp_list,final String phone,String isBGT,String isOutsideWorker) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        final TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打电话？");
        tv_clear.setText("拨打");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        // Full-screen and focusable; the background drawable is set so that outside touches and
        // the back key dismiss the popup.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On API 24 and above, the popup is placed at an absolute y just below viewPhone, taken
        // from its window position plus its height; for example, a top of 200 and a height of 1
        // give y = 201. Older versions anchor it with showAsDropDown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] a = new int[2];
            viewPhone.getLocationInWindow(a);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, (a[1] + viewPhone.getHeight()));
        } else {
            pop.showAsDropDown(viewPhone);
        }

        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is dismissed before any call attempt, so it closes even when the call
                // is refused for lack of permission.
                pop.dismiss();
                // ACTION_CALL dials without user confirmation and needs CALL_PHONE; if that
                // permission is missing, only a toast appears, because no runtime permission
                // request is made here.
                if (!TextUtils.isEmpty(phone) && phone.length() != 0) {
                    // 拨打手机号
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    if (ActivityCompat.checkSelfPermission(MyWorkMateActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.with(MyWorkMateActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                        return;
                    }
                    startActivity(intent);
                } else {

                    ToastUtils.with(MyWorkMateActivity.this).show("未获取到手机号，请重新拨打");
                }
            }
        });
    }


    /**
     * Asks getTelx.do for a number that links the caller and callee of an order, then opens the
     * dialer with the returned telX.
     */
    private void editOrderTelx(String caller,String callee,String callerType,String orderId,String calleeType) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "common/getTelx.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("caller", caller);
        prams.put("callee", callee);
        prams.put("callerType", callerType);
        prams.put("orderId", orderId);
        prams.put("calleeType", calleeType);

        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams, PreferencesUtils.getString(getActivity(),"tel")));

        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener<OrderTelxBean>(getActivity(), true, OrderTelxBean.class) {
            // Unlike getData, a key error here is not retried.
            @Override
            public void doKeyError() {
            }

            @Override
            public void doWork(OrderTelxBean model, boolean isOne) {
                // An empty telX shows a toast instead of opening the dialer.
                if (!TextUtils.isEmpty(model.getData().getTelX())) {
                    // 拨打手机号
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + model.getData().getTelX()));
                    if (ActivityCompat.checkSelfPermission(MyWorkMateActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.with(MyWorkMateActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");
                        return;
                    }
                    startActivity(intent);

                } else {
                    Toast.makeText(MyWorkMateActivity.this, "未获取到手机号码，请重新拨打", Toast.LENGTH_SHORT).show();
                }


            }

            // Dismisses the loading indicator after the listener's own finishing steps.
            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                DismissLoading(getActivity());

            }
        }, true, true);
    }

    /**
     * 列表适配器
     */
    private class ListAdapter extends BaseLoadMoreHeaderAdapter<WorkMateM.WorkMateBean> {

        /**
         * mDatas is Temp_list itself, and mLayoutId is the row layout handed to the base adapter.
         */
        public ListAdapter(Context mContext, RecyclerView recyclerView, List<WorkMateM.WorkMateBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        /**
         * Fills one row from its bean; the head image and the name are set only when they are
         * non-empty, and otherwise those views are left unchanged.
         */
        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, WorkMateM.WorkMateBean workMateBean) {
            RelativeLayout layout_workMate = ((RelativeLayout) holder.itemView.findViewById(R.id.layout_workMate));

            HexagonImageView iv_itemplist_pic = ((HexagonImageView) holder.itemView.findViewById(R.id.iv_itemplist_pic));

            TextView tv_name = ((TextView) holder.itemView.findViewById(R.id.tv_name));
            TextView tv_type = ((TextView) holder.itemView.findViewById(R.id.tv_type));
            if (!TextUtils.isEmpty(workMateBean.getWorkerHeadImg())) {
                ImgDataUtil.loadImage(MyWorkMateActivity.this, workMateBean.getWorkerHeadImg(), iv_itemplist_pic);
            }
            if (!TextUtils.isEmpty(workMateBean.getWorkerName())) {
                tv_name.setText(workMateBean.getWorkerName());
            }

            layout_workMate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
        }
    }

}
