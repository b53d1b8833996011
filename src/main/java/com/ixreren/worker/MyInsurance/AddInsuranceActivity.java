/*
 * Lets a worker add one or more accident-cover entries for an order and submit them. On start it
 * fetches the insured person's details and the remaining free high-altitude and low-altitude
 * quotas for the orderId. It then appends a first entry to buyList, which the RecyclerView adapter
 * shows and edits in place through the ClickListener callbacks. Each later add first validates the
 * newest entry; checkIsGive then recounts the free entries into count_h and count_l, which
 * createInsurance reads to decide whether the new entry is free and which type it gets. Submission
 * validates the last entry again, turns every entry into JSON and posts it with the orderId.
 */
package com.ixreren.worker.MyInsurance;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreren.worker.BaseActivity;
import com.ixreren.worker.ContractTemplateActivity;
import com.ixreren.worker.MainActivity;
import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.adapter.BuyInsuranceAdapter;
import com.ixreren.worker.jchat.utils.ToastUtil;
import com.flyco.dialog.utils.CornerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.BuyInsuranceNewDataVo;
import demon.ResTheInsuredInfo;
import demon.ResultM;
import demon.SubmitInsuranceModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;

import utils.ExcelCreateUserAction;
import utils.Logger;
import utils.Params;
import utils.PreferencesUtils;
import utils.RequesterUtil;
import utils.ToolUtils;

