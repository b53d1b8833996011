/*
 * Lists the sub-categories of the "other" dispute type as tappable rows fetched from the server.
 * The type from the fragment arguments is sent in a POST body encoded together with the saved
 * "tel" preference. On a non-empty reply, setView rebuilds the rows, and each row opens the apply
 * screen for its category. The fetch runs once from onActivityCreated and again on every
 * pull-to-refresh. The context is set in onAttach, so the fragment must be attached before a
 * request is sent or rows are inflated.
 */
package com.ixreren.worker.dispute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import java.util.HashMap;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

/**
 * 工人端其他纠纷申请
 */
public class OtherDisputeFragment extends Fragment {

    /**
     * Assigned in onAttach and used for the request, the preference lookup and row inflation.
     */
    private Context context;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rl_myorder_refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.tv_order_null)
    LinearLayout tvOrderNull;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.layout_other_type)
    LinearLayout layout_other_type;


    /**
     * Both are read from the arguments in onCreate, but only type is sent with the request.
     */
    private String type;
    private int status;

    private View fview;

    public OtherDisputeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OtherDisputeFragment.
     */
    public static OtherDisputeFragment newInstance(String param1, int param2) {
        OtherDisputeFragment fragment = new OtherDisputeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null and is put into the request parameters as null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            status = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.fragment_other_dispute, container, false);
        ButterKnife.bind(this, fview);
        return fview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh repeats the same fetch, and setView then replaces the rows.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOtherChildType();
            }
        });
        // Load-more is disabled because the whole sub-category list arrives in one response.
        mRefresh.setEnableLoadmore(false);
        AboutRefresh();
        getOtherChildType();
    }

    public void AboutRefresh() {
        // The cast requires that the refresh layout's header is a MyselfHeader; any other header
        // type throws ClassCastException here. Arrow and progress drawables are sized to 70
        // pixels.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    private void getOtherChildType() {
        // The endpoint path is appended to the shared base URL from RequesterUtil.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/disputeChildType.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("type", type);
        InterfaceHead mHead = new InterfaceHead();
        // The parameter map is turned into the JSON body by RequesterUtil, together with the phone
        // number saved under "tel".
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().
                encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(context, "tel")));
        CallServer.getRequestInstance().add(context, 0, mRequest,
                new CustomHttpListener(context, true, OtherDisputeChildTypeModel.class) {
                    @Override
                    public void doKeyError() {

                    }

                    @Override
                    public void doWork(Object data, boolean isOne) {
                        OtherDisputeChildTypeModel model = (OtherDisputeChildTypeModel) data;
                        // A null or empty reply leaves the rows from the previous load on screen.
                        if (model != null && model.getData() != null && model.getData().size() > 0) {
                            setView(model);
                        }
                    }

                    @Override
                    public void onFinally(JSONObject node) throws JSONException {
                        super.onFinally(node);
                        // The spinner is stopped here rather than in doWork, so it also stops when
                        // doWork builds no rows.
                        mRefresh.finishRefresh();
                    }
                }, true, false);
    }

    private void setView(final OtherDisputeChildTypeModel model) {
        // Clearing first makes each refresh replace the rows instead of appending a second copy.
        if (layout_other_type.getChildCount() > 0) {
            layout_other_type.removeAllViews();
        }
        if (model != null && model.getData() != null && model.getData() != null && model.getData().size() > 0) {
            for (int i = 0; i < model.getData().size(); i++) {
                // Rows are inflated against the container for layout params but not attached until
                // addView below.
                View v = LayoutInflater.from(context).inflate(R.layout.item_dispute_type_layout, layout_other_type, false);
                TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                // An empty name leaves the row's layout text as it is.
                if (!TextUtils.isEmpty(model.getData().get(i).getName())){
                    tv_name.setText(model.getData().get(i).getName());
                }
                // A final copy of the index is needed for the anonymous listener. The model is
                // read at click time through it.
                final int finalI = i;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is empty for a new application. Type "99" matches the value the
                        // list adapter sends for other disputes.
                        Intent in = new Intent(context, ApplyDisputeActivity.class);
                        in.putExtra("id", "");
                        in.putExtra("type","99");
                        in.putExtra("childType",model.getData().get(finalI).getCode());
                        in.putExtra("typeName",model.getData().get(finalI).getName());
                        startActivity(in);
                    }
                });
                layout_other_type.addView(v);
            }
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
}
