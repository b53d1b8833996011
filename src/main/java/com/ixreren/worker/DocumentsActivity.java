/*
 * Fetches the certificate list with the stored token, fills Temp_list, and ListAdapter draws one
 * row per entry. getData is the only loader: onCreate calls it with the loading dialog, and
 * pull-to-refresh calls it without. Its onFinally swaps the empty text and the list, closes the
 * dialog and ends the refresh animation. Temp_list is the list handed to the adapter, and getData
 * clears and refills that same object before notifying the adapter.
 */
package com.ixreren.worker;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MyselfHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;

import demon.MyDocumentListM;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

import utils.ImgDataUtil;
import utils.PreferencesUtils;

import yulanpic.ImagePagerActivity;

/**
 * 我的证件: the worker's certificates (name, audit state, picture), from the business card. The
 * list comes whole, so only pull-to-refresh reloads it; a picture opens full size.
 */
public class DocumentsActivity extends BaseActivity {

    @BindView(R.id.view_document)
    View viewDocument;
    @BindView(R.id.rv_document)
    RecyclerView rvDocument;
    @BindView(R.id.rl_document_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_document_null)
    TextView tvDocumentNull;

    /**
     * Handed to the adapter in init; afterwards it is only changed in place.
     */
    ArrayList<MyDocumentListM.MySkillBean> Temp_list = new ArrayList<>();
    private ListAdapter mAdapter;

    public class ListAdapter extends BaseLoadMoreHeaderAdapter<MyDocumentListM.MySkillBean> {

        public ListAdapter(Context mContext, RecyclerView recyclerView, List<MyDocumentListM.MySkillBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final MyDocumentListM.MySkillBean s) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_document_name);
            TextView status = (TextView) holder.itemView.findViewById(R.id.tv_document_status);
            ImageView pic = (ImageView) holder.itemView.findViewById(R.id.iv_document_pic);
            // A null or empty name or audit state is written as an empty string.
            name.setText(TextUtils.isEmpty(s.getCertName()) ? "" : s.getCertName());
            status.setText(TextUtils.isEmpty(s.getAuditStatus()) ? "" : s.getAuditStatus());
            // Rows are recycled, so a certificate without a picture clears the old one.
            pic.setImageDrawable(null);
            pic.setOnClickListener(null);
            // A picture is shown and clickable only when certImg exists and has a small url; the
            // small image is loaded into the row through ImgDataUtil.
            if (s.getCertImg() != null && !TextUtils.isEmpty(s.getCertImg().getSmallImgUrl())) {
                ImgDataUtil.loadRoundBandImage(DocumentsActivity.this, s.getCertImg().getSmallImgUrl(), 4, pic);
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The original when there is one, else the small picture.
                        String url = TextUtils.isEmpty(s.getCertImg().getOriginImgUrl())
                                ? s.getCertImg().getSmallImgUrl() : s.getCertImg().getOriginImgUrl();
                        Intent intent = new Intent(DocumentsActivity.this, ImagePagerActivity.class);
                        // The pager gets a one-element url array and starts at index 0; image_save
                        // is passed as false.
                        intent.putExtra("image_urls", new String[]{url});
                        intent.putExtra("image_index", 0);
                        intent.putExtra("image_save", false);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);
        ButterKnife.bind(this);
        ChangLayTitle("我的证件");
        LayBack();
        init();
        getData(true);
    }

    private void init() {
        rvDocument.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes the recycler view and the item_document row layout; convert above
        // binds each row.
        mAdapter = new ListAdapter(DocumentsActivity.this, rvDocument, Temp_list, R.layout.item_document);
        rvDocument.setAdapter(mAdapter);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(false);
            }
        });
        // Only the pull header is active; the footer is still styled in AboutRefresh.
        mRefresh.setEnableLoadmore(false);
        AboutRefresh();
    }

    public void AboutRefresh() {
        // These casts expect the layout's refresh view to hold a MyselfHeader and a
        // ClassicsFooter; any other header or footer type throws a ClassCastException here.
        MyselfHeader mClassicsHeader = (MyselfHeader) mRefresh.getRefreshHeader();
        ClassicsFooter mClassicsFooter = (ClassicsFooter) mRefresh.getRefreshFooter();
        mClassicsFooter.setProgressResource(R.drawable.loading);
        mClassicsFooter.setBackgroundColor(getResources().getColor(R.color.MainColor));
        // The arrow and progress icons are both set to 70 pixels, and the header uses the Scale
        // spinner style.
        mClassicsHeader.setDrawableArrowSizePx(70);
        mClassicsHeader.setDrawableProgressSizePx(70);
        mClassicsHeader.setBackgroundColor(getResources().getColor(R.color.MainColor));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.Scale);
    }

    /**
     * Loads the whole list (legacy my_certificate_list, token in the header) and replaces the rows.
     */
    public void getData(boolean showLoading) {
        // Only the first load passes true; a pull or a retry from doKeyError passes false, so no
        // dialog covers the pull header.
        if (showLoading) {
            ShowLoading(this);
        }
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MyDocumentList, Const.POST);
        // The token is read from preferences on every call and sent as a request header.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "token"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<MyDocumentListM>(this, true, MyDocumentListM.class) {
            @Override
            public void doKeyError() {
                // doKeyError sends the same request again without the dialog, and a further key
                // error repeats this.
                getData(false);
            }

            @Override
            public void doWork(MyDocumentListM model, boolean isOne) {
                // Clearing first makes a reload replace the rows instead of adding to them; a
                // reply whose data is null leaves the list empty.
                Temp_list.clear();
                if (model.getData() != null) {
                    Temp_list.addAll(model.getData());
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // The view is chosen by Temp_list's size: zero shows tvDocumentNull and hides the
                // list, any entry does the reverse. If doWork did not run, the earlier rows still
                // decide.
                if (Temp_list.size() == 0) {
                    tvDocumentNull.setVisibility(View.VISIBLE);
                    rvDocument.setVisibility(View.GONE);
                } else {
                    tvDocumentNull.setVisibility(View.GONE);
                    rvDocument.setVisibility(View.VISIBLE);
                }
                // Both calls run whichever way getData was started, closing the dialog of a first
                // load or the header of a pull.
                DismissLoading(DocumentsActivity.this);
                mRefresh.finishRefresh();
            }
        }, true, true);
    }
}
