/*
 * Renders rows of MasterZhipaiListModel.DateModel items through CommonAdapter's convert, showing
 * each name and a rounded, disk-cached avatar loaded with Glide. A MyOnclicklistener can be stored
 * through setMyOnclicklistener.
 */
package com.ixreren.worker.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixreren.worker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import demon.MasterZhipaiListModel;

import java.util.List;

public class ZhiPaiAdapter extends CommonAdapter<MasterZhipaiListModel.DateModel> {

    public ZhiPaiAdapter(Context context, int layoutId, List<MasterZhipaiListModel.DateModel> datas) {
        super(context, layoutId, datas);
    }

    private MyOnclicklistener myOnclicklistener;

    public void setMyOnclicklistener(MyOnclicklistener MyOnclicklistener) {
        myOnclicklistener = MyOnclicklistener;
    }

    public interface MyOnclicklistener {
         void onClickDelte(String workId);
    }

    @Override
    public void convert(ViewHolder holder, final MasterZhipaiListModel.DateModel item) {
        ImageView imageView = holder.getView(R.id.ploygonImage_zhipai);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.defualt_person_head)
                .error(R.drawable.defualt_person_head);
        // Both branches apply a RoundedCorners radius of 75 and cache both the source and the
        // transformed images on disk.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(75))//让图片的四边开圆角
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // A non-null, non-empty icon URL is loaded with the default head drawable as placeholder
        // and error image. Otherwise that drawable itself is loaded, so every bind replaces the
        // image left by the row's previous item.
        if (item.getIcon()!=null&&!item.getIcon().equals("")){
            Glide.with(mContext)
                    .load(item.getIcon())
                    .apply(options)
                    .apply(options1)
                    .into(imageView);
        }else {
            Glide.with(mContext)
                    .load(R.drawable.defualt_person_head)
                    .apply(options1)
                    .into(imageView);
        }
        holder.setText(R.id.zhipai_name, item.getWorkerName());
    }
}
