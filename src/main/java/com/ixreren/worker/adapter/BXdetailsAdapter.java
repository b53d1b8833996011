/*
 * Renders repair items as rows with a repair type, a description and, when the item has any, a
 * grid of pictures. Each bind reads the BaoXiuItembean at the position and fills the two texts, or
 * blanks them when empty. It then gives the nested MyGridView a new SinglePicAdapter over that
 * item's picture list.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.BaoXiuItembean;

import java.util.List;

import views.MyGridView;

public class BXdetailsAdapter extends RecyclerView.Adapter<BXdetailsAdapter.BXHolder> {
    private List<BaoXiuItembean> list;
    private Context context;
    public BXdetailsAdapter(List<BaoXiuItembean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BXHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bao_xiu_content_order_detail_layout, parent,false);
        BXHolder holder = new BXHolder(view);
        return holder;
    }

    /**
     * setNestedScrollingEnabled on the grid is a View method from API 21, which is why the bind
     * method carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(BXHolder holder, int position) {
        BaoXiuItembean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getRepairType())){
            holder.tv_type.setText(bean.getRepairType());
        }else {
            holder.tv_type.setText("");
        }
        if (!TextUtils.isEmpty(bean.getDescription())){
            holder.tv_desc.setText(bean.getDescription());
        }else {
            holder.tv_desc.setText("");
        }
        // A new SinglePicAdapter is built on every bind, so a recycled row shows the pictures of
        // the item now bound. With no pictures the grid's adapter is set to null so the old
        // pictures are cleared.
        if (bean.getPicBeanList() != null &&bean.getPicBeanList().size() > 0){
            SinglePicAdapter adapter = new SinglePicAdapter(list.get(position).getPicBeanList(), context);
            holder.gv_pic.setAdapter(adapter);
            // Keeps the grid out of nested scrolling with the enclosing scrolling container.
            holder.gv_pic.setNestedScrollingEnabled(false);
        }else {
            holder.gv_pic.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the two text views and the picture grid, found once when the row is inflated.
     */
    public class  BXHolder extends RecyclerView.ViewHolder{
        private TextView tv_type;
        private TextView tv_desc;
        private MyGridView gv_pic;

        public BXHolder(View itemView) {
            super(itemView);
            tv_type = (TextView) itemView.findViewById(R.id.tv_bx_type);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_bx_desc);
            gv_pic = (MyGridView) itemView.findViewById(R.id.gv_bx_pic);
        }
    }
}
