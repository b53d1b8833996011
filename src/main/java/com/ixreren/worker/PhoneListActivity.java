/*
 * Shows a searchable, paged address book of workers in a four-column grid, and lets the user call
 * a worker after confirming in a popup. onCreate binds the views, wires the listeners in init,
 * styles the refresh header and footer, then loads page 1. Search on Enter, pull-to-refresh and
 * load-more all go through getData. getData posts the page number and the search text, and its
 * listener merges the reply into Temp_list, the list given to the adapter. The shared page field
 * is raised by load-more, reset to 1 by search and refresh, and corrected by the reply callbacks
 * using the page each request captured.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.whty.interfaces.entity.InterfaceHead;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.PhoneListM;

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

import views.CustomRecyclerView;
import views.HexagonImageView;

public class PhoneListActivity extends BaseActivity {


    @BindView(R.id.tv_plist_num)
    TextView tvPlistNum;
    @BindView(R.id.ed_plist_search)
    EditText edPlistSearch;
    @BindView(R.id.lv_plist_list)
    CustomRecyclerView lvPlistList;
    /**
     * Rows shown by the grid; it is emptied only when a page-1 reply arrives, and every other
     * reply appends to it.
     */
    ArrayList<PhoneListM.DataBean.WorkerBean> Temp_list = new ArrayList<>();

    private PhoneListAdapter mAdapter;
    /**
     * Page to request next, starting at 1; load-more raises it before requesting, so the first
     * load-more asks for page 2, and failed load-mores and key errors set it back.
     */
    int page = 1;
    private GridLayoutManager gridviewLayoutManager;
    @BindView(R.id.rl_news_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_phonelist_null)
    TextView tvPhonelistNull;
    @BindView(R.id.view_phone)
    View viewPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);
        ButterKnife.bind(this);
        ChangLayTitle("通讯录");
        LayBack();
        init();
        getData(true);
    }

    private void init() {
        edPlistSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so one press sends one request;
                // returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search starts from page 1, so its reply clears the old rows.
                    page = 1;
                    getData(true);
                }
                return false;
            }
        });
        gridviewLayoutManager = new GridLayoutManager(this, 4);
        lvPlistList.setLayoutManager(gridviewLayoutManager);
        // The adapter is built over Temp_list with item_phonelist rows; getData changes that list
        // and then calls notifyDataSetChanged.
        mAdapter = new PhoneListAdapter(this, lvPlistList, Temp_list, R.layout.item_phonelist);
        lvPlistList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page = 1;
                getData(true);
            }
        });
        //上拉加载
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request is sent; if the request fails, onFinally lowers it
                // again.
                page++;
                getData(true);
            }
        });
        AboutRefresh();
    }

    /*
    刷新样式
     */
    public void AboutRefresh() {
        // The casts require the layout's header to be a MyselfHeader and its footer a
        // ClassicsFooter; any other type throws ClassCastException here. The 70 px values size
        // both the pull arrow and the progress drawable.
        final MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    /**
     * 获取网络信息
     *
     * @param showLoading 是否显示加载框
     */
    public void getData(final boolean showLoading) {
        if (showLoading) {
            ShowLoading(this);
        }
        // The body carries page and userName, encoded together with the phone number stored under
        // the tel preference.
        Request<String> mRequest = NoHttp.createStringRequest(RequesterUtil.httpUrl + "workerSpace/address_book.do", Const.POST);
        Map<String, String> prams = new HashMap<>();
        prams.put("page", page + "");
        // Captured because page can change while the request is in flight; all three callbacks
        // compare against or restore this value.
        final int requestPage = page;
        prams.put("userName", edPlistSearch.getText().toString());
        InterfaceHead interfaceGeHead = new InterfaceHead();
        mRequest.setDefineRequestBodyForJson(RequesterUtil.getInstance().encodeParameterNoEncrip((HashMap) prams, PreferencesUtils.getString(this, "tel")));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, PhoneListM.class) {
            // Per-request flag that becomes true once doWork runs, even when a stale reply is then
            // dropped, so onFinally rolls the page back only when no data arrived.
            private boolean loaded;

            @Override
            public void doKeyError() {
                // Puts page back to this request's page before resending, so the retry asks for
                // the same page; the search text is read again at resend time.
                page = requestPage;
                getData(showLoading);
            }

            @Override
            public void doWork(Object data, boolean isLoaded) {
                loaded = true;
                PhoneListM model = (PhoneListM) data;
                // A reply sent before a search reset the page is dropped.
                if (requestPage > page) {
                    return;
                }
                // Page 1 replaces the list instead of appending to it, which is how search and
                // refresh discard earlier rows.
                if (requestPage == 1) {
                    Temp_list.clear();
                }
                // The count comes from the server's workerNum rather than the list size, so it can
                // exceed the number of rows loaded so far.
                tvPlistNum.setText(model.getData().getWorkerNum() + "");
                Temp_list.addAll(model.getData().getWorkerList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject response) throws JSONException {
                super.onFinally(response);
                // A failed load-more gives its page back, so the next one asks for it again.
                if (!loaded && page > 1 && page == requestPage) {
                    // Example: a page-3 load-more that fails leaves page at 2, so the next
                    // load-more asks for 3 again; if a search has meanwhile set page to 1, then 1
                    // differs from 3 and page stays 1.
                    page--;
                }
                // This runs after every reply, whether it succeeded or failed, so the empty-list
                // text replaces the grid whenever no rows are held.
                if (Temp_list.size() == 0) {
                    tvPhonelistNull.setVisibility(View.VISIBLE);
                    lvPlistList.setVisibility(View.GONE);
                } else {
                    tvPhonelistNull.setVisibility(View.GONE);
                    lvPlistList.setVisibility(View.VISIBLE);

                }
                DismissLoading(PhoneListActivity.this);
                // Both finish calls run no matter which gesture started the request, ending
                // whichever spinner is active.
                mRefresh.finishRefresh();
                mRefresh.finishLoadmore();
            }
        }, true, true);
    }

    public class PhoneListAdapter extends BaseLoadMoreHeaderAdapter<PhoneListM.DataBean.WorkerBean> {

        public PhoneListAdapter(Context context, RecyclerView recyclerView, List<PhoneListM.DataBean.WorkerBean> datas, int layoutId) {
            super(context, recyclerView, datas, layoutId);
        }

        @Override
        public void convert(Context context, final RecyclerView.ViewHolder holder, final PhoneListM.DataBean.WorkerBean s) {
            HexagonImageView imv = (HexagonImageView) holder.itemView.findViewById(R.id.iv_itemplist_pic);
            TextView gly = holder.itemView.findViewById(R.id.tv_itemplist_gly);
            TextView iv_itemplist_name = holder.itemView.findViewById(R.id.iv_itemplist_name);
            TextView tv_phone = holder.itemView.findViewById(R.id.tv_phone);
            if (holder.getLayoutPosition() == 0) {
                gly.setVisibility(View.VISIBLE);
            } else {
                gly.setVisibility(View.GONE);
            }
            // Whatever the position check set, the admin label ends up shown only when isAdmin
            // parses to 1; a null or non-numeric value makes parseInt throw NumberFormatException.
            if (Integer.parseInt(s.getIsAdmin()) == 1) {
                gly.setVisibility(View.VISIBLE);
            } else {
                gly.setVisibility(View.GONE);
            }
            ImgDataUtil.loadImage(PhoneListActivity.this, s.getWorkerHeadImg(), imv);

            iv_itemplist_name.setText(s.getWorkerName());
            // The listener captures this row's worker, so tapping the phone view offers that
            // worker's telephone number.
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPhone(s.getTelephone());
                }
            });
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        // Reloads after the base handling, using the current page value without resetting it to 1.
        getData(true);
    }

    private void ShowPhone(final String phone) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear, null);
        TextView tv_dismiss = view.findViewById(R.id.tv_dismiss);
        TextView tv_clear = view.findViewById(R.id.tv_clear);
        TextView tv_pop = view.findViewById(R.id.tv_pop);
        tv_pop.setText("是否拨打电话？");
        tv_clear.setTextColor(getResources().getColor(R.color.Green));
        // Sized to fill the parent; the empty BitmapDrawable background together with outside
        // touchable lets a touch outside the content dismiss it, and focusable lets it take key
        // input such as Back.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On Android N and later the popup is placed by window coordinates just below viewPhone;
        // earlier versions anchor it with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewPhone.getLocationInWindow(location); //获取在当前窗口内的绝对坐标，
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewPhone.getHeight());// 显示在它的正下方 竖直距离（参数4：在避免遮住参考对象的情况下，偏移竖直的距离）
        } else {
            pop.showAsDropDown(viewPhone);
        }
        tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the permission check; without the CALL_PHONE grant only
                // a toast is shown and no call starts, and the permission is not requested here.
                pop.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(PhoneListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.with(PhoneListActivity.this).show("缺少拨打电话权限,请前往系统设置界面授权");

                } else {
                    startActivity(intent);
                }
            }
        });
    }
}
