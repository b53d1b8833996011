/*
 * Lists evaluation pictures from PicBean items, loading each non-empty small URL into a rounded
 * thumbnail. Tapping a thumbnail rebuilds the shared images field through getImages and opens
 * ImagePagerActivity at the matching index through clickImage. getImages prefers the original URL,
 * falls back to the small one, and skips pictures that have neither.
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

import demon.PicBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;

import yulanpic.ImagePagerActivity;

public class WorkerEvaluatePicAdapter extends BaseAdapter {
    private List<PicBean> pics;
    private Context context;
    /**
     * A shared buffer that every getImages call rewrites; clickImage sends whatever the last call
     * left here.
     */
    private List<String> images = new ArrayList<>();

    public WorkerEvaluatePicAdapter(List<PicBean> pics, Context context) {
        this.pics = pics;
        this.context = context;
    }


    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_evaluate_pic_item, parent, false);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        if (!TextUtils.isEmpty(pics.get(position).getSmallImgUrl())) {
            ImgDataUtil.loadRoundBandImage(context, pics.get(position).getSmallImgUrl(), 4, iv_pic);
        }

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts usable URLs among the pictures before this one to get the viewer index,
                // then rebuilds the full list; the order matters because both calls overwrite
                // images. For example, with A (original URL), B (none) and C (small URL only),
                // tapping C at position 2 gives a prefix count of 1, and the full list A, C opens
                // on C.
                int index = getImages(pics.subList(0, position)).size();
                getImages(pics);
                clickImage(index);
            }
        });

        return view;
    }

    private void clickImage(int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        context.startActivity(intent);
    }

    public List<String> getImages(List<PicBean> list) {
        images.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getOriginImgUrl())) {
                try {
                    images.add(URLDecoder.decode(list.get(i).getOriginImgUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (!TextUtils.isEmpty(list.get(i).getSmallImgUrl()))
                        images.add(URLDecoder.decode(list.get(i).getSmallImgUrl(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }

        return images;
    }
}