public class AddInsuranceActivity extends BaseActivity {
    private RecyclerView rv_insurance;
    private BuyInsuranceAdapter adapter;
    /**
     * Replaced as a whole by the parsed response in getData. setView, createInsurance,
     * checkIsGive, the notice link and the notice dialog all read its data section.
     */
    private ResTheInsuredInfo model = new ResTheInsuredInfo();
    private LinearLayout lv_cancle;
    private TextView tv_add;
    private View view;
    private TextView tv_submit, tv_title_notice;
    private String orderId;
    /**
     * Whether the cover-notice box is ticked. It starts true, the iv_notice_select click toggles
     * it, and submission is refused while it is false.
     */
    private boolean isRead = true;
    private ImageView iv_isRead;
    private TextView tv_insurance_xz;
    /**
     * The "data" launch extra. When it is non-empty the back control is hidden, and the
     * tv_lay_set2 row decides where leaving goes: "1" and "2" open MainActivity with
     * Params.ToOrder set to that number, "3" only finishes, and any other value does nothing.
     */
    private String data;
    /**
     * Backing list of the adapter, one element per insured entry. Every edit, delete, type choice
     * and activity result writes into these objects and then notifies the adapter, so getJson
     * always serialises what the screen shows.
     */
    private List<BuyInsuranceNewDataVo> buyList = new ArrayList<>();
    private BuyInsuranceAdapter.ClickListener clickListener;
    /**
     * Request codes for startActivityForResult. onActivityResult pairs GET_HISTORY with result
     * code 9 and GET_DATE with result code 1.
     */
    public static final int GET_HISTORY = 1;//历史记录
    public static final int GET_DATE = 2;
    /**
     * Field codes passed back by etAfterTextChanged to say which text box changed.
     */
    public static final int TYPE_NAME = 0;
    public static final int TYPE_IDCARD = 1;
    /**
     * Result flag of checkInsuranceData. That method only ever sets it to false, so every caller
     * resets it to true before each check.
     */
    public boolean isFinish = true;
    /**
     * Remaining free quotas, copied from the server in setView. A free entry of type "2" draws on
     * the high quota and a free entry of type "1" on the low quota.
     */
    public int freeHighNum = 0;
    public int freeLowNum = 0;
    /**
     * Both counts are rebuilt from scratch on each checkIsGive call and read by createInsurance,
     * so checkIsGive must run before createInsurance for the counts to be current.
     */
    private int count_h;//选中的高空保险数
    private int count_l;//选中的低空保险数
    /**
     * Set as soon as showNoticeDialog opens and never cleared, so the paid-entry prompt appears at
     * most once per screen. After that, paid entries are added without asking.
     */
    private boolean isShowIsGiveDialog = false;//是否已显示过新增保障提示弹窗
    private PopupWindow pop;//选择类型的pop
    /**
     * Order matters: showInsurancePop maps index 0 (高空保障, high-altitude) to type "2" and index 1
     * (低空保障, low-altitude) to type "1".
     */
    private List<String> insuranceTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_insurance);
        ChangLayTitle("人身意外保障");
        // initView must run before getData, because the response handler's setView writes to
        // tv_title_notice and appends to the adapter created here.
        initView();
        orderId = getIntent().getStringExtra("orderId");
        data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            HiddenLayBack();
            setLeftText();
        }
        getData();
    }

    /**
     * 获取保险数据
     */
    private void getData() {
        // Posts only the orderId. The response is parsed into ResTheInsuredInfo, and the result
        // drives the first entry.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/theInsuredInfo.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        new InterfaceHead();
        // The parameter map goes through RequesterUtil's encodeParameterNoEncrip, together with
        // the stored "tel" preference, and the result becomes the JSON request body.
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResTheInsuredInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                model = (ResTheInsuredInfo) data;
                setView();
            }

            @Override
            public void doKeyError() {
                // On a key error the same request is issued again, with no retry limit.
                getData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 根据保险数据设置显示
     */
    private void setView() {
        // Quotas are refreshed from each response. The free/paid decision then follows the same
        // path as the add button: free cover is added directly, while paid cover first shows the
        // prompt once.
        freeHighNum = model.getData().getSurplusHigh();
        freeLowNum = model.getData().getSurplusLow();
        if(!TextUtils.isEmpty(model.getData().getTip())) {
            tv_title_notice.setText(model.getData().getTip());
        }
        if (checkIsGive()) {
            createInsurance();
        } else {
            if(!isShowIsGiveDialog) {
                showNoticeDialog();
            } else {
                createInsurance();
            }
        }
    }

    /**
     * 创建保险选项：有免费数量时设为赠送，否则设为付费
     */
    private void createInsurance() {
        BuyInsuranceNewDataVo insuranceBean ;
        // The first entry is prefilled with the insured name and ID card from the response. Later
        // entries start blank apart from the price notices.
        if(buyList.size() == 0) {
            insuranceBean = new BuyInsuranceNewDataVo();
            if(model != null && model.getData() != null) {
                if (!TextUtils.isEmpty(model.getData().getName())) {
                    insuranceBean.setRecognizee_name(model.getData().getName());
                }
                if (!TextUtils.isEmpty(model.getData().getIdCard())) {
                    insuranceBean.setRecognizee_idcard(model.getData().getIdCard());
                }
                if(!TextUtils.isEmpty(model.getData().getHighprice())) {
                    insuranceBean.setHighNotice(model.getData().getHighprice());
                }
                if(!TextUtils.isEmpty(model.getData().getLowprice())) {
                    insuranceBean.setLowNotice(model.getData().getLowprice());
                }
                // Type choice: a remaining free high quota wins, otherwise a free low quota,
                // otherwise the entry is paid with no type. Example: freeHighNum 1, count_h 1,
                // freeLowNum 2, count_l 0 leaves 0 high and 2 low, so the entry becomes type "1",
                // isGive "1".
                if (freeHighNum - count_h > 0 && freeLowNum - count_l > 0) {
                    insuranceBean.setType("2");
                    insuranceBean.setIsGive("1");
                } else if (freeHighNum - count_h > 0 && freeLowNum - count_l <= 0) {
                    insuranceBean.setType("2");
                    insuranceBean.setIsGive("1");
                } else if (freeHighNum - count_h <= 0 && freeLowNum - count_l > 0) {
                    insuranceBean.setType("1");
                    insuranceBean.setIsGive("1");
                } else {
                    // Paid entries get no type here. The user picks one through selectType, which
                    // opens the popup only when isGive is "0", and checkInsuranceData blocks
                    // adding or submitting until a type is set.
                    insuranceBean.setIsGive("0");
                }
            } else {
                // Without response data no first entry is added at all.
                return;
            }
        } else {
            insuranceBean = new BuyInsuranceNewDataVo();
            if (freeHighNum - count_h > 0 && freeLowNum - count_l > 0) {
                insuranceBean.setType("2");
                insuranceBean.setIsGive("1");
            } else if (freeHighNum - count_h > 0 && freeLowNum - count_l <= 0) {
                insuranceBean.setType("2");
                insuranceBean.setIsGive("1");
            } else if (freeHighNum - count_h <= 0 && freeLowNum - count_l > 0) {
                insuranceBean.setType("1");
                insuranceBean.setIsGive("1");
            } else {
                insuranceBean.setIsGive("0");
            }
            if(!TextUtils.isEmpty(model.getData().getHighprice())) {
                insuranceBean.setHighNotice(model.getData().getHighprice());
            }
            if(!TextUtils.isEmpty(model.getData().getLowprice())) {
                insuranceBean.setLowNotice(model.getData().getLowprice());
            }
        }
        if(insuranceBean != null) {
            buyList.add(insuranceBean);
            adapter.notifyDataSetChanged();
            // Scrolls so the newly appended last entry is visible.
            rv_insurance.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void initView() {
        insuranceTypeList.add(0, "高空保障");
        insuranceTypeList.add(1, "低空保障");
        tv_title_notice = (TextView)findViewById(R.id.tv_title_notice);
        tv_insurance_xz = (TextView) findViewById(R.id.tv_insurance_xz);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_isRead = (ImageView) findViewById(R.id.iv_notice_select);
        lv_cancle = (LinearLayout) findViewById(R.id.tv_lay_set2);
        rv_insurance = (RecyclerView) findViewById(R.id.rv_add_insurance);
        view = findViewById(R.id.view_lime);
        // The adapter calls these with a row position, and each callback writes into buyList, so
        // row positions must match buyList indexes.
        clickListener = new BuyInsuranceAdapter.ClickListener() {
            @Override
            public void inputHistoryPersionel(int position) {
                Intent intent = new Intent(AddInsuranceActivity.this, InsurancePersonnelActivity.class);
                intent.putExtra("position", position);
                // The chosen person comes back through onActivityResult with result code 9.
                startActivityForResult(intent, GET_HISTORY);
            }

            @Override
            public void delete(int positon) {
                // Deleting a free entry does not adjust the counts directly. They are recomputed
                // at the next checkIsGive.
                buyList.remove(positon);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void selectDate(int position) {
                // 跳转到时间选择器界面
                Intent intent = new Intent(AddInsuranceActivity.this, ConstructionTimeSelectActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("kind_code", "10");
                startActivityForResult(intent, GET_DATE);
            }

            @Override
            public void selectType(int position) {
                // Free entries keep the type createInsurance assigned, and only paid entries can
                // change it.
                if("0".equals(buyList.get(position).getIsGive())) {
                    showInsurancePop(position);
                }
            }

            @Override
            public void etAfterTextChanged(int position, String text, int type) {
                switch (type) {
                    case TYPE_NAME:
                        // Text is stored as typed, so validation and getJson read the latest input
                        // without going back to the views.
                        buyList.get(position).setRecognizee_name(text);
                        break;
                    case TYPE_IDCARD:
                        buyList.get(position).setRecognizee_idcard(text);
                        break;
                }
            }
        };
        lv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data)) {
                    switch (data) {
                        case "1":
                            Intent intent1 = new Intent(AddInsuranceActivity.this, MainActivity.class);
                            Params.ToOrder = 1;
                            startActivity(intent1);
                            finish();
                            break;
                        case "2":
                            Intent intent = new Intent(AddInsuranceActivity.this, MainActivity.class);
                            Params.ToOrder = 2;
                            startActivity(intent);
                            finish();
                            break;
                        case "3":
                            finish();
                            break;
                    }
                }
            }
        });
        adapter = new BuyInsuranceAdapter(buyList, this, clickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rv_insurance.setLayoutManager(linearLayoutManager);
        rv_insurance.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_notice_select://保险须知选择
                // Toggles the flag and swaps the checkbox image to match.
                if (isRead) {
                    isRead = false;
                    iv_isRead.setImageResource(R.drawable.icon_pay_insurance_unselect);
                } else {
                    isRead = true;
                    iv_isRead.setImageResource(R.drawable.icon_pay_insurance_select);
                }
                break;
            case R.id.tv_insurance_xz://保险须知
                // Opens only when the response supplied a notice URL, which is passed to
                // ContractTemplateActivity as "pdfUrl".
                if (!TextUtils.isEmpty(model.getData().getInsurance_notice_url())) {
                    Intent intent6 = new Intent(this, ContractTemplateActivity.class);
                    intent6.putExtra("pdfUrl", model.getData().getInsurance_notice_url());
                    intent6.putExtra("title", "保障须知");
                    startActivity(intent6);
                }
                break;
            case R.id.tv_add://新增保险信息
                // Only the newest entry is validated. With an empty list, the add goes straight to
                // the quota check.
                if (buyList.size() > 0) {
                    isFinish = true;
                    checkInsuranceData(); //添加保险之前看上一条数据是否有空缺
                    if(!isFinish) {//如果有空缺则直接返回
                        break;
                    }
                }
                if (checkIsGive()) {
                    createInsurance();
                } else {
                    if(!isShowIsGiveDialog) {
                        showNoticeDialog();
                    } else {
                        createInsurance();
                    }
                }
                break;
            case R.id.tv_submit://确认提交
                // Checks run in order: notice read, at least one entry, then the newest entry's
                // fields. Only when all pass does submit run.
                if (!isRead) {
                    ToastUtil.shortToast(this, "尚未阅读<<保障须知>>");
                } else if (buyList.size() == 0) {
                    ToastUtil.shortToast(this, "尚未添加保障信息");
                } else {
                    isFinish = true;
                    checkInsuranceData();
                    if(isFinish) {
                        submit();
                        Logger.i("insuranceList+++", buyList.toString());
                    }
                }
                break;
        }
    }

    private void submit() {
        // Sends the orderId and a jsonStr built from every entry. Success shows a toast and closes
        // the screen, and a key error resends the same request.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/buyInsuranceSave.do", Const.POST);
        Map<String, String> prams = new HashMap<String, String>();
        prams.put("orderId", orderId);
        prams.put("jsonStr", getJson());
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(TApplication.gettApplication().getApplicationContext(), "tel")));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, ResultM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                ToastUtil.shortToast(AddInsuranceActivity.this, "操作成功");
                finish();
            }

            @Override
            public void doKeyError() {
                submit();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 选择保险种类弹窗
     */
    private void showInsurancePop(final int pos){
        View v = LayoutInflater.from(this).inflate(R.layout.pop_select_insurance_type, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        ListView lv_type = (ListView) v.findViewById(R.id.lv_type_list);
        lv_type.setAdapter(new TypeListAdapter(insuranceTypeList));
        pop = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the high-altitude row and sets type "2"; the other row sets "1".
                // The list is then refreshed and the popup closed.
                if(position == 0) {
                    buyList.get(pos).setType("2");
                } else {
                    buyList.get(pos).setType("1");
                }
                adapter.notifyDataSetChanged();
                pop.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Focusable and outside-touchable, with a background drawable, so a tap outside closes the
        // popup.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // From Android N the popup is placed with showAtLocation at the bottom edge of view_lime,
        // in window coordinates. Before that, showAsDropDown anchors it to the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            view.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                    location[1] + view.getHeight());
        } else {
            pop.showAsDropDown(view);
        }
    }

    /**
     * 新增保障提示弹窗
     */
    private void showNoticeDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_update_dialog, null);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DensityUtil.dp2px(5)));
        builer.setView(view);
        final TextView tv_Certain = (TextView) view.findViewById(R.id.tv_cer);
        final TextView tv_Title = (TextView) view.findViewById(R.id.tv_dialog);
        final TextView tv_Cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_tishi);
        tv_Title.setText("提示");
        // The message text is the addtip from the latest response.
        tv_content.setText(model.getData().getAddtip());
        tv_Cancel.setText("暂不新增");
        tv_Certain.setText("新增保障");
        final AlertDialog dialog = builer.create();
        dialog.show();
        // The flag is set when the dialog shows, so even choosing "暂不新增" (not now) suppresses
        // later prompts, and later adds go straight to createInsurance.
        isShowIsGiveDialog = true;
        //确定
        tv_Certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming adds the paid entry through createInsurance, using the counts from
                // the most recent checkIsGive.
                createInsurance();
            }
        });
        //取消
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Copies the five submitted fields of each entry into SubmitInsuranceModel.Data and serialises
     * the list with ToolUtils.getJson. It then drops the first 8 characters and the last character
     * of that text, so the result depends on the exact shape of ToolUtils.getJson's output.
     */
    public String getJson() {
        List<SubmitInsuranceModel.Data> list = new ArrayList<SubmitInsuranceModel.Data>();
        for (int i = 0; i < buyList.size(); i++) {
            SubmitInsuranceModel.Data bean = new SubmitInsuranceModel.Data();
            bean.recognizee_name = buyList.get(i).getRecognizee_name();
            bean.recognizee_idcard = buyList.get(i).getRecognizee_idcard();
            bean.begin_time = buyList.get(i).getBegin_time();
            bean.type = buyList.get(i).getType();
            bean.isGive = buyList.get(i).getIsGive();
            list.add(bean);
        }
        String str = ToolUtils.getJson(list);
        str = str.substring(8, str.length()-1);
        Logger.i("Strjson+++++++++", str);
        return str;
    }

    /**
     * 看选择是否需要收费
     */
    private boolean checkIsGive() {
        // Returns whether any free slot remains. As a side effect it leaves count_h and count_l
        // holding the number of free high and low entries already in the list.
        boolean isGive = true;
        count_h = 0;
        count_l = 0;
        // Example: surplusHigh 2 and surplusLow 1 give totalFree 3. With free entries of types "2"
        // and "1" in the list, count_h 1 and count_l 1 make total 2, and since 3 > 2 it returns
        // true. The two quotas are compared as one combined pool here.
        int totalFree = model.getData().getSurplusHigh() + model.getData().getSurplusLow();
        if(buyList.size() > 0) {
            for(int i = 0; i < buyList.size(); i ++) {
                // Paid entries, and free entries with any other type, are left out of both counts.
                if("1".equals(buyList.get(i).getIsGive())){
                    if("1".equals(buyList.get(i).getType())) {
                        count_l++;
                    } else if("2".equals(buyList.get(i).getType())) {
                        count_h++;
                    }
                }
            }
            int total = count_h + count_l;
            isGive = totalFree > total ? true : false;
        } else {
            // With no entries yet, the answer is simply whether any free quota exists.
            isGive = totalFree > 0 ? true : false;
        }
        return isGive;
    }

    /**
     * 添加保险之前看保险信息是否填写完全
     */
    private void checkInsuranceData() {
        // Precondition: buyList is non-empty, since both callers check the size first. Checks stop
        // at the first failure and show its message, in this order: name, ID card, ID card
        // validity, start date, type.
        if (TextUtils.isEmpty(buyList.get(buyList.size() - 1).getRecognizee_name())) {
            ToastUtil.shortToast(this, "请填写参保人姓名");
            isFinish = false;
        } else if (TextUtils.isEmpty(buyList.get(buyList.size() - 1).getRecognizee_idcard())) {
            ToastUtil.shortToast(this, "请填写参保人身份证号");
            isFinish = false;
        } else {
            try {
                // A non-empty string from IDCardValidate is treated as the error and shown as is.
                // A ParseException also fails the check, but without a message.
                String error = ExcelCreateUserAction.IDCardValidate(buyList.get(buyList.size() - 1).getRecognizee_idcard());
                if(!TextUtils.isEmpty(error)) {
                    ToastUtil.shortToast(this, error);
                    isFinish = false;
                    return ;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                isFinish = false;
                return ;
            }
            if(TextUtils.isEmpty(buyList.get(buyList.size() - 1).getBegin_time()))  {
                ToastUtil.shortToast(this, "请选择保障日期");
                isFinish = false;
            } else if(TextUtils.isEmpty(buyList.get(buyList.size() - 1).getType()))  {
                ToastUtil.shortToast(this, "请选择保障类型");
                isFinish = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored entirely.
        if(data != null) {
            if(resultCode == 1) {
                switch (requestCode) {
                    case GET_DATE:
                        String d = data.getStringExtra("startDate");
                        // The row index comes from the "position" extra of the returned Intent.
                        int pos = data.getIntExtra("position", -1);
                        if(!TextUtils.isEmpty(d)) {
                            buyList.get(pos).setBegin_time(d);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.shortToast(this, "日期选择有误,请重新选择");
                        }
                        break;
                }
            }
            if(resultCode == 9) {
                switch (requestCode) {
                    case GET_HISTORY:
                        String name = data.getStringExtra("name");
                        String idCard = data.getStringExtra("idCard");
                        int pos = data.getIntExtra("position", -1);
                        // A history result is applied only when a name, an ID card and a position
                        // other than -1 all arrived.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idCard) && pos != -1) {
                            buyList.get(pos).setRecognizee_name(name);
                            buyList.get(pos).setRecognizee_idcard(idCard);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }

    }

    /**
     * List adapter for the type popup, holding the shared insuranceTypeList reference. convertView
     * is not reused, so getView inflates a new row on every call.
     */
    public class TypeListAdapter extends BaseAdapter {
        List<String> list = new ArrayList<>();
        public TypeListAdapter(List<String> list) {
            this.list = list;
        }
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The item id is just the position.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(AddInsuranceActivity.this).inflate(R.layout.item_insurance_pob_listview, null);
            TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);
            tv_type_name.setText(list.get(position));
            return view;
        }
    }
}
