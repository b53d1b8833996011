/*
 * List adapter showing one thumbnail per picture bean; tapping any thumbnail opens the full-screen
 * viewer over all non-empty origin URLs, starting at the tapped picture.
 */
package com.ixreren.worker.adapter;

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

import demon.BaoXiuItembean;

import java.util.ArrayList;
import java.util.List;

import yulanpic.ImagePagerActivity;

public class SinglePicAdapter extends BaseAdapter {

    private List<BaoXiuItembean.PicBean> list;
    private Context context;
    /**
     * Shared by all rows and refilled on each tap, then read by clickImage, so it holds only the
     * latest tap's list.
     */
    private List<String> images = new ArrayList<>();

    public SinglePicAdapter(List<BaoXiuItembean.PicBean> list, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is stored as the view's tag and read back when convertView is reused.
        PicHolder holder = null;
        if (convertView == null) {
            holder = new PicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bx_detail_pic, parent, false);
            convertView.setTag(holder);
        } else {
            holder = (PicHolder) convertView.getTag();
        }
        holder.iv = (ImageView) convertView.findViewById(R.id.iv);

        BaoXiuItembean.PicBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getSmallImgUrl())) {
            Glide.with(context)
                    .load(bean.getSmallImgUrl())
                    .into(holder.iv);
        } else {
            // Loading null still goes through Glide, so a reused view does not keep showing the
            // previous row's picture.
            Glide.with(context)
                    .load((String) null)
                    .into(holder.iv);
        }


        // The viewer list is rebuilt from origin URLs on each tap, leaving out empty ones. The
        // tapped row's place in that filtered list is sent as the start index.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                images.clear();
                // Example: origin URLs a, empty, c and a tap on position 2 give images a, c and
                // index 1.
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    if(!TextUtils.isEmpty(list.get(i).getOriginImgUrl())) {
                        if (i < position)
                            index++;
                        images.add(list.get(i).getOriginImgUrl());
                    }
                }
                clickImage(index);
            }
        });

        return convertView;
    }

    private class PicHolder {
        private ImageView iv;
    }

    /**
     * position is an index into images, not into list; saving is turned off in the viewer.
     */
    private void clickImage(int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        String[] items = images.toArray(new String[images.size()]);
        intent.putExtra("image_urls", items);
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        context.startActivity(intent);
    }
}
