/*
 * Lists worker entries for selection, showing name, phone, level name, an avatar loaded by Glide,
 * and a checked or unchecked marker taken from each entry's isCheck flag. getView reuses
 * convertView when one is given and reads every value from the entry at the position. A change of
 * selection therefore shows only after the entry's flag changes and the row is bound again.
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import demon.MasterListModel;

import java.util.ArrayList;
import java.util.List;

public class MasterListAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    public boolean bool;
    private List<MasterListModel.DateModel> list = new ArrayList<>();

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }

    /**
     * Keeps the list by reference; getCount reads its size on every call, so the list must not be
     * null.
     */
    public MasterListAdapter(Context context, List<MasterListModel.DateModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView =  inflater.inflate(R.layout.master_item,null);}
                    TextView workerName = convertView.findViewById(R.id.workerName);
                    TextView applyTypeName = convertView.findViewById(R.id.applyTypeName);
                    TextView tel = convertView.findViewById(R.id.tel);
                    ImageView select_image = convertView.findViewById(R.id.select_image);
                    ImageView image_head = convertView.findViewById(R.id.image_head);


                    workerName.setText(list.get(position).getWorkerName());
                    tel.setText(list.get(position).getTel());
                    applyTypeName.setText(list.get(position).getLevelName());
                    // Both branches set the image, so a reused row never keeps another entry's
                    // marker.
                    if (list.get(position).isCheck()){
                        select_image.setImageResource(R.drawable.choice_pre_b);
                    }else{
                        select_image.setImageResource(R.drawable.choice_no_b);
                    }


        RequestOptions options=new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.image_add_nor)
                .error(R.drawable.image_add_nor);
        // MultiTransformation applies CenterCrop and then RoundedCorners(20) as one transform, so
        // the avatar is cropped to fill before its corners are rounded. image_add_nor serves as
        // both the placeholder and the error image.
        RequestOptions options1=RequestOptions
                .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(list.get(position).getIcon()).apply(options).apply(options1) .into(image_head);
                    return convertView;
    }

}
