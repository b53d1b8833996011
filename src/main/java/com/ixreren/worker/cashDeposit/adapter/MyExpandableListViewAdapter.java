/*
 * Feeds an ExpandableListView from a list of maps: every map becomes one group row showing its
 * title, with one child row under it showing its content, and the group's expand state picks the
 * arrow icon. Group views are built fresh on each call, while child views are recycled through a
 * ChildHolder stored as the view's tag.
 */
package com.ixreren.worker.cashDeposit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;
import java.util.Map;

/**
 * Deposit questions and answers: each group is one map with "title" for the header and "content"
 * for its single child row. The list is the caller's, held by reference.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private List<Map<String, Object>> dataList;

    public MyExpandableListViewAdapter(Context context, List<Map<String, Object>> dataList) {
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the list shows nothing instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 每组只有一条内容
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the whole map, not just its title.
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has one child; the value is null when the
        // map lacks content.
        return dataList.get(groupPosition).get("content");
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, childPosition and so this id are always 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions, so they are not stable when the list changes.
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new group row; with a null parent the
        // layout's root layout parameters are not applied.
        View view = mInflater.inflate(R.layout.item_exlistview_parent_layout, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_parent_title);
        ImageView ivTitle = (ImageView) view.findViewById(R.id.iv_title);
        Object title = dataList.get(groupPosition).get("title");
        // A missing title shows as empty text; calling toString on it directly would throw.
        tvTitle.setText(title == null ? "" : title.toString());
        // 展开时箭头向下，收起时向右
        if (isExpanded) {
            ivTitle.setImageResource(R.drawable.icon_under);
        } else {
            ivTitle.setImageResource(R.drawable.icon_right);
        }
        return view;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // A fresh row gets its holder stored as the tag and a recycled row reads that tag back, so
        // the TextView lookup runs once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_child_exlistview_layout, null);
            childHolder = new ChildHolder();
            childHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_child);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Object content = dataList.get(groupPosition).get("content");
        childHolder.tv_content.setText(content == null ? "" : content.toString());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows are disabled, so tapping them neither selects them nor fires a child click.
        return false;
    }

    /**
     * Caches the content TextView of one child row.
     */
    class ChildHolder {
        TextView tv_content;
    }
}
