/*
 * Binds message rows for a BaseQuickAdapter list. convert fills one recycled row from a
 * RespMsgListBean: it shows either an edit-mode selection icon or a trailing arrow, picks the
 * date/content layout from the msgType given at construction, and dims rows whose read flag is
 * "1". Edit and selection state live on each bean, so callers change them on the data and then
 * refresh the adapter.
 */
package com.ixreren.worker.msg;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import utils.Logger;

/**
 * Each row layout must contain iv_select, iv_right, tv_msg_title, tv_msg_date and tv_msg_content,
 * because convert looks up all five by id.
 */
public class OrderMsgAdapter  extends BaseQuickAdapter<RespMsgListBean,BaseViewHolder> {

    private Activity activity;
    private List<RespMsgListBean> list;
    private String msgType;

    /**
     * msgType stays fixed for the adapter's lifetime and drives the layout branch in convert. The
     * data list goes to the base class and is also kept in list.
     */
    public OrderMsgAdapter(Activity activity, int layoutResId, List<RespMsgListBean> data,String msgType) {
        super(layoutResId, data);
        this.activity=activity;
        this.list = data;
        this.msgType = msgType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RespMsgListBean bean){
        if (bean!=null){
            Logger.i("bean++",bean.toString());
            final ImageView iv_select = (ImageView) helper.itemView.findViewById(R.id.iv_select);
            final ImageView iv_right = (ImageView) helper.itemView.findViewById(R.id.iv_right);
            TextView tv_title = (TextView) helper.itemView.findViewById(R.id.tv_msg_title);
            TextView tv_date = (TextView) helper.itemView.findViewById(R.id.tv_msg_date);
            TextView tv_content = (TextView) helper.itemView.findViewById(R.id.tv_msg_content);
            // Every branch sets visibility and text explicitly because rows are recycled, and an
            // untouched view would keep what the previous bean put there. In edit mode the arrow
            // becomes INVISIBLE and keeps its space, while outside edit mode the selector becomes
            // GONE.
            if (bean.isInEdit()) {
                iv_right.setVisibility(View.INVISIBLE);
                iv_select.setVisibility(View.VISIBLE);
                if (bean.isSelect()) {
                    iv_select.setImageResource(R.mipmap.icon_invoice_checkp);
                } else {
                    iv_select.setImageResource(R.mipmap.icon_invoice_checkn);
                }
            } else {
                iv_select.setVisibility(View.GONE);
                iv_right.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getTitle())){
                tv_title.setText(bean.getTitle());
            }else {
                tv_title.setText("");
            }
            // When msgType is "30" the date view is hidden and the creation time goes into the
            // content view instead, so the bean's content is not shown for that type.
            if (msgType.equals("30")){
                tv_date.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getCreateTime())){
                    tv_content.setText(bean.getCreateTime());
                }else {
                    tv_content.setText("");
                }
            }else {
                tv_date.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getCreateTime())){
                    tv_date.setText(bean.getCreateTime());
                }else {
                    tv_date.setText("");
                }
                if (!TextUtils.isEmpty(bean.getContent())){
                    tv_content.setText(bean.getContent());
                }else {
                    tv_content.setText("");
                }
            }
            //Flag 信息读取标志, 1:已读，0未读:
            if (bean.getReadFlag().equals("1")){
                tv_title.setTextColor(0xff999999);
                tv_date.setTextColor(0xff999999);
                tv_content.setTextColor(0xff999999);
            }else {
                tv_title.setTextColor(0xff333333);
                tv_date.setTextColor(0xff333333);
                tv_content.setTextColor(0xff333333);
            }
        }
    }



    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
    }
}
