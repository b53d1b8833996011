/*
 * Binds a list of points tasks into RecyclerView rows that show a title, a points value and either
 * a finished or an unfinished label. Tapping the unfinished label passes the task's jump type and
 * url to jumpAction. Type "1" opens AdPicHomeJumpActivity for a web page and type "2" hands the
 * url to the application's page router; other types do nothing.
 */
package com.ixreren.worker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.TApplication;
import com.ixreren.worker.home.AdPicHomeJumpActivity;

import demon.IntegralTaskModel;

import java.util.List;

public class IntegralTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    /**
     * May be null, in which case getItemCount reports zero rows; onBindViewHolder reads items from
     * it by position.
     */
    private List<IntegralTaskModel.TaskBean> list;
    public IntegralTaskAdapter(List<IntegralTaskModel.TaskBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout, so each holder created here is a MyViewHolder.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_task_integral,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type check guards the casts below; a holder of any other type is left unbound.
        if (holder instanceof MyViewHolder) {
            // Empty or null text is written as an empty string so a recycled holder does not keep
            // the previous task's text.
            if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                ((MyViewHolder) holder).tv_title.setText(list.get(position).getTitle());
            }else{
                ((MyViewHolder) holder).tv_title.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getIntegral())) {
                ((MyViewHolder) holder).tv_integral_data.setText(list.get(position).getIntegral());
            }else{
                ((MyViewHolder)holder).tv_integral_data.setText("");
            }
           // Calling equals on the literal sends a null status to the unfinished branch; only
           // status "1" shows the finished label.
           if("1".equals(list.get(position).getStatus())){
               ((MyViewHolder) holder).tv_finished.setVisibility(View.VISIBLE);
               ((MyViewHolder) holder).tv_unFinish.setVisibility(View.GONE);
           }else{
               ((MyViewHolder) holder).tv_finished.setVisibility(View.GONE);
               ((MyViewHolder) holder).tv_unFinish.setVisibility(View.VISIBLE);
           }

            ((MyViewHolder) holder).tv_unFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the jump type and the url must be non-empty, otherwise the tap does
                    // nothing. The title is passed as empty, so type "1" opens the page with a
                    // blank title.
                    if(!TextUtils.isEmpty(list.get(position).getJumpType()) && !TextUtils.isEmpty(list.get(position).getJumpUrl())){
                        jumpAction(list.get(position).getJumpType(),list.get(position).getJumpUrl(),"");
                    }
                }
            });

        }
    }

    //2表示跳哪个页面.1表示跳web页面
    private void jumpAction(final String jumpType,final String jumpUrl,final  String jumpTitle) {
        // A switch on a String compares with equals and needs a non-null value, which the caller
        // checks. Example: type "2" with url X hands X to the application's toPage, while an
        // unknown type such as "3" matches no case and does nothing.
        switch (jumpType){
            case "1":
                Intent intents = new Intent(activity, AdPicHomeJumpActivity.class);
                intents.putExtra("jumpUrl", jumpUrl);
                intents.putExtra("jumpTitle",jumpTitle);
                activity.startActivity(intents);
                break;
            case"2":
                //跳转
                TApplication.gettApplication().toPage(jumpUrl);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return list==null?0:list.size();
    }

    /**
     * Looks up the four row text views once, when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_integral_data;
        TextView  tv_unFinish,tv_finished;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_integral_data = (TextView) itemView.findViewById(R.id.tv_integral_data);
            tv_unFinish = (TextView) itemView.findViewById(R.id.tv_unFinish);
            tv_finished = (TextView) itemView.findViewById(R.id.tv_finished);
        }
    }
}
