/*
 * Shows a grid of brands fetched from the server, lets the user check up to ten of them, filter
 * them with a search box, add a new brand name, and submit the checked brand codes. initView wires
 * the views and calls getData; the first response fills list and all_list and rebuilds
 * list_selected from items marked "1", while later responses go through setData, which re-runs
 * search. The grid shows list, all_list keeps the full set, and list_selected tracks the checked
 * items that search and submit read. Submitting builds serviceBrand on a worker thread, then sends
 * message 0 so that handler calls saveData.
 */
package com.ixreren.worker;

import adapter.BankNameAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BaseWorkerKVModel;
import demon.DataBaseModel;
import demon.ResultM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.AddBrankNameDialogUtils;
import utils.Logger;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

public class ServiceBankActivity extends BaseActivity {

    private GridView gv_bank;
    /**
     * Backing list of the grid adapter; search refills this same instance rather than replacing
     * it, so the adapter keeps seeing its contents.
     */
    private List<DataBaseModel> list = new ArrayList<>();
    /**
     * Full brand set from the latest server response, which search filters and reorders into list.
     */
    private List<DataBaseModel> all_list = new ArrayList<>();
    private BankNameAdapter bankNameAdapter;
    private Button tv_submit;
    /**
     * url and saveUrl are assigned in initView before getData runs; serviceBrand holds the
     * comma-joined codes that setSubmitData builds and saveData sends.
     */
    private String url, saveUrl, serviceBrand;
    private TextView tv_lay_sure;
    private LinearLayout layout_tip, ll_tips;
    /**
     * Checked items, in the order they were checked; its size enforces the ten-brand limit in
     * onItemClick.
     */
    private List<DataBaseModel> list_selected = new ArrayList<>();
    private EditText et_search;
    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * activity; this lets the submit worker thread hand the network save back through message 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    saveData();
                    break;
                case 1:
                    bankNameAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    bankNameAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    ToastUtils.with(ServiceBankActivity.this).show("您尚未选择品牌");
                    break;
                case 4:
                    ToastUtils.with(ServiceBankActivity.this).show("最多选择10个品牌");
                    break;
                default:
                    break;
            }
        }
    };
    // Set when the search box is cleared after adding a brand, so the search triggered by clearing is skipped
    private boolean isAddNewBrand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_bank);
        initView();
    }

    /**
     * Builds the selection off the UI thread; the actual save request is started later by the
     * handler.
     */
    private void submit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setSubmitData();
            }
        }).start();

    }

    private void showAddDialog() {
        AddBrankNameDialogUtils.getInstance().getDialog(this, "", new AddBrankNameDialogUtils.ClickListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void addBrank(String brankName) {
                // Blank names from the dialog are ignored and nothing is sent.
                if (!TextUtils.isEmpty(brankName)) {
                    submitBankName(brankName);
                }
            }
        });
    }

    private void submitBankName(String brankName) {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "worker/addBrand.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("brandName", brankName);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(ServiceBankActivity.this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(ServiceBankActivity.this, true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isNullData) {
                // Clearing a non-empty search box fires afterTextChanged, whose posted search("")
                // sees isAddNewBrand, resets it and leaves list empty. Because list is then empty
                // but all_list is not, the getData response takes the setData branch, whose own
                // search("") refills the grid.
                if (et_search.getText().length() > 0) {
                    isAddNewBrand = true;
                    et_search.setText("");
                }
                getData();
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);
    }

    /**
     * Unchecking removes only the first entry with the same code. Checking appends, and
     * onItemClick calls it that way only for an item that was not already marked "1".
     */
    private void setSelectData(DataBaseModel b, boolean isSelect) {
        Logger.i("beanName+++", b.getName() + "/" + b.getIsChecked());
        if (!isSelect) {
            for (int i = 0; i < list_selected.size(); i++) {
                if (list_selected.get(i).getCode().equals(b.getCode())) {
                    list_selected.remove(i);
                    break;
                }
            }
        } else {
            list_selected.add(b);
        }
        Logger.i("选中了+++++", "/" + list_selected.size());
    }

    private void setSubmitData() {
        // An empty selection only shows a toast; message 0 is never sent, so nothing is saved.
        if (list_selected.size() == 0) {
            handler.sendEmptyMessage(3);
        } else {
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < list_selected.size(); i++) {
                // Only entries still marked "1" are joined, e.g. codes "A" and "B" give "A,B," and
                // then "A,B" after the trailing comma is cut.
                if ("1".equals(list_selected.get(i).getIsChecked())) {
                    b.append(list_selected.get(i).getCode() + ",");
                }
            }
            // The trim runs only when at least one code was appended; otherwise serviceBrand keeps
            // whatever value it had before.
            if (b.length() > 0)
                serviceBrand = b.substring(0, b.length() - 1);
            handler.sendEmptyMessage(0);
        }
    }

    private void saveData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + saveUrl, Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("serviceBrand", serviceBrand);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(ServiceBankActivity.this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(ServiceBankActivity.this, true, ResultM.class) {
            @Override
            public void doWork(Object result, boolean isNullData) {
                // A successful save records bankMark as "1" in preferences before closing the
                // screen.
                PreferencesUtils.putString(ServiceBankActivity.this, "bankMark", "1");
                finish();
            }

            @Override
            public void doKeyError() {
                // A key error sends the same save request again.
                saveData();
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, false);
    }

    /**
     * Fetches the brand list; the first load fills the lists directly, and any later load, such as
     * after adding a brand, is routed to setData.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + url, Const.POST);
        Map<String, String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap<String, String>) prams,
                PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BaseWorkerKVModel.class) {
            @Override
            public void doWork(Object result, boolean isNullData) {
                BaseWorkerKVModel t = (BaseWorkerKVModel) result;
                // Responses with no data or an empty list change nothing, so the grid keeps its
                // current contents.
                if (t != null && t.getData() != null && t.getData().getBaseWorkerKVBeanInfo() != null && t.getData().getBaseWorkerKVBeanInfo().size() > 0) {
                    // Both lists empty means this is the initial load, so the server's "1" flags
                    // are taken as the saved selection.
                    if (list.size() == 0 && all_list.size() == 0) {
                        list_selected.clear();
                        list.addAll(t.getData().getBaseWorkerKVBeanInfo());
                        all_list.addAll(list);
                        bankNameAdapter.notifyDataSetChanged();
                        // Posted, so list_selected is rebuilt after this callback returns and on
                        // the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getIsChecked().equals("1")) {
                                        list_selected.add(list.get(i));
                                    }
                                }
                            }
                        });

                    } else {
                        setData(t.getData().getBaseWorkerKVBeanInfo());
                    }
                }
            }

            @Override
            public void doKeyError() {
            }

            @Override
            public void onFinally(JSONObject jsonObject) throws JSONException {
                super.onFinally(jsonObject);
            }
        }, true, true);
    }

    /**
     * Server check flags are cleared because search restores checks from list_selected, which
     * stays the source of truth for the current choice.
     */
    private void setData(List<DataBaseModel> baseWorkerKVBeanInfo) {
        all_list.clear();
        all_list.addAll(baseWorkerKVBeanInfo);
        for (int i = 0; i < all_list.size(); i++) {
            all_list.get(i).setIsChecked("");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                search("");
            }
        });
    }

    /**
     * The adapter is bound to list here, before getData, so the first response can fill list and
     * refresh the grid.
     */
    private void initView() {
        gv_bank = (GridView) findViewById(R.id.gv_bank_name);
        tv_lay_sure = (TextView) findViewById(R.id.tv_lay_sure);
        tv_lay_sure.setText("添加");
        layout_tip = (LinearLayout) findViewById(R.id.layout_tip);
        ll_tips = (LinearLayout) findViewById(R.id.ll_tips);
        tv_submit = (Button) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        et_search = (EditText) findViewById(R.id.search);
        tv_lay_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.i("et+++++++++++", s.toString());
                // The search is posted rather than run inline, so it executes after the
                // text-change callback has finished.
                if (s != null) {
                    final String keyword = s.toString();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            search(keyword);
                        }
                    });
                }
            }
        });
        bankNameAdapter = new BankNameAdapter(list, this);
        gv_bank.setAdapter(bankNameAdapter);
        gv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Checking a new item is refused once exactly ten are selected; unchecking is
                // always allowed.
                if (!"1".equals(list.get(position).getIsChecked())) {
                    if (list_selected.size() == 10) {
                        handler.sendEmptyMessage(4);
                        return;
                    }
                    list.get(position).setIsChecked("1");

                    setSelectData(list.get(position), true);
                } else {
                    list.get(position).setIsChecked("");
                    setSelectData(list.get(position), false);
                }
                bankNameAdapter.notifyDataSetChanged();


            }
        });
        // Relative paths appended to RequesterUtil.httpUrl by getData and saveData.
        url = "worker/workerBrandName.do";
        saveUrl = "worker/workerBrandNameSave.do";
        getData();
    }

    // Matching brands are moved to the front; the checked state of selected brands is carried over
    private void search(String key) {
        // After a brand is added and the box is cleared, list stays empty here until the reload's
        // posted search("") refills it.
        list.clear();
        if (TextUtils.isEmpty(key)) {
            if (isAddNewBrand) {
                isAddNewBrand = false;
                bankNameAdapter.notifyDataSetChanged();
                return;
            }
            list.addAll(all_list);
        } else {
            // Matches are inserted at index 0, so they end up in reverse order, e.g. all_list [X,
            // AB, AC] with key "A" gives [AC, AB, X].
            for (int i = 0; i < all_list.size(); i++) {
                if (all_list.get(i).getName().contains(key)) {
                    list.add(0, all_list.get(i));
                } else {
                    list.add(all_list.get(i));
                }
            }
        }

        // Each item in list takes the check state from every selected entry with the same code,
        // and those entries are removed from a copy; the loop stops early once the copy is empty.
        if (list_selected.size() > 0) {
            List<DataBaseModel> list_test = new ArrayList<>();
            list_test.addAll(list_selected);
            for (int i = 0; i < list.size(); i++) {
                if (list_test.size() == 0) break;
                for (int j = 0; j < list_test.size(); j++) {
                    if (list.get(i).getCode().equals(list_test.get(j).getCode())) {
                        list.get(i).setIsChecked(list_test.get(j).getIsChecked());
                        list_test.remove(j);
                        j--;
                    }
                }
            }
        }
        // search is posted to the handler, and the adapter refresh is posted there too, which
        // runs it on the thread that created the handler.
        handler.sendEmptyMessage(1);
    }
}
