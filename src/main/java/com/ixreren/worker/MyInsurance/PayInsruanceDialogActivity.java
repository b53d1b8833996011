/*
 * Shows a two-page pager screen for paying for one insurance kind. The title comes from the
 * launching intent's "insurance_name" extra, and its "kindCode" extra picks the first page.
 * initView inflates three page layouts, caches their child views in fields, and passes a two-item
 * list to MyPagerAdapter, which backs dialog_viewPager. getData then posts the kindCode to the
 * server, and the parsed InsurancePayDetail reaches setView through the listener's doWork
 * callback. The page views and the views list are shared by reference between the activity and the
 * adapter.
 */
package com.ixreren.worker.MyInsurance;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.InsurancePayDetail;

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

public class PayInsruanceDialogActivity extends BaseActivity {
    /**
     * Three inflated page layouts; only two of them go into the pager, and kindCode decides which
     * in initView.
     */
    private View page1;
    private View page2;
    private View page3;
    private ImageView iv_close_page1;
    private ImageView iv_close_page3;
    private TextView tv_title1;
    private TextView tv_date1;
    private TextView tv_submit1;
    private RelativeLayout date_layout1;
    private RelativeLayout layout_detail1;
    private RelativeLayout layout_dk1;
    private ImageView iv_dk_insurance_select1;
    private TextView tv_dk_insurance_name1;
    private TextView tv_dk_insurance_detail1;
    private TextView tv_dk_insurance_remark1;
    private RelativeLayout layout_gk1;
    private ImageView iv_gk_insurance_select1;
    private TextView tv_gk_insurance_name1;
    private TextView tv_gk_insurance_detail1;
    private TextView tv_gk_insurance_remark1;
    private LinearLayout layout_notice1;
    private ImageView iv_notice1;

    private TextView tv_title2;
    private TextView tv_submit2;
    private RelativeLayout layout_order_type2;
    private TextView tv_order_type2;
    private TextView tv_insurance_amount2;
    private TextView tv_insurance_amount_value2;

