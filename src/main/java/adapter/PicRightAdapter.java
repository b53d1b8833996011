/*
 * ListView or GridView adapter that shows thumbnails of order pictures and videos, with overlay
 * icons chosen by a fixed mode passed in at construction. Every entry loads its small file URL
 * into the main image, and video entries also show a play icon. Tapping that icon opens the
 * picture library's video play activity with the entry's original file URL. Mode 2 shows a check
 * icon on imv_del, mode 1 shows a check icon on iv_shenhe_select, and mode 0 shows the iv_shenhe
 * marker only for entries whose status is "0".
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.luck.picture.lib.PictureVideoPlayActivity;

import demon.MyOrderDetailPicM;

import java.util.ArrayList;
import java.util.List;

import utils.ImgDataUtil;

public class PicRightAdapter extends BaseAdapter {
    private int type;  //0不可修改  1审核选择 2修改选择
    private Activity context;
    private List<MyOrderDetailPicM.PicListBean> list = new ArrayList<>();

    public PicRightAdapter(List<MyOrderDetailPicM.PicListBean> mPicList, int type, Activity context) {
        this.list = mPicList;
        this.type = type;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is counted as zero rows, so getView is never reached with it.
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
    public View getView(final int position, View v, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so no state from
        // an earlier entry can carry over.
        View view = context.getLayoutInflater().inflate(R.layout.item_pic, parent, false);
        ImageView iv = (ImageView) view.findViewById(R.id.imv_picitem);
        final ImageView imv_video = (ImageView) view.findViewById(R.id.imv_video);
        ImageView imv_del = (ImageView) view.findViewById(R.id.imv_del);
        ImageView imv_shenhe = (ImageView) view.findViewById(R.id.iv_shenhe);
        ImageView imv_shenhe_select = (ImageView) view.findViewById(R.id.iv_shenhe_select);
        //判断数据类型
        if ("video".equals(list.get(position).getFileType())) {
            imv_video.setVisibility(View.VISIBLE);
            ImgDataUtil.loadNoPicImage(context, list.get(position).getSmallFileUrl(), iv);
        } else {
            ImgDataUtil.loadNoPicImage(context, list.get(position).getSmallFileUrl(), iv);
            imv_video.setVisibility(View.GONE);
        }
        // Any type other than 0, 1 or 2 matches no branch, leaving the three overlay icons as the
        // layout defines them.
        if (type == 2) {
            //修改图片
            imv_del.setVisibility(View.VISIBLE);
            imv_shenhe.setVisibility(View.GONE);
            imv_shenhe_select.setVisibility(View.GONE);
            // A checked entry shows ok_red and an unchecked one ok_mo, so the icon tracks the
            // isChecked flag each time the row is rebuilt.
            if (list.get(position).isChecked()) {
                imv_del.setImageResource(R.drawable.ok_red);
            } else {
                imv_del.setImageResource(R.drawable.ok_mo);
            }
        } else if (type == 1) {
            //审核选择图片
            imv_del.setVisibility(View.GONE);
            imv_shenhe.setVisibility(View.GONE);
            imv_shenhe_select.setVisibility(View.VISIBLE);
            // Same checked/unchecked icon pair as mode 2, but on the selection icon, while the
            // delete icon is hidden.
            if (list.get(position).isChecked()) {
                imv_shenhe_select.setImageResource(R.drawable.ok_red);
            } else {
                imv_shenhe_select.setImageResource(R.drawable.ok_mo);
            }

        } else if (type == 0) {
            //不可修改
            imv_del.setVisibility(View.GONE);
            imv_shenhe_select.setVisibility(View.GONE);
            // Only the exact status string "0" shows the marker, and a null status hides it.
            if ("0".equals(list.get(position).getStatus())) {
                imv_shenhe.setVisibility(View.VISIBLE);
            } else {
                imv_shenhe.setVisibility(View.GONE);
            }
        }

        // The listener is attached in every case, but a GONE view takes no taps, so only video
        // rows can start playback.
        imv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PictureVideoPlayActivity.class);
                // The player receives the original file URL under the "video_path" key, not the
                // thumbnail URL.
                intent.putExtra("video_path", list.get(position).getOriginFileUrl());
                context.startActivity(intent);
            }
        });

        return view;
    }

}
