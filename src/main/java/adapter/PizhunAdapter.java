/*
 * ListView adapter that shows one row per application in the pizhun_item layout, with the worker
 * name, application type, level name and application time. A selection icon shows one of two
 * drawables according to each entry's isCheck flag. The avatar is loaded with Glide from the
 * entry's icon URL, using a placeholder while it loads and when it fails, rounded corners and disk
 * caching. Rows are recycled through convertView and rebound from the list on each call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import demon.MasterListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 批准机构Adapter
 */
public class PizhunAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument, so getCount throws on a null list.
     */
    private List<MasterListModel.DateModel> list = new ArrayList<MasterListModel.DateModel>();
    private LayoutInflater inflater;

    public PizhunAdapter(Context context, List<MasterListModel.DateModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    public boolean bool;

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates a new row, with no parent; a recycled row is rebound as
        // is.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.pizhun_item, null);
        }
        TextView workerName = (TextView) convertView.findViewById(R.id.workerName);//阿姨名字
        TextView applyTypeName = (TextView) convertView.findViewById(R.id.applyTypeName);//申请类型
        TextView levelName = (TextView) convertView.findViewById(R.id.levelName);//机构
        TextView applyTime = (TextView) convertView.findViewById(R.id.applyTime);
        ImageView select_image = (ImageView) convertView.findViewById(R.id.select_image);
        ImageView image_head = (ImageView) convertView.findViewById(R.id.image_head);

        workerName.setText(list.get(position).getWorkerName());
        applyTypeName.setText(list.get(position).getApplyTypeName());
        levelName.setText(list.get(position).getLevelName());
        applyTime.setText(list.get(position).getApplyTime());
        // Both branches set the drawable, so a recycled row cannot keep the previous entry's
        // selection state.
        if (list.get(position).isCheck()) {
            select_image.setImageResource(R.drawable.choice_pre_b);
        }else {
            select_image.setImageResource(R.drawable.choice_no_b);
        }
        //显示图片的配置
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image_add_nor)
                .error(R.drawable.image_add_nor);
        // The second option set applies a 20-pixel rounded-corner transform and caches both the
        // source and the transformed image on disk; it is applied after the first set.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(20))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Loading into the same ImageView replaces any earlier request for it, so a recycled row
        // shows the placeholder and then this entry's icon.
        Glide.with(context)
                .load(list.get(position).getIcon())
                .apply(options)
                .apply(options1)
                .into(image_head);
        return convertView;
    }


}
