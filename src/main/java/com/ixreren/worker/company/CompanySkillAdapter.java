package com.ixreren.worker.company;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.CompanySkillModel;

import java.util.List;

/**
 * The company's skills, one certificate name a row, with the number of pictures uploaded for it.
 * The checked skill is highlighted; a fresh row is inflated on every call.
 */
public class CompanySkillAdapter extends BaseAdapter {
    private List<CompanySkillModel.DataBean.CompanySkillVosBean> list;
    private Activity activity;

    public CompanySkillAdapter(List<CompanySkillModel.DataBean.CompanySkillVosBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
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
    public View getView(int position, View v, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_company_skill, parent, false);
        TextView tv_skill_name = (TextView) view.findViewById(R.id.tv_skill_name);
        TextView tv_skill_num = (TextView) view.findViewById(R.id.tv_skill_num);
        CompanySkillModel.DataBean.CompanySkillVosBean bean = list.get(position);
        tv_skill_name.setText(bean.getCertName());
        // num is set by the screen after an upload or a delete; before that the pictures from the
        // server are counted.
        int num = bean.getNum();
        if (num == 0 && bean.getCertPicUrls() != null) {
            num = bean.getCertPicUrls().size();
        }
        tv_skill_num.setText(num > 0 ? num + "张" : "");
        if (bean.isChecked()) {
            view.setBackgroundColor(0xffffffff);
            tv_skill_name.setTextColor(0xff3fd4ff);
        } else {
            view.setBackgroundColor(0xfff5f5f5);
            tv_skill_name.setTextColor(0xff333333);
        }
        return view;
    }
}
