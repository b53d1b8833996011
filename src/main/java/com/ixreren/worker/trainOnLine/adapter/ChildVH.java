package com.ixreren.worker.trainOnLine.adapter;

import android.view.View;

/**
 * Holder of a video row (android.R.layout.simple_list_item_2).
 */
public class ChildVH extends ItemVH {

    public ChildVH(View itemView) {
        super(itemView);
    }
}
