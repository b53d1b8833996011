/*
 * Shows worker cards with a name, an optional skill and a rounded avatar loaded by Glide. A tap
 * opens WebViewMasterinfoActivity with the entry's workerId and levelId extras. When a Clicklister
 * is set, a long press shows a confirmation dialog through DialogListUtil and, on confirm, passes
 * the worker id to clickDelete. getView attaches the long-press handler only if a Clicklister is
 * present, so setClicklister must come before rows are built.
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

public class ManageAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<ManageListModel.DateModel> list = new ArrayList<>();
    private Clicklister clicklister;

    public interface Clicklister{
        /**
         * From getView this receives the worker id and always an empty level id.
         */
        void clickDelete(String wokerId, String levelid);
    };

    public void setClicklister(Clicklister clicklister) {
        this.clicklister = clicklister;
    }

    /**
     * Keeps the list by reference; getCount and getView read the entry at each position on every
     * call.
     */
    public ManageAdapter(Context context, List<ManageListModel.DateModel> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();}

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
        // A recycled row is reused when the list supplies one, and a layout is inflated only when
        // none is given.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.manage_grid_item,null);
        }

        TextView textView = convertView.findViewById(R.id.iv_waitOrder);
        TextView skillName = convertView.findViewById(R.id.skillName);

        ImageView image_head = convertView.findViewById(R.id.image_head);
        LinearLayout bg_layout = convertView.findViewById(R.id.bg_layout);
        textView.setText(list.get(position).getWorkerName());

        // The skill view is hidden for a null or empty value and shown otherwise. Both branches
        // set visibility because a reused row may arrive in either state.
        if (list.get(position).getSkillName() != null && !list.get(position).getSkillName().equals("")){
            skillName.setVisibility(View.VISIBLE);
            skillName.setText(list.get(position).getSkillName());
        }else{
            skillName.setVisibility(View.GONE);
        }

        // The first option set uses the default head image as both placeholder and error image.
        // The second adds a RoundedCorners(70) transform and caches all data on disk. Both are
        // applied to the same request in that order.
        RequestOptions options=new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.defualt_person_head)
                .error(R.drawable.defualt_person_head);
        RequestOptions options1=RequestOptions
                .bitmapTransform(new RoundedCorners(70))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(list.get(position).getIcon()).apply(options).apply(options1) .into(image_head);

        // The tap listener is set again on every call, so a reused row always opens the entry at
        // its current position.
        bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewMasterinfoActivity.class);
                intent.putExtra("workerId",list.get(position).getWorkerId());
                intent.putExtra("levelId",list.get(position).getLevelId());
                context.startActivity(intent);
            }
        });

        // Without a Clicklister, no long-press handler is attached in this call.
        if (clicklister != null){
            bg_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    DialogListUtil.getInstance(context).showContenMessageDialog("确认删除" + list.get(position).getWorkerName() + "师傅", new DialogListUtil.OnDialogClicklister() {
                        @Override
                        public void onClickSure(String... parmar) {

                            // Checked again because the dialog callback runs later, only after the
                            // user confirms.
                            if (clicklister != null){
                                clicklister.clickDelete(list.get(position).getWorkerId(),"");
                            }
                        }
                        @Override
                        public void onClickCancle(String... parmar) {
                        }
                    });
                    // Returning true consumes the long press, so releasing the finger does not
                    // fire the tap listener above.
                    return true;
                }
            });
        }
        return convertView;
    }
}
