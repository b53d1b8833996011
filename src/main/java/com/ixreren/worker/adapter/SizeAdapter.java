/*
 * Shows size options as tappable labels in a RecyclerView; each label's background follows the
 * model's isSelect flag, and a tap only reports the position to SizeSelectListener.
 */
package com.ixreren.worker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.SizeModel;

import java.util.List;

public class SizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SizeModel> list;
    private Activity activity;
    private SizeSelectListener sizeSelectListener;

    public SizeAdapter(List<SizeModel> list, Activity activity, SizeSelectListener sizeSelectListener) {
        this.list = list;
        this.activity = activity;
        this.sizeSelectListener = sizeSelectListener;
    }

    public interface SizeSelectListener {
        void size(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_size_list, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       // An empty size clears the label so a reused holder does not show another row's text.
       if (holder instanceof MyViewHolder) {
           if (!TextUtils.isEmpty(list.get(position).getSize()))
               ((MyViewHolder) holder).tv_size.setText(list.get(position).getSize());
           else
               ((MyViewHolder) holder).tv_size.setText("");
       } else {
           ((MyViewHolder) holder).tv_size.setText("");
       }
        // The adapter never changes isSelect itself; the background changes only after the
        // listener side updates the models and the list is bound again.
        if (list.get(position).isSelect()) {
            ((MyViewHolder) holder).tv_size.setBackgroundResource(R.drawable.bg_size_item_selected);
        } else {
            ((MyViewHolder) holder).tv_size.setBackgroundResource(R.drawable.bg_size_item_unselect);
        }
        ((MyViewHolder) holder).tv_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time.
                sizeSelectListener.size(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_size;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size_value);
        }
    }
}
