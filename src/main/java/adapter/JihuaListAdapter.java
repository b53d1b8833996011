/*
 * Builds one ListView row per worker entry, showing name, level name, time stage and a five-star
 * rating. getView inflates a fresh layout on every call without using convertView, and stripes the
 * background by even or odd position. It converts the string star value to a number, rounds it up,
 * and chooses how many of the five star images are filled.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.MasterListModel;

import java.util.ArrayList;
import java.util.List;

public class JihuaListAdapter extends BaseAdapter{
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
     * Keeps the caller's list by reference, so getCount and getView see later changes to it. A
     * null list makes getCount throw.
     */
    public JihuaListAdapter(Context context, List<MasterListModel.DateModel> list) {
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
                    // Inflating with a null parent means the root's XML layout params are not
                    // applied. Because convertView is never reused, each call allocates a new row.
                    View view = inflater.inflate(R.layout.jihua_list_item,null);
                    LinearLayout listItem_bg = view.findViewById(R.id.listItem_bg);
                    TextView workerName = view.findViewById(R.id.workerName);
                    TextView levelName = view.findViewById(R.id.levelName);
                    TextView timeStageName = view.findViewById(R.id.timeStageName);
                    ImageView view1 = view.findViewById(R.id.select_image);

                    workerName.setText(list.get(position).getWorkerName());
                    levelName.setText(list.get(position).getLevelName());
                    timeStageName.setText(list.get(position).getTimeStageName());

                    // Even positions get the BackGroung colour and odd ones white, so positions 0
                    // and 2 share a colour and position 1 differs.
                    if (position%2==0){
                        listItem_bg.setBackgroundResource(R.color.BackGroung);
                    }else{
                        listItem_bg.setBackgroundResource(R.color.white);
                    }

        ImageView iv_1 = view.findViewById(R.id.iv_1);
        ImageView iv_2 = view.findViewById(R.id.iv_2);
        ImageView iv_3 = view.findViewById(R.id.iv_3);
        ImageView iv_4 = view.findViewById(R.id.iv_4);
        ImageView iv_5 = view.findViewById(R.id.iv_5);


        // The star string goes through Double.valueOf, so a null or non-numeric value throws.
        // Math.ceil rounds fractions up, so 3.2 becomes 4 and fills four stars. A result outside 0
        // to 5, such as 6, matches no branch, and the icons keep whatever the freshly inflated
        // layout shows.
        if(Math.ceil(Double.valueOf(list.get(position).getStar()))==0){
            iv_1.setImageResource(R.mipmap.star_hui);
            iv_2.setImageResource(R.mipmap.star_hui);
            iv_3.setImageResource(R.mipmap.star_hui);
            iv_4.setImageResource(R.mipmap.star_hui);
            iv_5.setImageResource(R.mipmap.star_hui);
        }else if(Math.ceil(Double.valueOf(list.get(position).getStar()))==1){
            iv_1.setImageResource(R.mipmap.star_icon);
            iv_2.setImageResource(R.mipmap.star_hui);
            iv_3.setImageResource(R.mipmap.star_hui);
            iv_4.setImageResource(R.mipmap.star_hui);
            iv_5.setImageResource(R.mipmap.star_hui);
        }else if(Math.ceil(Double.valueOf(list.get(position).getStar()))==2){
            iv_1.setImageResource(R.mipmap.star_icon);
            iv_2.setImageResource(R.mipmap.star_icon);
            iv_3.setImageResource(R.mipmap.star_hui);
            iv_4.setImageResource(R.mipmap.star_hui);
            iv_5.setImageResource(R.mipmap.star_hui);
        }else if(Math.ceil(Double.valueOf(list.get(position).getStar()))==3){
            iv_1.setImageResource(R.mipmap.star_icon);
            iv_2.setImageResource(R.mipmap.star_icon);
            iv_3.setImageResource(R.mipmap.star_icon);
            iv_4.setImageResource(R.mipmap.star_hui);
            iv_5.setImageResource(R.mipmap.star_hui);
        }else if(Math.ceil(Double.valueOf(list.get(position).getStar()))==4){
            iv_1.setImageResource(R.mipmap.star_icon);
            iv_2.setImageResource(R.mipmap.star_icon);
            iv_3.setImageResource(R.mipmap.star_icon);
            iv_4.setImageResource(R.mipmap.star_icon);
            iv_5.setImageResource(R.mipmap.star_hui);
        }else if(Math.ceil(Double.valueOf(list.get(position).getStar()))==5){
            iv_1.setImageResource(R.mipmap.star_icon);
            iv_2.setImageResource(R.mipmap.star_icon);
            iv_3.setImageResource(R.mipmap.star_icon);
            iv_4.setImageResource(R.mipmap.star_icon);
            iv_5.setImageResource(R.mipmap.star_icon);
        }

                    return view;
    }

}
