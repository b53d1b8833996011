/*
 * Lets a worker choose the entries for one of three profile lists, selected by the int extra
 * "tag": 0 for service brands, 1 for business areas and 2 for owned tools. initView binds the
 * grids, sets the load and save endpoints for the tag and starts the load. The load callbacks fill
 * two lists that the grids and the confirm handler share: list holds the server items with a
 * "1"/"0" checked flag, and list_other holds free-text entries. Grid taps toggle the flag and
 * tv_add appends text. Confirm joins the checked codes and the extra entries, then saveData posts
 * them, sets a preference flag and closes the screen on success.
 */
package com.ixreren.worker;

import adapter.BankNameAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToastUtils;

import views.CustomGridView;

/**
 * 类说明：服务品牌、擅长业务、附属工具选择界面
 */
public class FuWuBankActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adapter for gv_bank over list; every grid tap changes an item's isChecked and then refreshes
     * this adapter.
     */
    private BankNameAdapter bankNameAdapter;
    private BankNameOtherAdapter bankNameOtherAdapter;
    /**
     * Server items appended by getData or getData2; isChecked "1" marks a selection, and the
     * confirm handler collects getCode of exactly those items.
     */
    private List<DataBaseModel> list = new ArrayList<>();
    /**
     * Free-text entries, both loaded from the server's other list and typed in by the user; they
     * are sent as one comma-joined string, which is why tv_add rejects text containing a comma.
     */
    private List<String> list_other = new ArrayList<>();
    private LinearLayout layout_tip, ll_tips, layout_other;
    /**
     * Read from the intent with -1 as the default; it selects the title, endpoints, whether the
     * extra-entry section shows, the two-item limit and the parameter and preference keys.
     */
    private int tag;
    private CustomGridView gv_bank, gv_other;
    private EditText et_name;
    private String adeptWork, ownedTools, serviceBrand, otherInfo;
    private TextView tv_notice, tv_score_notice;
    /**
     * url and saveUrl are relative paths appended to RequesterUtil.httpUrl and set per tag in
     * initView; isDisplay is the server flag from getData2 that enables score tips for tag 1.
     */
    private String url, saveUrl,isDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_wu_bank);

        // Must be read before initView, which switches on tag to decide what to load.
        tag = getIntent().getIntExtra("tag", -1);
        ShowLaySure();
        initView();

    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                // A new extra entry is accepted only when the trimmed text is non-empty, not
                // already in list_other and free of commas.
                if (!TextUtils.isEmpty(et_name.getText().toString().trim())) {

                    boolean compare = false;
                    // Exact, case-sensitive match of the trimmed input against each entry, so
                    // "abc" blocks a second "abc" but not "ABC".
                    for (int i = 0; i < list_other.size(); i++) {
                        if (et_name.getText().toString().trim().equals(list_other.get(i))) {
                            compare = true;
                            break;
                        }
                    }

                    if (compare) {
                        ToastUtils.with(this).show("请勿添加重复内容");
                    } else {
                        // Both the ASCII and the full-width comma are refused because either would
                        // split the comma-joined string on save; this check looks at the untrimmed
                        // text.
                        if (et_name.getText().toString().contains(",") ||
                                et_name.getText().toString().contains("，")) {
                            ToastUtils.with(this).show("请勿输入特殊字符");
                        } else {
                            list_other.add(et_name.getText().toString().trim());
                            bankNameOtherAdapter.notifyDataSetChanged();

                        }

                    }

                } else {
                    // Empty input shows a prompt only for tags 0 and 2, the tags whose add section
                    // is visible; other tags get no message.
                    switch (tag) {
                        case 0:
                            ToastUtils.with(this).show("请输入其他品牌名称");
                            break;
                        case 2:
                            ToastUtils.with(this).show("请输入其他工具名称");
                            break;
                    }
                }
                break;
            case R.id.tv_lay_sure:

                // Joins the codes of the checked items. For example, codes A and B checked give
                // "A,B," and the trailing comma is cut to "A,B". With nothing checked,
                // serviceBrand is set to an empty string.
                StringBuffer sb = new StringBuffer();
                // count adds the checked server items and, for tags 0 and 2, every extra entry, so
                // a save that has only extra entries is still accepted.
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    if ("1".equals(list.get(i).getIsChecked())) {
                        count++;
                        sb.append(list.get(i).getCode() + ",");
                    }
                }
                if (sb.length() > 0) {
                    serviceBrand = sb.substring(0, sb.length() - 1);
                } else {
                    serviceBrand = "";
                }

                // Extra entries are used only for tags 0 and 2. For entries x, y, z the loop
                // writes "x,y,z", with a comma after every entry except the last; an empty list
                // gives an empty otherInfo.
                if (tag == 0 || tag == 2) {
                    StringBuffer sb1 = new StringBuffer();
                    count += list_other.size();
                    for (int i = 0; i < list_other.size(); i++) {
                        if (i < list_other.size() - 1) {
                            sb1.append(list_other.get(i) + ",");
                        } else {
                            sb1.append(list_other.get(i));
                        }
                    }
                    otherInfo = sb1.toString();

                }

                // With nothing checked and no extra entries, the user is warned and no request is
                // sent.
                if (count == 0) {
                    ToastUtils.with(this).show("您尚未选择任何选项");
                } else {
                    saveData();
                }

                break;

        }

    }

    /**
     * Posts the joined selection to saveUrl under a key that depends on tag: serviceBrand plus
     * otherInfo for 0, adeptWork for 1, ownedTools plus otherInfoOt for 2. The confirm handler
     * fills serviceBrand and otherInfo before calling. A key error resends the whole request by
     * calling this method again.
     */
    private void saveData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + saveUrl, Const.POST);
        Map<String,String> prams = new HashMap<>();
        switch (tag) {
            case 0:
                prams.put("serviceBrand", serviceBrand);
                prams.put("otherInfo", otherInfo);
                break;
            case 1:
                prams.put("adeptWork", serviceBrand);
                break;
            case 2:
                prams.put("ownedTools", serviceBrand);
                prams.put("otherInfoOt", otherInfo);
                break;
        }
        new InterfaceHead();

        // Parameters are encoded together with the phone number stored under the preference key
        // "tel".
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ResultM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {

                // On success, stores "1" under the preference key that matches the tag, then
                // closes the activity.
                switch (tag) {
                    case 0:
                        PreferencesUtils.putString(FuWuBankActivity.this,"bankMark","1");
                        break;
                    case 1:
                        PreferencesUtils.putString(FuWuBankActivity.this,"workerAdept","1");
                        break;
                    case 2:
                        PreferencesUtils.putString(FuWuBankActivity.this,"workerOwnedTools","1");
                        break;
                }

                finish();

            }

            @Override
            public void doKeyError() {
                saveData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, false);
    }

    /**
     * Loads the current options for tags 0 and 2 from url with an empty parameter map. Server
     * items are appended to list and extra entries to list_other, each only when non-empty. Both
     * steps append, so duplicates appear if the lists already hold data. A key error is ignored.
     */
    private void getData() {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + url, Const.POST);
        Map<String,String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BaseWorkerKVModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                BaseWorkerKVModel model = (BaseWorkerKVModel) data;
                if (model != null && model.getData() != null) {

                    if (model.getData().getBaseWorkerKVBeanInfo() != null &&
                            model.getData().getBaseWorkerKVBeanInfo().size() > 0) {
                        list.addAll(model.getData().getBaseWorkerKVBeanInfo());
                        bankNameAdapter.notifyDataSetChanged();
                    }

                    if (model.getData().getOtherList() != null &&
                            model.getData().getOtherList().size() > 0) {
                        list_other.addAll(model.getData().getOtherList());
                        bankNameOtherAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);

    }

    /**
     * Views and adapters are set up before any request goes out, because the load callbacks call
     * notifyDataSetChanged on these adapters.
     */
    private void initView() {
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        gv_bank = (CustomGridView) findViewById(R.id.gv_bank_name);
        gv_other = (CustomGridView) findViewById(R.id.gv_other_name);
        layout_other = (LinearLayout) findViewById(R.id.layout_other);
        layout_tip = (LinearLayout) findViewById(R.id.layout_tip);
        ll_tips = (LinearLayout) findViewById(R.id.ll_tips);
        tv_score_notice = (TextView) findViewById(R.id.tv_score_notice);
        et_name = (EditText) findViewById(R.id.et_other);

        bankNameAdapter = new BankNameAdapter(list, this);
        gv_bank.setAdapter(bankNameAdapter);
        gv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An unchecked item becomes checked, except that tag 1 allows at most two: with
                // two already checked, a third tap shows a warning and leaves the item unchecked.
                // A checked item is always unchecked.
                if ("0".equals(list.get(position).getIsChecked())) {
                    if (tag == 1) {
                        int count = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if ("1".equals(list.get(i).getIsChecked())) {
                                count++;
                            }
                        }

                        if (count >= 2) {
                            ToastUtils.with(FuWuBankActivity.this).show("最多可以选择2项");
                        } else {
                            list.get(position).setIsChecked("1");
                        }

                    } else {
                        list.get(position).setIsChecked("1");
                    }
                } else {
                    list.get(position).setIsChecked("0");
                }
                bankNameAdapter.notifyDataSetChanged();
                // Score tips are rebuilt after each change, but only for tag 1 and only when the
                // server sent isDisplay "1".
                if(tag == 1&&"1".equals(isDisplay)){
                    setScoreTips(list);
                }

            }
        });

        // Deleting an extra entry removes it from list_other at the adapter position and refreshes
        // the grid.
        bankNameOtherAdapter = new BankNameOtherAdapter(list_other, this, new BankNameOtherAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                list_other.remove(position);
                bankNameOtherAdapter.notifyDataSetChanged();
            }
        });
        gv_other.setAdapter(bankNameOtherAdapter);

        // Tag 1 hides the extra-entry section and loads through getData2, which also reads the
        // score-tip settings. A tag outside 0 to 2 sets no endpoints and loads nothing.
        switch (tag) {
            case 0:
                ChangLayTitle("服务品牌");
                url = "worker/workerBrandName.do";
                saveUrl = "worker/workerBrandNameSave.do";
                layout_other.setVisibility(View.VISIBLE);
                tv_notice.setText("可添加其他服务品牌");
                getData();
                break;
            case 1:
                ChangLayTitle("擅长业务");
                url = "worker/workerAdeptNew.do";
                saveUrl = "worker/workerAdeptSave.do";
                layout_other.setVisibility(View.GONE);
                getData2();
                break;
            case 2:
                ChangLayTitle("附属工具");
                url = "worker/workerOwnedTools.do";
                saveUrl = "worker/workerOwnedToolsSave.do";
                layout_other.setVisibility(View.VISIBLE);
                tv_notice.setText("可添加其他附属工具");
                getData();
                break;
        }

    }

    /**
     * The tag 1 variant of getData: it appends server items to list, then stores isDisplay. When
     * isDisplay is "1" it shows the tip area, sets the hint only if the server sent one, and lists
     * the scores of items that arrive already checked.
     */
    private void getData2() {

        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + url, Const.POST);
        Map<String,String> prams = new HashMap<>();
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, BaseWorkerKVModel.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                BaseWorkerKVModel model = (BaseWorkerKVModel) data;
                if (model != null && model.getData() != null) {
                    if(model.getData().getBaseWorkerKVBeanInfo() != null &&
                            model.getData().getBaseWorkerKVBeanInfo().size() > 0){
                        list.addAll(model.getData().getBaseWorkerKVBeanInfo());
                        bankNameAdapter.notifyDataSetChanged();
                    }
                }

                // Without data there is no isDisplay or hint, so the tip area stays hidden.
                if (model == null || model.getData() == null) {
                    return;
                }

                isDisplay = model.getData().getIsDisplay();

                if(tag == 1&&"1".equals(model.getData().getIsDisplay())){
                    layout_tip.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(model.getData().getHint()))
                    tv_score_notice.setText(model.getData().getHint());
                    setScoreTips(list);

                }
            }

            @Override
            public void doKeyError() {

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);

    }

    //评分提示
    private void setScoreTips(List<DataBaseModel> list) {

        // Clears the tip rows and adds one row for each checked item that has a non-empty score.
        // For example, with A (score 5, unchecked) and B (score 3, checked), a single row numbered
        // 1 names B and score 3.
        if(ll_tips.getChildCount() > 0){
            ll_tips.removeAllViews();
        }

        for (int i = 0; i < list.size(); i++) {
            if("1".equals(list.get(i).getIsChecked()) && !TextUtils.isEmpty(list.get(i).getScore())){
                TextView textView = new TextView(this);
                // Rows are a single line of 12sp text in a fixed ARGB colour, and long names end
                // in an ellipsis.
                textView.setTextColor(0xffff4a26);
                textView.setTextSize(12);
                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The number comes from the rows already added, so rows are numbered 1, 2, 3 even
                // when unchecked or unscored items sit between them.
                int index = ll_tips.getChildCount() + 1;
                textView.setText(index + "、勾选" + "'" + list.get(i).getName() + "'" +",可获得初始化评分"+list.get(i).getScore()+"分");
                ll_tips.addView(textView);
            }
        }
    }
}
