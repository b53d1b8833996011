/*
 * Supplies refund-reason tabs to a list-style AdapterView, one tab per ReasonVoListBean. Each
 * tab's background is chosen from the bean's selected flag, and its label is the reason name.
 * Selection state lives in the beans themselves, so the tabs change only when a bean's flag
 * changes and the views are requested again.
 */
package com.ixreren.worker.privilege.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.privilege.model.RefundModel;

import java.util.List;

public class RefundReasonAdapter extends BaseAdapter{

    private List<RefundModel.DataBean.ReasonVoListBean> list;
    private Context context;

    public RefundReasonAdapter(List<RefundModel.DataBean.ReasonVoListBean> list ,Context context){

        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RefundModel.DataBean.ReasonVoListBean bean = list.get(position);
        if(bean == null){
            return null;
        }


        // Each call inflates a new row and does not reuse convertView, so no background or text
        // carries over from an earlier row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_refund_reason_layout,parent,false);

        LinearLayout ll_root =(LinearLayout) view.findViewById(R.id.ll_tab);
        TextView tv_name =(TextView)  view.findViewById(R.id.tv_name);

        // The selected flag alone decides between the selected and unselected tab backgrounds.
        if (bean.isSelect()){
            ll_root.setBackgroundResource(R.drawable.bg_refund_reason_tab_select);
        }else {
            ll_root.setBackgroundResource(R.drawable.bg_refund_reason_tab_unselect);
        }
        if (!TextUtils.isEmpty(bean.getReasonName())){
            tv_name.setText(bean.getReasonName());
        }else {
            tv_name.setText("");
        }

        return view;
    }
}
