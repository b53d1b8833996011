package com.ixreren.worker.trainOnLine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder of the video list's rows; GroupVH and ChildVH hold the views of each kind.
 */
public abstract class ItemVH extends RecyclerView.ViewHolder {

    public ItemVH(View itemView) {
        super(itemView);
    }
}
