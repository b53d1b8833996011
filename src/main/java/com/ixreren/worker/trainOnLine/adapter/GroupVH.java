package com.ixreren.worker.trainOnLine.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of a group row (android.R.layout.simple_list_item_1): the group's name.
 */
public class GroupVH extends ItemVH {

    public TextView tvGroupName;

    public GroupVH(View itemView) {
        super(itemView);
        tvGroupName = (TextView) itemView.findViewById(android.R.id.text1);
    }
}
