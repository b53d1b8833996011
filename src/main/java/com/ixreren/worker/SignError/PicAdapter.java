/*
 * Shows the order's pictures in a grid and opens a full-screen pager when one is tapped. getView
 * inflates or reuses a row, loads that entry's small-image URL with Glide, and attaches a click
 * listener. The listener rebuilds the shared images list from the entries' original-image URLs and
 * passes the tapped picture's position in that list to clickImage, which puts both into the launch
 * intent. The entry list is held by reference, so the owner changes it in place and then notifies
 * the adapter.
 */
package com.ixreren.worker.SignError;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.bumptech.glide.Glide;

import demon.ShopAddressModel;

import java.util.ArrayList;
import java.util.List;

import yulanpic.ImagePagerActivity;

public class PicAdapter extends BaseAdapter {
    private Context context;

    private List<ShopAddressModel.DataBean.PicListBean> list;

    private List<String> images = new ArrayList<>();

    public PicAdapter(List<ShopAddressModel.DataBean.PicListBean> list,Context context) {
        this.list = list;
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list shows as an empty grid instead of throwing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicHolder holder = null;
        // Rows are reused through the tag, so a new PicHolder is created only when a row is first
        // inflated.
        if (convertView == null) {
            holder = new PicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_fk_pic, parent,
                    false);
            convertView.setTag(holder);
        } else {
            holder = (PicHolder) convertView.getTag();
        }
        holder.iv = (ImageView) convertView.findViewById(R.id.iv_pic);

        ShopAddressModel.DataBean.PicListBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getSmallImgUrl())) {
            Glide.with(context).load(bean.getSmallImgUrl()).into(holder.iv);
        } else {
            // Loading a null model still replaces any request left on a reused view, so the row
            // does not keep the previous entry's picture.
            Glide.with(context).load((String) null).into(holder.iv);
        }


        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // images is cleared on every click so it holds only the current list's URLs when
                // clickImage reads it.
                images.clear();
                // index counts only earlier entries that have an original URL, because entries
                // without one are left out of images; e.g. with four entries where entry 1 has
                // none, tapping entry 3 gives three URLs and index 2.
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl())) {
                        if (i < position) {
                            index++;
                        }
                        images.add(list.get(i).getOriginImgUrl());
                    }
                }
                clickImage(index);
            }
        });
        return convertView;
    }
    /**
     * 跳转图片展示界面
     */
    private void clickImage(int i) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", i);
        intent.putExtra("image_save", false);
        context.startActivity(intent);
    }

    private class PicHolder{
        private ImageView iv;
    }

}
