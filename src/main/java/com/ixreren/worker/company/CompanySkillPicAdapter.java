/*
 * Supplies rows of image thumbnails to an adapter view from a list of CertPicUrlsBean. For each
 * position, getView inflates item_pic, loads the item's small image URL into the picture view, and
 * sets up a marker image. When type is 2 the marker is shown, and its drawable follows the item's
 * checked flag. For any other type the marker is hidden.
 */
package com.ixreren.worker.company;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreren.worker.R;

import demon.CertPicUrlsBean;

import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;

public class CompanySkillPicAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with its argument, which may be null; getCount
     * then reports 0 rows.
     */
    private List<CertPicUrlsBean> list = new ArrayList<>();
    private Activity activity;
    private  int type;

    public CompanySkillPicAdapter(List<CertPicUrlsBean> list,int type,Activity activity) {
        // Keeps the caller's list reference, so later changes to that list show once the view
        // refreshes.
        this.list = list;
        this.type = type;
        this.activity=activity;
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
    public View getView(final int position, View v, ViewGroup parent) {
        // The recycled view v is ignored and a new row is inflated on every call. Passing parent
        // with false supplies layout params without attaching the row.
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_pic, parent, false);
        ImageView iv = (ImageView) view.findViewById(R.id.imv_picitem);
        ImageView imv_del = (ImageView) view.findViewById(R.id.imv_del);
        ImgDataUtil.loadNoPicImage(activity,list.get(position).getSmallImgUrl(),iv);

        // With type 2, both branches below set a drawable, so each row's marker always matches its
        // checked state.
        if (type == 2) {
            imv_del.setVisibility(View.VISIBLE);
            if (list.get(position).isChecked()) {
                imv_del.setImageResource(R.drawable.ok_red);
            } else {
                imv_del.setImageResource(R.drawable.ok_mo);

            }
        } else {
            imv_del.setVisibility(View.GONE);
        }
        return view;
    }

}
