/*
 * Shows a list of cities, each with its chosen areas, in a RecyclerView and passes delete taps
 * back to the owner. onCreateViewHolder inflates one row layout and wraps it in MyViewHolder.
 * onBindViewHolder puts the city name in brackets, joins the area names with commas and wires the
 * delete icon to DeleteListener with that row's position. The list is kept as passed, so changes
 * the owner makes to it appear only after the adapter is notified.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.RangeListM;

import java.util.List;

public class ApplyRangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RangeListM.DataBean> list;
    public DeleteListener deleteListener;
    public ApplyRangeListAdapter(List<RangeListM.DataBean> list, Context context, DeleteListener deleteListener) {
        this.list = list;
        this.context = context;
        this.deleteListener = deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_list_layout, parent, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder){
            // An empty or null city name still shows "[  ]", so the row keeps its bracketed form
            // and a recycled holder does not keep an old city.
            if (!TextUtils.isEmpty(list.get(position).getCityName())){
                ((MyViewHolder) holder).tv_city.setText("["+list.get(position).getCityName()+"]");
            }else {
                ((MyViewHolder) holder).tv_city.setText("[  ]");
            }
            // Area names are joined with a comma between them and none after the last: for areas
            // A, B, C the loop appends "A,", then "B,", then "C", giving "A,B,C". A null or empty
            // area list clears the text.
            if (list.get(position).getAreaList()!=null&&list.get(position).getAreaList().size()>0){
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0 ; i < list.get(position).getAreaList().size() ; i++){
                    if (i<list.get(position).getAreaList().size()-1){
                        stringBuilder.append(list.get(position).getAreaList().get(i).getAreaName()+",");
                    }else {
                        stringBuilder.append(list.get(position).getAreaList().get(i).getAreaName());
                    }

                }
                ((MyViewHolder) holder).tv_area.setText(stringBuilder.toString());
            }else {
                ((MyViewHolder) holder).tv_area.setText("");
            }
            ((MyViewHolder)holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound, and the listener
                    // decides what to remove.
                    deleteListener.delete(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list==null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_city ;
        private TextView tv_area;
        private ImageView iv_delete;
        private MyViewHolder(View itemView) {
            super(itemView);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * The owner implements this callback to react to a delete tap, and it receives the row's
     * adapter position.
     */
    public  interface DeleteListener{
        void  delete(int position);
    }
}
