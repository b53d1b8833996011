/*
 * Shows a grid of picture thumbnails in which the last entry is treated as a camera slot for
 * adding a picture. Rows are recycled through a PicHolder kept as each row's tag. Every other
 * entry shows its small picture with rounded corners and a delete button that reports its position
 * to the ActionListener. Tapping the camera slot asks the listener to add a picture. Tapping a
 * thumbnail collects every non-empty real path into images and opens ImagePagerActivity at the
 * tapped picture's index within that collected list.
 */
package com.ixreren.worker.order.adapter;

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

import demon.PicBaseModel;

import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;

import yulanpic.ImagePagerActivity;

public class PicAdapter extends BaseAdapter {
    private List<PicBaseModel> list;
    private Context context;
    private ActionListener actionListener;
    /**
     * Buffer of full-size paths for the pager; it is rebuilt on each thumbnail tap, so it reflects
     * the list only as it was at that moment.
     */
    private List<String> images=new ArrayList<>();

    public PicAdapter(List<PicBaseModel> list, Context context, ActionListener actionListener) {
        this.list = list;
        this.context = context;
        this.actionListener= actionListener;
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
        // A recycled row reuses its holder, so findViewById runs only when a row is first
        // inflated.
        PicHolder holder = null;
        if (convertView == null){
            holder = new PicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_option_pic,parent,false);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        }else {
            holder = (PicHolder) convertView.getTag();
        }
        PicBaseModel bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getSmallPicUrl())) {
            Glide.with(context).load(bean.getSmallPicUrl()).into(holder.iv);
        }
        // the last item is the camera slot for adding a picture
        if (position==list.size()-1){
            ImgDataUtil.loadImage(context, R.drawable.icon_camera, holder.iv);
            // The camera slot is not a picture, so its delete button is hidden.
            holder.iv_delete.setVisibility(View.GONE);
        }else {
            ImgDataUtil.loadRoundBandImage(context, bean.getSmallPicUrl(),5.0f, holder.iv);
            holder.iv_delete.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so a recycled row reports its current
            // position rather than the one it was created for.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.delete(position);
                }
            });
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is compared with the list size at tap time, not at bind
                // time.
                if (position==list.size()-1){
                    actionListener.addPic(position);
                }else {
                    images.clear();
                    // index counts the paths collected before the tapped entry, because entries
                    // with an empty real path are skipped; for example, with paths a, empty, c and
                    // a tap on position 2, images starts with a and c and index is 1.
                    int index=0;
                    for (int i=0;i<list.size();i++){
                        if (i==position){
                            index=images.size();
                        }
                        if (!TextUtils.isEmpty(list.get(i).getReal_path())){
                            images.add(list.get(i).getReal_path());
                        }
                    }
                    clickImage(index);
                }
            }
        });
        return convertView;
    }

    /**
     * addPic receives the camera slot's position; delete receives the position in list of the
     * picture whose delete button was tapped.
     */
    public   interface ActionListener{
        void addPic(int position);
        void delete(int position);
    }


    /**
     * Cached views of one row, stored as that row's tag.
     */
    private class PicHolder {
        private ImageView iv;
        private ImageView iv_delete;
    }

    /**
     * position here is an index into images, not into list.
     */
    private void clickImage(int position){
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // These extra keys must match the ones ImagePagerActivity reads. image_index is the
        // position within image_urls as passed.
        intent.putExtra("image_urls", images.toArray(new String[images.size()]));
        intent.putExtra("image_index", position);
        intent.putExtra("image_save", false);
        context.startActivity(intent);
    }
}
