/*
 * Builds rows from item_history_person, and each MyViewHolder looks up its name and ID-card labels
 * once. onBindViewHolder fills those labels from the Person at the row's position and hands taps
 * to the ClickListener given at construction.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.HistoryPersonModel;

import java.util.List;

/**
 * One previously insured person per row: name and ID number. A tap on the row hands its position
 * to the listener.
 */
public class HistoryPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HistoryPersonModel.Person> list;
    private Context context;
    private ClickListener listener;

    public HistoryPersonAdapter(List<HistoryPersonModel.Person> list, Context context, ClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false). The parent's layout params apply, and
        // the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_person, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns MyViewHolder, so this check passes for every row.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).tv_name.setText(list.get(position).getName());
            ((MyViewHolder) holder).tv_idCard.setText(list.get(position).getIdCard());
            // A new listener is set on every bind, replacing the one from the row's earlier
            // position. The position it reports can be NO_POSITION (-1) if the item was removed
            // before the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position, so a row moved since binding reports itself.
                    listener.onclick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Implemented by the caller, and receives the adapter position of the tapped row.
     */
    public interface ClickListener {
        void onclick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_idCard;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_idCard = (TextView) itemView.findViewById(R.id.tv_card_num);
        }
    }
}
