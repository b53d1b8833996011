/*
 * Shows one page of privilege entries, fetched from the server for the pageFlag stored in the
 * fragment arguments. Each onResume posts a list request; its response refills the shared list and
 * refreshes the adapter, and the empty-state panel is toggled afterwards. Tapping a row that has a
 * privilege id requests that privilege's detail. If data comes back, it opens VipPayActivity with
 * that detail. When the listener reports a key error, both requests send themselves again.
 */
package com.ixreren.worker.privilege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.privilege.adapter.PrivilegeAdapter;
import com.ixreren.worker.privilege.model.PrivilegeBean;
import com.ixreren.worker.privilege.model.PrivilegeListModel;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaiyingPrivilegeModel;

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

public class PrivilegeFragment extends Fragment {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;

    /**
     * Argument key under which the page flag is stored, despite its name. newInstance writes it
     * and onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Sent as the list request's pageFlag parameter and handed to the adapter. It stays null if
     * the fragment was created without arguments.
     */
    private String pageFlag;
    @BindView(R.id.rv_qy)
    RecyclerView rvQy;
    private View view;
    private PrivilegeAdapter adapter;
    /**
     * One list object shared with the adapter. getData clears and refills it in place, so the
     * adapter always sees the same instance.
     */
    private List<PrivilegeBean> list = new ArrayList<>();


    /**
     * Puts the flag into the new fragment's arguments, so the flag survives when the system
     * recreates the fragment through the empty constructor. The instance this is called on is not
     * used.
     */
    public PrivilegeFragment newInstance(String pageFlag) {
        PrivilegeFragment fragment = new PrivilegeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COLUMN_COUNT, pageFlag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PrivilegeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageFlag = getArguments().getString(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before initAdapter, which uses rvQy.
        view = inflater.inflate(R.layout.fragment_privilege_list, container, false);
        ButterKnife.bind(this,view);
        iv.setImageResource(R.mipmap.iv_qy_nodata);
        tvNoData.setText("暂无权益");
        initAdapter();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The adapter starts with the empty list; rows appear only after getData fills it and calls
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvQy.setLayoutManager(linearLayoutManager);
        adapter = new PrivilegeAdapter(list, getActivity(), pageFlag, new PrivilegeAdapter.Action() {
            @Override
            public void clickItem(int position) {
                // Rows without a privilege id ignore taps, so no detail request is sent for them.
                if(!TextUtils.isEmpty(list.get(position).getPrivilegeId())){
                    getQyData(list.get(position));
                }
            }
        });
        rvQy.setAdapter(adapter);
    }

    /**
     * 获取权益详情并打开购买页
     * @param bean
     */
    private void getQyData(final PrivilegeBean bean) {
        // Posts the privilege id as "id". RequesterUtil builds the JSON body together with the
        // "tel" value saved in preferences.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/privilegeDetail.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("id", bean.getPrivilegeId());
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, BaiyingPrivilegeModel.class) {
            @Override
            public void doKeyError() {
                // Each key error sends one more request for the same bean.
                getQyData(bean);
            }

            @Override
            public void doWork(Object data, boolean isOne) {
               BaiyingPrivilegeModel model = (BaiyingPrivilegeModel) data;
               // When the response carries no data, nothing is opened.
               if(model.getData()!=null){
                   Intent in = new Intent(getActivity(),VipPayActivity.class);
                   in.putExtra("model",model.getData());
                   in.putExtra("title",bean.getTitle());
                   // The WxInvitorVo extra is added only when present, so the receiving activity
                   // may find it absent.
                   if(model.getData().getWxInvitorVo()!=null){
                       in.putExtra("WxInvitorVo",model.getData().getWxInvitorVo());
                   }
                   startActivity(in);
               }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/privilegeList.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("pageFlag", pageFlag);
        InterfaceHead head = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, PrivilegeListModel.class) {
            @Override
            public void doKeyError() {
                getData();
            }

            @Override
            public void doWork(Object data, boolean isOne) {
                PrivilegeListModel model = (PrivilegeListModel) data;
                // The list is cleared even when the response has no data, so old rows never stay
                // on screen; null data leaves an empty list.
                list.clear();
                if (model.getData() != null) {
                    list.addAll(model.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The null check covers a view that is not bound when the request finishes. The
                // empty-state panel shows when the list has zero entries, for example after a null
                // data response, and hides otherwise.
                if (nullData != null) {
                    if (list.size() == 0) {
                        nullData.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.GONE);
                    }
                }
            }
        }, true, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
