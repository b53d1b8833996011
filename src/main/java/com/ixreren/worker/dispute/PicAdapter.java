/*
 * Supplies thumbnail cells for a grid of dispute pictures and opens a full-screen pager when one
 * is tapped. Each cell loads the small image URL with rounded corners. A tap rebuilds the shared
 * images list from the decoded original URLs and passes it, with the start index, to
 * ImagePagerActivity. Pictures without an original URL are left out of the pager, so the index
 * counts only earlier pictures that have one.
 */
package com.ixreren.worker.dispute;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreren.worker.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;
import utils.Logger;

import yulanpic.ImagePagerActivity;

public class PicAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<DisputePicModel> list;
    /**
     * Shared state between getImages, which clears and refills it, and clickImage, which reads it.
     */
    private List<String> images = new ArrayList<String>();

    public PicAdapter(Context context, List<DisputePicModel> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        View view = inflater.inflate(R.layout.wait_order_gridview_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_waitOrder);
        Logger.i("getSmallImgUrl()", list.get(position).getSmallImgUrl());
        if (!TextUtils.isEmpty(list.get(position).getSmallImgUrl())){
            ImgDataUtil.loadRoundBandImage(context, list.get(position).getSmallImgUrl(), 2.5f, imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first call counts the pictures before this one that have an original URL.
                // The second call overwrites images with the full list. Example: pictures A
                // (original), B (none), C (original), tapping C gives subList A,B, so the index is
                // 1, and the full list [A, C] puts C at index 1.
                int index = getImages(list.subList(0, position)).size();
                getImages(list);
                clickImage(index);
            }
        });
        return view;
    }
    private void clickImage(int position){
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        // NEW_TASK lets the start succeed when the stored context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the same shared list each time, so a returned reference changes on the next call.
     * Entries are URL-decoded as UTF-8, and empty original URLs are skipped.
     */
    public List<String> getImages(List<DisputePicModel> list){
        images.clear();
        for (int i = 0; i < list.size(); i++) {
            try {
                if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl())){
                    images.add(URLDecoder.decode(list.get(i).getOriginImgUrl(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return images;
    }
}