    private TextView tv_title3;
    private TextView tv_date3;
    private TextView tv_submit3;
    private RelativeLayout date_layout3;
    private RelativeLayout layout_detail3;
    private ImageView iv_insurance_select3;
    private TextView tv_insurance_name3;
    private TextView tv_insurance_detail3;
    private TextView tv_insurance_remark3;
    private LinearLayout layout_notice3;
    private ImageView iv_notice3;
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.dialog_viewPager) ViewPager dialog_viewPager;

    /**
     * Pager contents; the adapter keeps this same list object, so its order is the page order.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Kind code from the launching intent; it is also the only request parameter in getData.
     */
    private String kindCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_insruance_dialog);
        // Binding must come before initView, which calls setAdapter on dialog_viewPager.
        ButterKnife.bind(this);
        LayBack();
        ChangLayTitle(getIntent().getStringExtra("insurance_name"));
        // Read before initView, which calls equals on it, so the intent must carry a non-null
        // kindCode extra or creation fails with a NullPointerException.
        kindCode = getIntent().getStringExtra("kindCode");

        initView();
        getData();
    }

    /**
     * Inflates the pages with a null parent, so they stay detached until the adapter adds them to
     * the pager, then looks up their child views by id.
     */
    private void initView() {
        page1 = LayoutInflater.from(this).inflate(R.layout.pop_myorder_detail_insurance_layout2, null);
        //page1控件
        iv_close_page1 = (ImageView) page1.findViewById(R.id.iv_close_page1);
        tv_title1 = (TextView) page1.findViewById(R.id.tv_title);
        tv_date1 = (TextView) page1.findViewById(R.id.tv_date);
        tv_submit1 = (TextView) page1.findViewById(R.id.tv_submit);
        date_layout1 = (RelativeLayout) page1.findViewById(R.id.date_layout);
        layout_detail1 = (RelativeLayout) page1.findViewById(R.id.layout_detail);
        layout_dk1 = (RelativeLayout) page1.findViewById(R.id.layout_dk);
        layout_gk1 = (RelativeLayout) page1.findViewById(R.id.layout_gk);
        iv_dk_insurance_select1 = (ImageView) page1.findViewById(R.id.iv_dk_insurance_select);
        tv_dk_insurance_name1 = (TextView) page1.findViewById(R.id.tv_dk_insurance_name);
        tv_dk_insurance_detail1 = (TextView) page1.findViewById(R.id.tv_dk_insurance_detail);
        tv_dk_insurance_remark1 = (TextView) page1.findViewById(R.id.tv_dk_insurance_remark);
        iv_gk_insurance_select1 = (ImageView) page1.findViewById(R.id.iv_gk_insurance_select);
        tv_gk_insurance_name1 = (TextView) page1.findViewById(R.id.tv_gk_insurance_name);
        tv_gk_insurance_detail1 = (TextView) page1.findViewById(R.id.tv_gk_insurance_detail);
        tv_gk_insurance_remark1 = (TextView) page1.findViewById(R.id.tv_gk_insurance_remark);
        layout_notice1 = (LinearLayout) page1.findViewById(R.id.layout_notice);
        iv_notice1 = (ImageView) page1.findViewById(R.id.iv_notice);

        // Page 2 is the payment summary; its two labels get fixed text here rather than text from
        // the response.
        page2 = LayoutInflater.from(this).inflate(R.layout.pop_pay_insurance, null);
        tv_title2 = (TextView) page2.findViewById(R.id.tv_title);
        tv_submit2 = (TextView) page2.findViewById(R.id.tv_submit);
        layout_order_type2 = (RelativeLayout) page2.findViewById(R.id.layout_order_type);
        tv_order_type2 = (TextView) page2.findViewById(R.id.tv_order_type);
        tv_order_type2.setText("订单类型");
        tv_insurance_amount2 = (TextView) page2.findViewById(R.id.tv_insurance_amount);
        tv_insurance_amount2.setText("应付金额");
        tv_insurance_amount_value2 = (TextView) page2.findViewById(R.id.tv_insurance_amount_value);

        // Page 3's close icon uses the same id as page 1's and is switched to the back drawable.
        page3 = LayoutInflater.from(this).inflate(R.layout.pop_myorder_detail_insruance_layout1, null);
        iv_close_page3 = (ImageView) page3.findViewById(R.id.iv_close_page1);
        iv_close_page3.setImageResource(R.drawable.back);
        tv_title3 = (TextView) page3.findViewById(R.id.tv_title);
        tv_date3 = (TextView) page3.findViewById(R.id.tv_date);
        tv_submit3 = (TextView) page3.findViewById(R.id.tv_submit);
        date_layout3 = (RelativeLayout) page3.findViewById(R.id.date_layout);
        layout_detail3 = (RelativeLayout) page3.findViewById(R.id.layout_detail);
        iv_insurance_select3 = (ImageView) page3.findViewById(R.id.iv_insurance_select);
        tv_insurance_name3 = (TextView) page3.findViewById(R.id.tv_insurance_name);
        tv_insurance_detail3 = (TextView) page3.findViewById(R.id.tv_insurance_detail);
        tv_insurance_remark3 = (TextView) page3.findViewById(R.id.tv_insurance_remark);
        layout_notice3 = (LinearLayout) page3.findViewById(R.id.layout_notice);
        iv_notice3 = (ImageView) page3.findViewById(R.id.iv_notice);

        // The list is empty here, so the two adds give [page1, page2] when kindCode is "10" and
        // [page3, page2] for "11" or any other code; page2 is always second.
        if (kindCode.equals("10")) {
            views.add(0, page1);
            views.add(1, page2);
        } else {
            views.add(0, page3);
            views.add(1, page2);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(views);
        dialog_viewPager.setAdapter(adapter);
        // Starts on the first page, the kind-specific one.
        dialog_viewPager.setCurrentItem(0);
    }

    /**
     * Builds a POST request to the choiceSingleInsurance endpoint under RequesterUtil.httpUrl,
     * with a JSON body made from the kindCode map and the stored "tel" preference, then queues it
     * through CallServer.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "insurance/choiceSingleInsurance.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("kindCode", kindCode);
        new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        // The listener parses the response into InsurancePayDetail and calls back into this
        // activity.
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(this, true, InsurancePayDetail.class) {

            // Sends the request again by calling getData once more.
            @Override
            public void doKeyError() {
                PayInsruanceDialogActivity.this.getData();
            }

            @Override
            public void doWork(Object object, boolean isNetError) {
                InsurancePayDetail model = (InsurancePayDetail) object;
                PayInsruanceDialogActivity.this.setView(model);
            }

            // Dismisses the loading indicator after the listener's own onFinally work has run.
            @Override
            public void onFinally(JSONObject object) throws JSONException {
                super.onFinally(object);
                DismissLoading(PayInsruanceDialogActivity.this.getActivity());
            }
        }, true, true);

    }

    /**
     * Branches on the kind code carried in the response, with separate cases for "10" and "11".
     */
    private void setView(InsurancePayDetail model) {
        switch (model.getData().getKind_code()) {
            case "10":
                break;
            case "11":
                break;
        }
    }

    /**
     * Pager adapter over a list of views, where the key object for each page is the view itself.
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the view at this position from the pager; this undoes instantiateItem.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Adds the page view to the pager and returns that same view as its key object.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        /**
         * An identity check is enough because instantiateItem returns the page view itself.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Saves no state, so restoreState has nothing to read.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }
}
