/*
 * Binds inspection rows to a RecyclerView, showing each row's name and its chosen option. When a
 * value exists and the option is not "00", the count is appended. A tap on a row reports the
 * position, the row's current selChild and its child list to the ItemClickListener. The activity
 * then opens the selection dialog and refreshes the adapter. The list is the caller's own object,
 * so changes the caller makes become visible after a notify call.
 */
package com.ixreren.worker.electAcceptForm.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.electAcceptForm.model.XJEleProjectListModel;

import java.util.List;

public class RepairsTypeAdapter extends RecyclerView.Adapter<RepairsTypeAdapter.MyViewHolder> {

    /**
     * Stored by reference, not copied, so the owning activity's addAll and row edits are what this
     * adapter draws.
     */
    private List<XJEleProjectListModel.DataBean> list;
    private ItemClickListener itemClickListener;
    private Activity activity;

    public RepairsTypeAdapter(List<XJEleProjectListModel.DataBean> list, ItemClickListener itemClickListener, Activity activity) {
        this.list = list;
        this.itemClickListener = itemClickListener;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_poll_form_project_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The position is captured at bind time; the click reads list.get(pos) when tapped, so it
        // sees the row's latest selChild.
        final int pos = position;
        XJEleProjectListModel.DataBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.tv_name.setText(bean.getName());
        } else {
            holder.tv_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getSelChildStr())) {
            StringBuilder sb = new StringBuilder();
            sb.append(bean.getSelChildStr());
            // For example, selChildStr "Cable" with selChild "03" and value "2" shows "CableX2".
            // With selChild "00", or an empty value, only "Cable" shows; selChild must be non-null
            // once selChildStr is set.
            if (!bean.getSelChild().equals("00")&&!TextUtils.isEmpty(bean.getValue())){
                sb.append("X" + bean.getValue());
            }
            holder.tv_value.setText(sb);
        } else {
            holder.tv_value.setText("");
        }
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.ItemClick(pos, list.get(pos).getSelChild(), list.get(pos).getChildList());

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_value;
        private LinearLayout ll_root;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            // tv_value is bound to the view id tv_name_data, not to an id named tv_value.
            tv_value = (TextView) itemView.findViewById(R.id.tv_name_data);
            ll_root = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }

    public interface ItemClickListener {

        void ItemClick(int position, String selectCode, List<XJEleProjectListModel.DataBean.ChildListBean> childListBeanList);

    }
}
