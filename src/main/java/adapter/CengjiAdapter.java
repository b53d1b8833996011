/*
 * Adapts ManageListModel.DateModel entries into manager cells using the manage_grid_item layout.
 * Each cell shows the worker name, an optional phone number, a highlight when checked, an optional
 * skill tag and a rounded avatar loaded with Glide. A tap opens WebViewMasterinfoActivity with the
 * worker and level ids. A long press asks for confirmation and then calls clickDelete on the
 * listener set through setClicklister. That listener has to be set before a user confirms a
 * deletion.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.WebViewMasterinfoActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import demon.ManageListModel;

import java.util.ArrayList;
import java.util.List;

import utils.DialogListUtil;

public class CengjiAdapter extends BaseAdapter {

    /**
     * Fixed at construction, it shows or hides the phone number on every cell at once.
     */
    public boolean bool;
    private List<ManageListModel.DateModel> list = new ArrayList<ManageListModel.DateModel>();

    //上下文
    private Context context;

    private LayoutInflater inflater;
    /**
     * Stays null until setClicklister is called. It is invoked only when the long-press dialog is
     * confirmed.
     */
    private Clicklister clicklister;
    public void setClicklister(Clicklister clicklister) {
        this.clicklister = clicklister;
    }
    /**
     * Keeps the caller's list itself, so later changes to it appear on the next getView.
     */
    public CengjiAdapter(Context context, List<ManageListModel.DateModel> l, boolean b) {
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
            // Recycled views keep earlier listeners and state. Every field and listener is set
            // again below so nothing from another row remains.
            convertView = inflater.inflate(R.layout.manage_grid_item, null);
        }
        TextView iv_waitOrder = (TextView) convertView.findViewById(R.id.iv_waitOrder);
        TextView skillName = (TextView) convertView.findViewById(R.id.skillName);
        ImageView image_head = (ImageView) convertView.findViewById(R.id.image_head);
        TextView iv_master_tel = (TextView) convertView.findViewById(R.id.iv_master_tel);
        LinearLayout bg_layout= (LinearLayout) convertView.findViewById(R.id.bg_layout);
        iv_waitOrder.setText(list.get(position).getWorkerName());
        iv_master_tel.setText(list.get(position).getTel());
        // Visibility is set both ways on each bind, because a recycled cell may carry the opposite
        // state.
        if(bool){
            iv_master_tel.setVisibility(View.VISIBLE);
        }else{
            iv_master_tel.setVisibility(View.GONE);
        }
        // isCheck chooses between the blue selected background and the white one.
        if(list.get(position).isCheck()){
            bg_layout.setBackgroundResource(R.drawable.button_backgroud_blue2);
        }else{
            bg_layout.setBackgroundResource(R.drawable.button_backgroud_white);
        }
        // A null or empty skill name hides the tag, and any other value shows it on a blue
        // background.
        if(list.get(position).getSkillName()!=null&&!list.get(position).getSkillName().equals("")){
            skillName.setVisibility(View.VISIBLE);
            skillName.setText(list.get(position).getSkillName());
            skillName.setBackgroundResource(R.drawable.button_backgroud_blue);
        }else{
            skillName.setVisibility(View.GONE);
        }

        // New listeners are attached on each bind and replace the recycled view's ones, so the
        // captured position is the row now shown.
        bg_layout.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   Intent intent = new Intent(context, WebViewMasterinfoActivity.class);
                                   // The info page receives the worker id under workerId and the
                                   // master level id under levelId.
                                   intent.putExtra("workerId",list.get(position).getWorkerId());
                                   intent.putExtra("levelId",list.get(position).getMasterLevelId());
                                   context.startActivity(intent);
                               }});

        bg_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogListUtil.getInstance(context).showContenMessageDialog("确认删除当前层级管理员", new DialogListUtil.OnDialogClicklister() {
                    @Override
                    public void onClickSure(String... parmar) {
                        // Passes the row's worker id and always an empty second argument. The
                        // dialog runs after the long press, so it reads the list at the moment of
                        // confirmation.
                        clicklister.clickDelete(list.get(position).getWorkerId(),"");
                    }

                    @Override
                    public void onClickCancle(String... parmar) {

                    }
                });
                // Returning true consumes the long press, so on release the tap listener does not
                // also run and open the info page.
                return true;
            }
        });

        // Shows the default head image while loading and when the load fails, with a centre crop.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.defualt_person_head)
                .error(R.drawable.defualt_person_head);
        // Adds a 70-pixel rounded-corner transform and caches both the source and the transformed
        // image on disk.
        RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(70)).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide loads the avatar asynchronously into the row's image view.
        Glide.with(context).load(list.get(position).getIcon()).apply(options).apply(options1).into(image_head);

        return convertView;
    }

    /**
     * Callback for a confirmed delete. The first argument is the worker id.
     */
    public interface Clicklister {
        void clickDelete(String s, String s1);
    }
}
