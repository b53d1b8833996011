/*
 * Shows a list of member records fetched from the "workerSpace/memberPage.do" endpoint, and
 * refetches them each time the screen resumes. The request body is built from an empty parameter
 * map plus the stored "tel" preference, and the reply is parsed into MonthWorkerModel. The list is
 * shared with MonthWokerListAdapter, so the response callback fills it and then notifies the
 * adapter. A title-bar button opens ContractTemplateActivity to preview a PDF of the membership
 * rules.
 */
package com.ixreren.worker.month;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.adapter.MonthWokerListAdapter;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MonthWorkerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import share.Const;

import utils.PreferencesUtils;
import utils.RequesterUtil;

public class MonthWorkerApplyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_lay_sharemp)
    TextView tv_lay_sharemp;

    private RecyclerView recyclerView;

    private MonthWokerListAdapter adapter;

    /**
     * This list is handed to the adapter by reference. Only the response callback replaces its
     * contents.
     */
    private List<MonthWorkerModel.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_worker);
        ChangLayTitle("会员申请");
        ButterKnife.bind(this);
        ShowLayShareMp();
        tv_lay_sharemp.setText("会员管理制度");

        // initView runs here, before the first onResume, so the adapter exists by the time
        // getData's callback calls notifyDataSetChanged.
        initView();
    }


    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {

            // Passes a fixed PDF address and a title as extras to the preview screen.
            case R.id.tv_lay_sharemp://pdf文件预览

                Intent intent = new Intent(this, ContractTemplateActivity.class);
                intent.putExtra("pdfUrl", "http://resources.example/common/member_institution.pdf");
                intent.putExtra("title", "会员管理制度");
                startActivity(intent);

                break;

            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list every time the user comes back to
        // this screen.
        getData();
    }

    private void getData() {

        Request<String> request = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/memberPage.do", Const.POST);

        Map<String, String> prams = new HashMap<String, String>();
        InterfaceHead head = new InterfaceHead();
        request.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip(
                (HashMap<String, String>) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 1, request, new CustomHttpListener(this, true, MonthWorkerModel.class) {
            @Override
            public void doWork(Object result, boolean isOne) {
                MonthWorkerModel data = (MonthWorkerModel) result;
                // A null or empty data list leaves the rows already shown in place. The list is
                // cleared only when new rows arrive, but the adapter is notified either way.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    list.clear();
                    list.addAll(data.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is sent again from the start, with no limit on
                // the number of retries.
                getData();
            }
        }, false, false);
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MonthWokerListAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }
}
