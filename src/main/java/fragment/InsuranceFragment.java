/*
 * Shows the insurance summary for one order, links to two insurance lists and the workers assigned
 * to that order, and lets the user change or remove an assignment. The order id arrives through
 * the arguments set by newInstance and is read in onCreate. onCreateView binds views and
 * subscribes to EventBus, onViewCreated wires the click handlers and the adapter, and onResume
 * loads the page. getData posts the order id and hands the parsed model to setView, which fills
 * the texts and refills the worker list. The same reload runs after a purchase event, on return
 * from the assignment screen, and after the adapter reports a successful price change or deletion.
 */
package fragment;

import adapter.ZhipaiMasterAdater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.AppointMentDialogUtils;
import com.ixreren.worker.MyInsurance.gzzrx.GzzrxListActivity;
import com.ixreren.worker.MyInsurance.ywx.YwxListActivity;
import com.ixreren.worker.MyOrderDetailNewActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.ZhipaiMasterActivity;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyOrderInsuranceModel;
import demon.ResultModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.MessageEvent;
import utils.PreferencesUtils;
import utils.RequesterUtil;

import views.MyListView;

/**
 * Shows the insurance overview of an order and the workers assigned to it.
 * Use the {@link InsuranceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InsuranceFragment extends Fragment implements ZhipaiMasterAdater.OnClickerLister{
    /**
     * Argument key under which newInstance stores the order id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "orderId";


    @BindView(R.id.tv_insurance_tip_title)
    TextView tv_insurance_tip_title;
    @BindView(R.id.tv_insurance_content_2)
    TextView tv_insurance_content_2;
    @BindView(R.id.tv_insurance_content)
    TextView tv_insurance_content;
    @BindView(R.id.ll_gzzrx)
    LinearLayout ll_gzzrx;
    @BindView(R.id.tv_gzzrx_num)
    TextView tv_gzzrx_num;
    @BindView(R.id.ll_ywx)
    LinearLayout ll_ywx;
    @BindView(R.id.tv_ywx_num)
    TextView tv_ywx_num;

    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.zhipai_layout)
    LinearLayout zhipai_layout;
    @BindView(R.id.workerNum)
    TextView workerNum;

    @BindView(R.id.zhipai_master_layout)
    RelativeLayout zhipai_master_layout;
    /**
     * Worker rows shown by the list. The adapter is built with this same list object, so setView
     * refills it in place instead of assigning a new list.
     */
    List<MyOrderInsuranceModel.WorkerListVoList> listMaster = new ArrayList<>();
    /**
     * Stays null if the fragment was created without arguments. It is then sent as a null orderId
     * in every request and Intent extra.
     */
    private String orderId;
    /**
     * Host context saved in onAttach and used to build the Intents in the click handlers.
     */
    private Context context;

    ZhipaiMasterAdater zhipaiMasterAdater;

    /**
     * Notice HTML shown in the dialog. It keeps the value from the last response that had
     * non-empty content.
     */
    private String insuranceTip;

    public InsuranceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param orderId the order id.
     * @return A new instance of fragment InsuranceFragment.
     */
    public static InsuranceFragment newInstance(String orderId) {
        // Passing the id through arguments rather than a constructor lets the system recreate the
        // fragment with the same id.
        InsuranceFragment fragment = new InsuranceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance, container, false);
        // Views are bound before registering with EventBus, so the fields exist when a main-thread
        // event leads to setView.
        ButterKnife.bind(this,view);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once. A second registration without unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes. This covers the first load and any return from
        // the insurance list screens.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so getData and the later view updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message){
        if(message.type == Const.buyInsuranceSuccess){  //保险购买成功
            getData();
        }
    }

    /**
     * Relies on context from onAttach and orderId from onCreate. Both are read when a view is
     * tapped, not when the listeners are set.
     */
    private void initView() {
        ll_ywx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_ywx = new Intent(context, YwxListActivity.class);
                intent_ywx.putExtra("orderId", orderId);
                // The two list screens are opened with different kindCode values: "10" here and
                // "11" for the other list.
                intent_ywx.putExtra("kindCode", "10");
                startActivity(intent_ywx);
            }
        });
        ll_gzzrx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_gzzrx = new Intent(context, GzzrxListActivity.class);
                intent_gzzrx.putExtra("orderId", orderId);
                intent_gzzrx.putExtra("kindCode", "11");
                startActivity(intent_gzzrx);
            }
        });

        tv_insurance_content_2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog body is insuranceTip, which only setView fills. This text is
                        // made visible only once that value is non-empty, so the value is set
                        // before the text can be tapped.
                        AppointMentDialogUtils utils = new AppointMentDialogUtils(getActivity());
                        utils.showHtmlTextNoticeDialog("施工免责告知书", insuranceTip,
                                "我知道了", "", new AppointMentDialogUtils.ActionListener() {
                                    @Override
                                    public void ensure() {

                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void resaon(String type, String re) {

                                    }
                                }
                        );
                    }
                }
        );

        zhipai_master_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_master = new Intent(context, ZhipaiMasterActivity.class);
                intent_master.putExtra("orderId", orderId);
                // Request code 101 is matched in onActivityResult to reload the page, whatever
                // result the screen returns.
                startActivityForResult(intent_master,101);
            }
        });

        // The adapter reports price edits and deletions back through setMasterMoney and
        // deleteMaster on this fragment.
        zhipaiMasterAdater = new ZhipaiMasterAdater(getActivity(),listMaster,orderId);
        zhipaiMasterAdater.setClickerLister(this);
        listView.setAdapter(zhipaiMasterAdater);
    }

    private void getData() {
        // Posts the order id to the insurance main-page endpoint. The body is encoded together
        // with the tel preference, read through MyOrderDetailNewActivity's instance.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/insuranceMainPage.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(MyOrderDetailNewActivity.getInstance(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, MyOrderInsuranceModel.class) {
            @Override
            public void doKeyError() {
                // On a key error the same request is built and sent again from the start.
                getData();
            }

            @Override
            public void doWork(Object result, boolean t) {
                MyOrderInsuranceModel model = (MyOrderInsuranceModel) result;
                setView(model);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, false, true);
    }

    private void setView(MyOrderInsuranceModel model) {
        // Only a non-empty notice replaces the stored one. If a later response lacks it, the
        // previous text stays and the link below remains visible.
        if(!TextUtils.isEmpty(model.getData().getSgmzgzsContent())){
            insuranceTip = model.getData().getSgmzgzsContent();
        }
        tv_insurance_tip_title.setText("福利保障");
        if ((!TextUtils.isEmpty(model.getData().getWelfareIntro()))) {
            tv_insurance_content.setText(model.getData().getWelfareIntro());
        }
        if(!TextUtils.isEmpty(insuranceTip)){
            tv_insurance_content_2.setVisibility(View.VISIBLE);
            tv_insurance_content_2.setText(Html.fromHtml("4、请您仔细阅读并查看 <font color=\"#37B8FC\">《施工免责告知书》</font>。"));
        }else{
            tv_insurance_content_2.setVisibility(View.GONE);
        }

        // Each count shows the server string as it is. A null or empty value shows the fallback
        // text instead.
        if ((!TextUtils.isEmpty(model.getData().getAlreadyBuyGzzrxNum()))) {
            tv_gzzrx_num.setText(model.getData().getAlreadyBuyGzzrxNum());
        } else {
            tv_gzzrx_num.setText("无");
        }
        if ((!TextUtils.isEmpty(model.getData().getAlreadyBuyRsywxNum()))) {
            tv_ywx_num.setText(model.getData().getAlreadyBuyRsywxNum());
        } else {
            tv_ywx_num.setText("无");
        }

        // The assignment section appears only when the description object exists and its show flag
        // is exactly the string "true". A null flag, "TRUE" or "false" hide it.
        if(model.getData().getOrderAssginedWorkerDescObj()!=null){
            if(model.getData().getOrderAssginedWorkerDescObj().getManagementWorkerLayerShow() != null
                    && model.getData().getOrderAssginedWorkerDescObj().getManagementWorkerLayerShow().equals("true")){
                zhipai_layout.setVisibility(View.VISIBLE);

                // Example: three assigned workers give the text 已指派师傅3人, and a null or empty list
                // gives the 0 version.
                if(model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList()!=null && model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList().size()>0){
                    workerNum.setText("已指派师傅"+model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList().size()+"人");
                }else{
                    workerNum.setText("已指派师傅0人");
                }
                // The list is cleared even when the new list is null. An order whose workers were
                // all removed therefore shows an empty list rather than stale rows.
                listMaster.clear();
                if(model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList()!=null){
                    listMaster.addAll(model.getData().getOrderAssginedWorkerDescObj().getAssignedWorkerListVoList());
                }
                // Needed because the list was changed in place. Without it, the list view keeps
                // drawing the old rows.
                zhipaiMasterAdater.notifyDataSetChanged();

            }else{
                zhipai_layout.setVisibility(View.GONE);
            }
        }else{
            zhipai_layout.setVisibility(View.GONE);
        }

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                getData();
                break;
        }
    }

    @Override
    public void setMasterMoney(String workerId, String price, String remark) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagementOrder/updateWorkerOrderAssign.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("workerId", workerId);
        prams.put("price", price);
        prams.put("remark", remark);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(MyOrderDetailNewActivity.getInstance(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object result, boolean t) {
                ResultModel model = (ResultModel) result;
                // Only result code "0" reloads the page. Any other code leaves the list as it was,
                // still showing the old price.
                if (model.getResult().getCode().equals("0")) {
                    getData();
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, false, true);
    }

    @Override
    public void deleteMaster(String workerId) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerManagementOrder/delOrderWorderAssign.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("orderId", orderId);
        prams.put("workerId", workerId);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(MyOrderDetailNewActivity.getInstance(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultModel.class) {
            @Override
            public void doKeyError() {

            }

            @Override
            public void doWork(Object result, boolean t) {
                ResultModel model = (ResultModel) result;
                if (model.getResult().getCode().equals("0")) {

                    getData();
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, false, true);
    }
}
