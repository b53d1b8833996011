/*
 * Adapts a list of picture beans to grid tiles, reusing tile views through a PicHolder tag, and
 * reports taps to the AddListener. The caller owns the list and must refresh the adapter after
 * changing it.
 */
package com.ixreren.worker.dispute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreren.worker.R;

import java.util.List;

import utils.ImgDataUtil;

/**
 * Grid of the evidence pictures being added to a dispute. The tile whose url is "0" is the add
 * slot: it shows the add icon and calls addPic; every other tile shows its picture and a delete
 * icon that calls delete with the tile's position in the list.
 */
public class AddPicAdapter extends BaseAdapter {
    private Context context;
    private List<DisputePicModel> list;
    private AddListener addListener;

    public AddPicAdapter(Context context, List<DisputePicModel> list, AddListener addListener) {
        this.context = context;
        this.list = list;
        this.addListener = addListener;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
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
        PicHolder holder;
        // New tiles store their holder as the tag and recycled tiles read it back, so the view
        // lookups run once per tile view.
        if (convertView == null) {
            holder = new PicHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dispute_add_pic, parent, false);
            holder.imv = (ImageView) convertView.findViewById(R.id.imv);
            holder.imv_delete = (ImageView) convertView.findViewById(R.id.imv_delete);
            convertView.setTag(holder);
        } else {
            holder = (PicHolder) convertView.getTag();
        }
        DisputePicModel model = list.get(position);
        // Comparing from the literal side also handles a null url, which falls to the picture
        // branch.
        if ("0".equals(model.getSmallImgUrl())) {
            // 添加图片
            ImgDataUtil.loadImage(context, R.drawable.image_add_nor, holder.imv);
            holder.imv_delete.setVisibility(View.GONE);
            holder.imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addListener.addPic();
                }
            });
            // A recycled tile may still carry a listener from its other role, so each branch
            // resets both listeners.
            holder.imv_delete.setOnClickListener(null);
        } else {
            ImgDataUtil.loadRoundBandImage(context, model.getSmallImgUrl(), 2.5f, holder.imv);
            holder.imv_delete.setVisibility(View.VISIBLE);
            holder.imv.setOnClickListener(null);
            holder.imv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one bound now; after a delete, the grid must rebind before
                    // older tiles' positions match the list again.
                    addListener.delete(position);
                }
            });
        }
        return convertView;
    }

    private class PicHolder {
        private ImageView imv;
        private ImageView imv_delete;
    }

    public interface AddListener {
        void addPic();

        void delete(int position);
    }
}
