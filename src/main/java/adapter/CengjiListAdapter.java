/*
 * Binds ManageListModel.DateModel entries into the same manage_grid_item cells as CengjiAdapter,
 * for display only. Each cell shows the name, a phone number controlled by one flag for all cells,
 * a checked highlight, an optional skill tag and a rounded Glide avatar. No tap or long-press
 * handlers are attached here, and the skill tag keeps the layout's own background.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import demon.ManageListModel;

import java.util.ArrayList;
import java.util.List;

public class CengjiListAdapter extends BaseAdapter {

    /**
     * Set from the constructor, it decides phone visibility for every cell.
     */
    public boolean bool;
    private List<ManageListModel.DateModel> list = new ArrayList<ManageListModel.DateModel>();

    //上下文
    private Context context;

    private LayoutInflater inflater;
    /**
     * Kept through setClicklister. Nothing in this class invokes it.
     */
    private Clicklister clicklister;
    public void setClicklister(Clicklister clicklister) {
        this.clicklister = clicklister;
    }
    /**
     * Holds the caller's list directly, so getCount and getView reflect its current contents.
     */
    public CengjiListAdapter(Context context, List<ManageListModel.DateModel> l, boolean b) {
        this.context = context;
        this.list = l;
        inflater = LayoutInflater.from(context);
        bool=b;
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
        if (convertView == null) {
            // Recycled cells are reused without a holder, so each view is looked up and every
            // field is rewritten on each call.
            convertView = inflater.inflate(R.layout.manage_grid_item, null);
        }
        TextView iv_waitOrder = (TextView) convertView.findViewById(R.id.iv_waitOrder);
        TextView skillName = (TextView) convertView.findViewById(R.id.skillName);
        ImageView image_head = (ImageView) convertView.findViewById(R.id.image_head);
        TextView iv_master_tel = (TextView) convertView.findViewById(R.id.iv_master_tel);
        LinearLayout bg_layout= (LinearLayout) convertView.findViewById(R.id.bg_layout);
        iv_waitOrder.setText(list.get(position).getWorkerName());
        iv_master_tel.setText(list.get(position).getTel());
        // Both branches set visibility so a recycled cell never keeps the other flag's state.
        if(bool){
            iv_master_tel.setVisibility(View.VISIBLE);
        }else{
            iv_master_tel.setVisibility(View.GONE);
        }
        // The checked state of each entry picks the blue or the white background.
        if(list.get(position).isCheck()){
            bg_layout.setBackgroundResource(R.drawable.button_backgroud_blue2);
        }else{
            bg_layout.setBackgroundResource(R.drawable.button_backgroud_white);
        }
        // A missing or empty skill name hides the tag, and otherwise its text is shown.
        if(list.get(position).getSkillName()!=null&&!list.get(position).getSkillName().equals("")){
            skillName.setVisibility(View.VISIBLE);
            skillName.setText(list.get(position).getSkillName());
        }else{
            skillName.setVisibility(View.GONE);
        }

        // A centre-cropped avatar, with the default head shown while loading or on error.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.defualt_person_head)
                .error(R.drawable.defualt_person_head);
        // Rounds the image with a 70-pixel corner radius and caches both source and result on
        // disk.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(70)).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(list.get(position).getIcon()).apply(options).apply(options1).into(image_head);

        return convertView;
    }

    /**
     * Delete callback type, taking a worker id first and a second string.
     */
    public interface Clicklister {
        void clickDelete(String s, String s1);
    }
}
