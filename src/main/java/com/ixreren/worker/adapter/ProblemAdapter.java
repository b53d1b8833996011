/*
 * Serves FeedbackData items to an AdapterView. getCount treats a null list as empty, getItem and
 * getItemId map straight to the list index, and getView fills the single problem label from the
 * item at that position.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.FeedbackBean;

import java.util.List;

/**
 * Problem types of the feedback screen. The check flag on each item picks the selected look; the
 * screen changes the flags and notifies.
 */
public class ProblemAdapter extends BaseAdapter {

    private List<FeedbackBean.FeedbackData> list;
    private Context context;

    public ProblemAdapter(List<FeedbackBean.FeedbackData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled row is given. No holder is kept, so the label is looked
        // up on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_problem, parent, false);
        }
        TextView tv_problem = (TextView) view.findViewById(R.id.tv_problem);
        FeedbackBean.FeedbackData bean = list.get(position);
        tv_problem.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        // The background is set on both branches, so a recycled row loses the previous item's
        // selected look.
        if (bean.isCheck()) {
            tv_problem.setBackgroundResource(R.drawable.bg_size_item_selected);
        } else {
            tv_problem.setBackgroundResource(R.drawable.bg_size_item_unselect);
        }
        return view;
    }
}
